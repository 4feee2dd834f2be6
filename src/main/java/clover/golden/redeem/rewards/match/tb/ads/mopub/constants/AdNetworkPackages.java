/*
 * Holds the package-name prefixes of the ad SDKs, collected in allPrefixes, plus a boxed zero
 * Long. The prefix fields are public static but not final. allPrefixes copies their values when
 * the class initializes, so reassigning a field later leaves the array unchanged.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.constants;

/**
 * 广告平台包名
 */

public class AdNetworkPackages {

    public static String adColonyPrefix = "com.adcolony.";
    public static String googleAdsPrefix = "com.google.android.gms.ads.";
    public static String appLovinPrefix = "com.applovin.";
    public static String chartboostPrefix = "com.chartboost.";

    public static String facebookPrefix = "com.facebook.";
    public static String hyprMxPrefix = "com.hyprmx.";
    public static String ironSourcePrefix = "com.ironsource.";
    public static String tapjoyPrefix = "com.tapjoy.";
    public static String unityAdsPrefix = "com.unity3d.";

    public static String vunglePrefix = "com.vungle.";
    public static String mintegralPrefix = "com.mintegral.";
    public static String fyberPrefix = "com.fyber.";

    public static String mopubPrefix = "com.mopub.";



    /**
     * Holds all thirteen prefix fields, each once, in an order that differs from their declaration
     * order.
     */
    public static String[] allPrefixes = {
            googleAdsPrefix, appLovinPrefix, adColonyPrefix, unityAdsPrefix, vunglePrefix, ironSourcePrefix, chartboostPrefix, facebookPrefix, tapjoyPrefix, hyprMxPrefix,
            mintegralPrefix, fyberPrefix, mopubPrefix
    };

    /**
     * Boxed once, so every reader gets the same Long instance.
     */
    public static final Long ZERO_LONG = 0l;


}
