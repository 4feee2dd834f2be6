/*
 * Starts the ad SDKs from a launching activity. It sets debug mode from the app's debuggable flag,
 * starts MoPub if needed and then the ad manager, initializes AppLovin, sets the log level and
 * sets up the device ID. If MoPub is not yet initialized, the ad manager starts in MoPub's
 * completion callback. Otherwise MoPub gets the activity's onCreate and the manager starts at
 * once. release frees the Mintegral SDK and the ad manager's ads. The initializing flag is static
 * state that outside code sets and reads; init resets it to false.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import clover.golden.redeem.rewards.match.tb.ads.mopub.initializers.AppLovinInitializer;
import clover.golden.redeem.rewards.match.tb.ads.mopub.initializers.MoPubInitializer;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.ads.mopub.tracking.DeviceIdProvider;
import clover.golden.redeem.rewards.match.tb.ads.mopub.util.AdLogger;

import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mopub.common.MoPub;
import com.mopub.common.SdkInitializationListener;

import java.util.logging.Level;

public class MopubSdk {

    public static boolean debugMode;


    private static boolean initializing;



    /**
     * Initializes the MoPub Advertising SDK.
     *
     * @param activity The launching activity.
     */
    public static void init(Activity activity) {
        // Set the debug mode based on whether the app is debuggable
        debugMode = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;


        new Handler(Looper.getMainLooper());

        initializing = false;
        if (!isSdkInitialized()) {
            MoPubInitializer.initialize(activity, "YOUR_MOPUB_AD_UNIT_ID", new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {

                    AdLogger.logInfo("初始化Mopub广告SDK完成");



                    // The ad manager is started only after MoPub reports it has finished
                    // initializing.
                    AdManager.getInstance().init(activity);

                }

            });
        } else {
            // MoPub is already up, so it only gets the activity's create hook before the manager
            // starts.
            MoPub.onCreate(activity);
            AdManager.getInstance().init(activity);
        }

        AppLovinInitializer.initialize(activity);


        // Debuggable builds log everything and other builds log nothing, through AdLogger.
        if (debugMode) {
            setLogLevel(Level.ALL);
        } else {
            setLogLevel(Level.OFF);
        }
        DeviceIdProvider.initDeviceId(activity);


    }

    /**
     * Sets the logging level for the ad SDK.
     * @param level The desired logging level.
     */
    public static void setLogLevel(Level level) {
        AdLogger.setLogLevel(level);
    }

    public static boolean isSdkInitialized() {
        return MoPub.isSdkInitialized();
    }

    public static void release(){
        MIntegralSDKFactory.getMIntegralSDK().release();
        AdManager.getInstance().destroyAds();

    }
    public static boolean isInitializing() {
        return initializing;
    }

    public static void setInitializing(boolean initializing) {
        MopubSdk.initializing = initializing;
    }
}
