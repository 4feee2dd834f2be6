/*
 * Builds a MoPub SdkConfiguration for the given ad unit, attaching string settings for the Google
 * Play services adapter and for an extra Fyber adapter, then starts MoPub with it. The caller's
 * listener goes straight to MoPub.initializeSdk, so completion is reported only through it. The
 * log level follows MopubSdk.debugMode: DEBUG when it is set, INFO otherwise.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.initializers;

import android.content.Context;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.GooglePlayServicesAdapterConfiguration;

import java.util.HashMap;
import java.util.Map;

import clover.golden.redeem.rewards.match.tb.ads.mopub.MopubSdk;

/**
 * MoPub广告SDK初始化器
 */
public class MoPubInitializer {

    /**
     * 初始化MoPub广告SDK
     * 
     * @param context 上下文
     * @param adUnitId 广告单元ID
     * @param listener 初始化完成后的回调监听器
     */
    public static void initialize(Context context, String adUnitId, SdkInitializationListener listener) {
        // 配置Google Play服务广告适配器
        Map<String, String> admobConfig = new HashMap<>();
        // Handed to the builder under the Google adapter's class name below.
        admobConfig.put("npa", "1");  // 非个性化广告标识
        
        // 配置Fyber广告SDK
        Map<String, String> fyberConfig = new HashMap<>();
        // Attached under the same adapter class name that is registered with
        // withAdditionalNetwork, so both builder calls must name the same class.
        fyberConfig.put("appID", "YOUR_FYBER_APP_ID");  // Fyber应用ID
        
        // 构建MoPub SDK配置
        SdkConfiguration sdkConfig = new SdkConfiguration.Builder(adUnitId)
                // 添加Google Play服务广告适配器配置
                .withMediatedNetworkConfiguration(
                        GooglePlayServicesAdapterConfiguration.class.getName(),
                        admobConfig)
                // 添加额外的广告网络
                .withAdditionalNetwork(com.fyber.mediation.mopub.a_2.class.getName())
                // 配置Fyber广告网络
                .withMediatedNetworkConfiguration(com.fyber.mediation.mopub.a_2.class.getName(), fyberConfig)
                // 根据调试模式设置日志级别
                .withLogLevel(MopubSdk.debugMode ? MoPubLog.LogLevel.DEBUG : MoPubLog.LogLevel.INFO)
                .build();

        // 初始化MoPub SDK
        MoPub.initializeSdk(context, sdkConfig, listener);
    }
}
