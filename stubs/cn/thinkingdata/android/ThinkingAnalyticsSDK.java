// Plain stand-in for the ThinkingData analytics SDK: no analytics server can be reached here, so a
// tracked event goes nowhere (the app's own sinks already log every event they send).
package cn.thinkingdata.android;

import android.content.Context;

import org.json.JSONObject;

public class ThinkingAnalyticsSDK {
    private static final ThinkingAnalyticsSDK instance = new ThinkingAnalyticsSDK();

    public static ThinkingAnalyticsSDK sharedInstance(Context context, String appId) {
        return instance;
    }

    public void track(String eventName, JSONObject properties) {
    }
}
