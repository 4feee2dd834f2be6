/*
 * Wraps a MoPub interstitial for one placement. load() builds and requests the ad, and the SDK
 * callbacks in the listener field move the state from LOADING to SUCCESS or FAIL and then back to
 * IDLE; show() displays the ad and stores the caller's listener. A failed load or a dismissal
 * destroys the MoPub object and clears the listener and activity, so each instance serves one
 * load-and-show cycle, after which load() returns early because activity is null. Each displayed
 * ad increments a persisted show count and records the show time.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.interstitial.network;

import android.app.Activity;
import android.text.TextUtils;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.HashMap;
import java.util.Map;

import clover.golden.redeem.rewards.match.tb.ads.mopub.constants.AdType;
import clover.golden.redeem.rewards.match.tb.ads.mopub.constants.LoadState;
import clover.golden.redeem.rewards.match.tb.ads.mopub.interstitial.InterstitialAd;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.config.AdPrefs;
import clover.golden.redeem.rewards.match.tb.ads.mopub.tracking.AdEventReporter;
import clover.golden.redeem.rewards.match.tb.ads.mopub.util.AdLogger;

public class NormalInterstitialAd extends InterstitialAd {
    private Activity activity;
    private MoPubInterstitial mopubInterstitial;

    public NormalInterstitialAd(Activity activity, String placementId) {
        super(placementId);
        adType = AdType.COMMON_INTER;
        state = LoadState.IDLE;
        this.activity = activity;
    }

    public void load() {
        // Either guard returns without touching state, so a call with an empty placement, or after
        // destroy() or a finished cycle, leaves the state as it was.
        if (TextUtils.isEmpty(placementId)) return;
        if (activity == null) return;
        AdLogger.logInfo("预加载普通插屏广告：" + placementId);
        state = LoadState.LOADING;
        mopubInterstitial = new MoPubInterstitial(activity, placementId);
        // Attached before load() so that the callbacks below receive this request's result.
        mopubInterstitial.setInterstitialAdListener(interstitialListener);
        mopubInterstitial.load();
        AdEventReporter.sendEvent("ad_inter_request");
    }

    @Override
    public void show(AdEventListener listener) {
        AdLogger.logInfo("显示普通插屏广告：" + placementId);
        // The listener is stored only here, so any listener seen during onInterstitialLoaded comes
        // from an earlier show call; if the MoPub object is null, nothing is shown and no callback
        // follows.
        this.listener = listener;
        if (mopubInterstitial != null) {
            mopubInterstitial.show();
        }
    }

    public boolean isReady() {
        // Requires both the SDK's own readiness and the SUCCESS state set by onInterstitialLoaded.
        return mopubInterstitial != null && mopubInterstitial.isReady() && state == LoadState.SUCCESS;
    }

    public void destroy() {
        AdLogger.logInfo("销毁普通插屏广告：" + placementId);
        if (mopubInterstitial != null) {
            mopubInterstitial.destroy();
            mopubInterstitial = null;
        }
        listener = null;
        activity = null;
    }

    private MoPubInterstitial.InterstitialAdListener interstitialListener = new MoPubInterstitial.InterstitialAdListener() {
        @Override
        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
            AdLogger.logInfo("普通插屏广告请求成功：" + placementId);
            state = LoadState.SUCCESS;
            if (listener != null) {
                listener.onAdLoaded();
            }
            AdEventReporter.sendEvent("ad_inter_fill");
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
            AdLogger.logInfo("普通插屏广告请求失败：" + placementId + " errorCode = " + errorCode);
            state = LoadState.FAIL;
            if (listener != null) {
                // A load failure reaches the listener as a failed show result.
                listener.onAdShowResult(false);
            }
            if (mopubInterstitial != null) {
                AdLogger.logInfo("销毁普通插屏广告：" + placementId);
                mopubInterstitial.destroy();
                mopubInterstitial = null;
            }
            listener = null;
            activity = null;

            Map<String, Object> parmas = new HashMap<>();
            parmas.put("Failure errorCode ", errorCode + "");
            AdEventReporter.sendEventWithParams("ad_inter_fail", parmas);
        }

        @Override
        public void onInterstitialShown(MoPubInterstitial interstitial) {
            AdLogger.logInfo("普通插屏广告开始显示：" + placementId);
            if (listener != null) {
                listener.onAdStarted();
            }

            // The count is read, incremented and written back, so a stored 2 becomes 3, and that
            // same 3 is passed to the show report.
            int count = AdPrefs.getCurrentShowCount() + 1;
            AdPrefs.setCurrentShowCount(count);
            AdPrefs.setLastShowTime(System.currentTimeMillis());

            AdEventReporter.sendEvent("ad_inter_show");
            AdEventReporter.showInterEvent(count);
        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial interstitial) {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
            AdLogger.logInfo("普通插屏广告关闭：" + placementId);
            state = LoadState.IDLE;
            if (listener != null) {
                listener.onAdClosed();
            }
            if (mopubInterstitial != null) {
                AdLogger.logInfo("销毁普通插屏广告：" + placementId);
                mopubInterstitial.destroy();
                mopubInterstitial = null;
            }
            listener = null;
            activity = null;
        }
    };
}
