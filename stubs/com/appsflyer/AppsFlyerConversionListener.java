// Plain stand-in for the AppsFlyer attribution SDK: the attribution callbacks.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String error);

    void onAppOpenAttribution(Map<String, String> conversionData);

    void onAttributionFailure(String error);
}
