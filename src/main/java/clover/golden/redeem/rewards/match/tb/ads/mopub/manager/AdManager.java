/*
 * Coordinates three ad caches (rewarded video, rewarded interstitial and splash) for the whole app
 * through one eagerly built instance. init creates the caches and schedules staggered preloads on
 * a main-thread Handler. The show methods wrap the caller's listener to refill caches after a
 * close. The rewarded path falls back from the rewarded cache to the interstitial cache and then
 * to a fresh load. init must run before the show methods, which use the caches directly. Lifecycle
 * callbacks keep an ordered list of live activities, and when an activity from an ad network
 * package starts, the newest one decides which network is reported.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.mopub.MopubSdk;
import clover.golden.redeem.rewards.match.tb.ads.mopub.config.AdUnitIds;
import clover.golden.redeem.rewards.match.tb.ads.mopub.constants.AdNetworkPackages;
import clover.golden.redeem.rewards.match.tb.ads.mopub.cache.CommonAdCache;
import clover.golden.redeem.rewards.match.tb.ads.mopub.cache.RewardInterCache;
import clover.golden.redeem.rewards.match.tb.ads.mopub.cache.RewardVideoCache;
import clover.golden.redeem.rewards.match.tb.ads.mopub.initializers.AdDisplayLimiter;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.tracking.AdEventReporter;
import clover.golden.redeem.rewards.match.tb.ads.mopub.util.AdDialogUtils;
import clover.golden.redeem.rewards.match.tb.ads.mopub.util.AdLogger;
import clover.golden.redeem.rewards.match.tb.network.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdManager {

    /**
     * Created when the class loads, so every getInstance call returns this same object.
     */
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    // Private constructor to prevent instantiation from outside the class
    private AdManager() {
    }

    /**
     * These three stay null until init; posted tasks check for null because they can run before
     * init or after other changes.
     */
    private RewardVideoCache rewardedAd;
    private RewardInterCache interstitialAd;
    private CommonAdCache splashAd;

    /**
     * Bound to the main looper, so delayed preload tasks run on the UI thread whichever thread
     * schedules them.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Ordered by creation; the last entry is treated as the top activity.
     */
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Each call builds new caches bound to this activity, replacing any earlier ones.
     */
    public void init(Activity activity) {
        rewardedAd = new RewardVideoCache(activity, Arrays.asList(AdUnitIds.primaryAdIds));
        interstitialAd = new RewardInterCache(activity, Arrays.asList(AdUnitIds.secondaryAdIds));
        splashAd = new CommonAdCache(activity, Arrays.asList(AdUnitIds.tertiaryAdIds));
        preloadAds();
    }

    public void preloadAds() {
        preloadRewardAndInterstitial();
        final Handler handler = this.handler;
        // Timeline from a call: rewarded preload at 1.0 s, interstitial at 1.5 s, splash at 4.5 s,
        // spacing out network requests.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (splashAd != null) splashAd.preloadAds();
            }
        }, 4_500L);
    }

    public void preloadRewardAndInterstitial() {
        // Returns before scheduling anything while the SDK is not ready.
        if (!isAdsEnabled()) return;
        final Handler handler = this.handler;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rewardedAd != null) rewardedAd.preloadAds();
            }
        }, 1_000L);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null) interstitialAd.preloadAds();
            }
        }, 1_500L);
    }

    /**
     * The rewarded cache has ads only if the SDK is also ready and init has run.
     */
    public boolean isRewardAdReady() {
        return isAdsEnabled() && rewardedAd != null && rewardedAd.hasCachedAds();
    }

    /**
     * 展示广告。
     */
    public void showRewardAd(final Activity activity, final AdEventListener listener) {
        // 1.网络不可用不显示广告
        if (!ApiClient.isNetworkAvailable(activity.getApplicationContext())) return;

        // 2.广告未初始化不显示广告
        if (!isAdsEnabled()) return;

        // 根据广告加载状态，展示不同的广告
        AdEventListener lis = new AdEventListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            public void onAdShowResult(boolean isShowing) {
                if (listener != null) listener.onAdShowResult(isShowing);
                // The error toast appears on failure even when no listener was given.
                if (!isShowing)
                    Toast.makeText(MoneyApplication.getAppContext(), R.string.ad_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClicked() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onAdStarted() {
                if (listener != null) listener.onAdStarted();
            }

            @Override
            public void onAdClosed() {
                if (listener != null) listener.onAdClosed();
                // A closed ad used up a cached one, so the rewarded and interstitial caches are
                // refilled.
                preloadRewardAndInterstitial();
            }

            @Override
            public void onAdCompleted() {
                if (listener != null) listener.onAdCompleted();
            }
        };
        // Choice order: a cached rewarded ad first, then a cached interstitial, otherwise a fresh
        // rewarded load.
        if (isRewardAdReady()) {
            AdLogger.logInfo("有缓存好的激励视频广告开始显示");
            rewardedAd.pollCachedAd().show(lis);
        } else if (interstitialAd.hasCachedAds()) {
            AdLogger.logInfo("没有缓存激励视频广告，显示激励插屏缓存");
            interstitialAd.pollCachedAd().show(lis);
        } else {
            AdLogger.logInfo("没有缓存发广告，开始加载激励视频广告");
            // The wrapped listener follows this load, so the caller still hears the outcome; the
            // interstitial preload 3 s later keeps the next request from coming back empty.
            rewardedAd.loadAds(lis);
            final Handler handler = this.handler;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (interstitialAd != null) interstitialAd.preloadAds();
                }
            }, 3_000L);
        }
    }

    public void retryLoadSplashAd() {
        if (!isAdsEnabled() || splashAd == null) return;
        final Handler handler = this.handler;
        // Delayed by 1 s; the task uses splashAd without a null check, relying on the test above.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                splashAd.preloadAds();
            }
        }, 1_000L);
    }

    public boolean isSplashAdReady(boolean onLaunch) {
        boolean result = isAdsEnabled() && splashAd != null && splashAd.hasCachedAds();
        // With onLaunch true a miss only returns false; otherwise it also schedules a splash
        // reload, e.g. isSplashAdReady(false) on an empty cache returns false and retries after 1
        // s.
        if (!result && !onLaunch) retryLoadSplashAd();
        return result;
    }

    public void showSplashAd(final AdEventListener listener) {
        // The gate checks the interstitial cache's loading state even though the splash cache is
        // shown; early returns give the listener no callback.
        if (!isAdsEnabled() || interstitialAd.isAnyLoading()) return;

        AdEventListener lis = new AdEventListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            public void onAdShowResult(boolean isShowing) {
                if (listener != null) listener.onAdShowResult(isShowing);
            }

            @Override
            public void onAdClicked() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onAdStarted() {
                if (listener != null) listener.onAdStarted();
            }

            @Override
            public void onAdClosed() {
                if (listener != null) listener.onAdClosed();
                // A closed splash ad triggers a reload so the next launch can show one.
                retryLoadSplashAd();
            }

            @Override
            public void onAdCompleted() {
                if (listener != null) listener.onAdCompleted();
            }
        };

        splashAd.showAd(lis);
    }

    /**
     * Works like showSplashAd but also asks AdDisplayLimiter, passing the low-memory state so the
     * limiter picks the matching freeze window.
     */
    public void showSplashAdUnlessBlocked(final AdEventListener listener) {
        // 广告不可用或受展示限制时不显示广告
        if (!isAdsEnabled() || AdDisplayLimiter.shouldBlockAd(AdDialogUtils.isLowMemory()) || interstitialAd.isAnyLoading())
            return;

        // Neither this method nor its listener updates the show count or time that
        // AdDisplayLimiter reads.
        AdEventListener lis = new AdEventListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            public void onAdShowResult(boolean isShowing) {
                if (listener != null) listener.onAdShowResult(isShowing);
            }

            @Override
            public void onAdClicked() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onAdStarted() {
                if (listener != null) listener.onAdStarted();
            }

            @Override
            public void onAdClosed() {
                if (listener != null) listener.onAdClosed();
                // Same close handling as showSplashAd: reload the splash cache.
                retryLoadSplashAd();
            }

            @Override
            public void onAdCompleted() {
                if (listener != null) listener.onAdCompleted();
            }
        };

        splashAd.showAd(lis);
    }

    public boolean isAdsEnabled() {
        // Ads count as enabled only after initialization has finished, not while it is still
        // running.
        return MopubSdk.isSdkInitialized() && !MopubSdk.isInitializing();
    }

    /**
     * Releases each existing cache; the fields keep their references.
     */
    public void destroyAds() {
        if (rewardedAd != null) rewardedAd.release();
        if (splashAd != null) splashAd.release();
        if (interstitialAd != null) interstitialAd.release();
    }

    public void registerLifecycleCallbacks(Application application) {
        Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Appended on creation so the newest activity sits last.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                String className = activity.getClass().getName();
                AdLogger.logInfo("onActivityStarted：" + className);
                // Only an activity whose class name starts with a known ad network prefix triggers
                // detection; the first match stops the loop.
                for (String prefix : AdNetworkPackages.allPrefixes) {
                    if (className.startsWith(prefix)) {
                        // Detection reads the last created activity, not necessarily the one that
                        // just started.
                        detectAdPlatform();
                        return;
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing destroyed activities keeps the last entry pointing at a live one.
                activities.remove(activity);
            }
        };
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public void detectAdPlatform() {
        String className = getTopActivityName();
        // Checks run in this order and the first matching prefix wins, so overlapping prefixes
        // resolve to the earlier network.
        if (className.startsWith(AdNetworkPackages.googleAdsPrefix)) {
            reportAdPlatform("admob");
        } else if (className.startsWith(AdNetworkPackages.appLovinPrefix)) {
            reportAdPlatform("applovin");
        } else if (className.startsWith(AdNetworkPackages.adColonyPrefix)) {
            reportAdPlatform("adcolony");
        } else if (className.startsWith(AdNetworkPackages.unityAdsPrefix)) {
            reportAdPlatform("unity");
        } else if (className.startsWith(AdNetworkPackages.vunglePrefix)) {
            reportAdPlatform("vungle");
        } else if (className.startsWith(AdNetworkPackages.ironSourcePrefix)) {
            reportAdPlatform("ironsource");
        } else if (className.startsWith(AdNetworkPackages.chartboostPrefix)) {
            reportAdPlatform("chartboost");
        } else if (className.startsWith(AdNetworkPackages.facebookPrefix)) {
            reportAdPlatform("facebook");
        } else if (className.startsWith(AdNetworkPackages.tapjoyPrefix)) {
            reportAdPlatform("tapjoy");
        } else if (className.startsWith(AdNetworkPackages.hyprMxPrefix)) {
            reportAdPlatform("hyprmx");
        } else if (className.startsWith(AdNetworkPackages.mopubPrefix)) {
            reportAdPlatform("mopub");
        } else if (className.startsWith(AdNetworkPackages.mintegralPrefix)) {
            reportAdPlatform("mintegral");
        } else if (className.startsWith(AdNetworkPackages.fyberPrefix)) {
            reportAdPlatform("fyber");
        } else {
            reportAdPlatform("NONE");
        }
    }

    //记录到日志并上报广告平台事件
    public void reportAdPlatform(String platform) {
        AdLogger.logInfo("当前广告平台是：" + platform);
        // NONE is logged but never sent as an event.
        if (!"NONE".equals(platform)) {
            // The platform is appended with no separator, e.g. "ad_rv_show" + "admob" gives
            // "ad_rv_showadmob".
            AdEventReporter.sendEvent("ad_rv_show" + platform);
        }
    }

    public String getTopActivityName() {
        int size = activities.size();
        // An empty list yields an empty name; otherwise the last created activity's class name.
        return size == 0 ? "" : activities.get(size - 1).getClass().getName();
    }

}
