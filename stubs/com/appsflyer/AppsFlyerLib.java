// Plain stand-in for the AppsFlyer attribution SDK (the service cannot be reached here): no install
// came through a campaign that this machine could learn of, so attribution answers organic, on the
// main looper, marked as the first launch only the first time on this install; events go nowhere.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private volatile AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void startTracking(Application application, String devKey) {
    }

    public void setDebugLog(boolean debug) {
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        conversionListener = listener;
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("appsflyer_stand_in", Context.MODE_PRIVATE);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AppsFlyerConversionListener l = conversionListener;
                if (l == null) return;
                boolean firstLaunch = !prefs.getBoolean("launched", false);
                prefs.edit().putBoolean("launched", true).apply();
                Map<String, String> data = new HashMap<>();
                data.put("af_status", "Organic");
                data.put("is_first_launch", String.valueOf(firstLaunch));
                l.onInstallConversionDataLoaded(data);
            }
        });
    }

    public void unregisterConversionListener() {
        conversionListener = null;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    public void setCustomerUserId(String customerUserId) {
        AppsFlyerProperties.getInstance().set("AppUserId", customerUserId);
    }
}
