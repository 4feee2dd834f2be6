package clover.golden.redeem.rewards.match.tb.base.common.config;

public class UrlConfig {

    /**
     * The system property rewards.server.url, when set, points the app at a server on this machine.
     */
    public static String getHomeUrl() {
        return System.getProperty("rewards.server.url", "http://www.rewards-home.example");
    }

    /**
     * These are non-final statics, so any class can reassign these links at runtime.
     */
    public static String userAgreementUrl = "https://docs.google.com/document/d/USER_AGREEMENT_DOC_ID/edit?usp=sharing";
    public static String privacyPolicyUrl = "https://docs.google.com/document/d/PRIVACY_POLICY_DOC_ID/edit?usp=sharing";

}
