// Plain stand-in for the AppsFlyer attribution SDK's properties ("AppUserId" is the customer user id).
package com.appsflyer;

import java.util.concurrent.ConcurrentHashMap;

public class AppsFlyerProperties {
    private static final AppsFlyerProperties instance = new AppsFlyerProperties();
    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public static AppsFlyerProperties getInstance() {
        return instance;
    }

    public String getString(String key) {
        return values.get(key);
    }

    void set(String key, String value) {
        values.put(key, value);
    }
}
