/*
 * Starts the AppLovin SDK from an activity and only logs the resulting configuration when it
 * finishes, giving callers no completion signal.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.initializers;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import clover.golden.redeem.rewards.match.tb.ads.mopub.util.AdLogger;

/**
 * AppLovin广告SDK初始化器
 */
public class AppLovinInitializer {

    /**
     * 初始化AppLovin广告SDK
     * 
     * @param activity 当前活动上下文
     */
    public static void initialize(Activity activity) {
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // Runs once the SDK reports completion; the configuration is logged, not stored.
                AdLogger.logInfo("初始化AppLovin广告SDK完成: " + configuration.toString());
            }
        });
    }

}
