package clover.golden.redeem.rewards.match.tb.network.interception;

import clover.golden.redeem.rewards.match.tb.base.common.config.UrlConfig;

/**
 * Base URL of the account server behind ServerService. It is the app's home host, so the system
 * property rewards.server.url (read by UrlConfig) points it at this machine as well.
 */
public class NetworkConfig {

    public static String get() {
        return UrlConfig.getHomeUrl();
    }
}
