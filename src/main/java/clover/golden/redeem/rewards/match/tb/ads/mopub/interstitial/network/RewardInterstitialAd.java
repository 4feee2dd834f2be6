/*
 * Runs the same load and show cycle as the plain interstitial wrapper under the
 * reward-interstitial event names, with two additions. When the auto-show flag is set, a
 * successful load shows the ad at once. A shown flag records that show was called or that the ad
 * appeared. Failure or dismissal destroys the MoPub object and clears the listener and activity,
 * and dismissal also clears the shown flag; since load() then returns early, a fresh load needs a
 * new instance.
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
import clover.golden.redeem.rewards.match.tb.ads.mopub.tracking.AdEventReporter;
import clover.golden.redeem.rewards.match.tb.ads.mopub.util.AdLogger;

/**
 * 激励插屏广告
 */
public class RewardInterstitialAd extends InterstitialAd {
    private MoPubInterstitial mopubInterstitial;
    /**
     * Set true as soon as show() is called, before the SDK confirms display, and cleared only by
     * dismissal or destroy(); a load failure leaves it unchanged.
     */
    private boolean shown;
    //准备的时候用
    private Activity activity;

    public RewardInterstitialAd(Activity activity, String placementId) {
        super(placementId);
        adType = AdType.INTER_REWARD_VIDEO;
        state = LoadState.IDLE;
        this.activity = activity;
    }


    public void load() {
        if (TextUtils.isEmpty(placementId)) return;
        if (activity == null) return;
        AdLogger.logInfo("预加载激励插屏广告：" + placementId);
        state = LoadState.LOADING;
        mopubInterstitial = new MoPubInterstitial(activity, placementId);
        mopubInterstitial.setInterstitialAdListener(interstitialListener);
        mopubInterstitial.load();
        AdEventReporter.sendEvent("ad_interinstead_request");
    }

    @Override
    public void show(AdEventListener listener) {
        AdLogger.logInfo("显示激励插屏广告：" + placementId);
        this.listener = listener;
        // Set even when the MoPub object is null and nothing appears, so isShown() reports a show
        // request rather than a confirmed display.
        shown = true;
        if (mopubInterstitial != null) {
            mopubInterstitial.show();
        }
    }

    public boolean isReady() {
        boolean isReady = (mopubInterstitial != null && mopubInterstitial.isReady() && state == LoadState.SUCCESS);
        AdLogger.logInfo("是否有激励插屏广告：" + isReady);
        return isReady;
    }

    public void destroy() {
        AdLogger.logInfo("销毁激励插屏广告：" + placementId);
        if (mopubInterstitial != null) {
            mopubInterstitial.destroy();
            mopubInterstitial = null;
        }
        listener = null;
        activity = null;
        shown = false;
    }

    private MoPubInterstitial.InterstitialAdListener interstitialListener = new MoPubInterstitial.InterstitialAdListener() {
        @Override
        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
            AdLogger.logInfo("激励插屏广告请求成功：" + placementId + " isShow " + isAutoShow() + " mLifeListener = " + listener);
            state = LoadState.SUCCESS;
            if (listener != null) {
                listener.onAdLoaded();
            }
            // Auto-show passes the listener already stored, which is null unless show was called
            // earlier, so a caller relying on auto-show gets the started, clicked and closed
            // callbacks only if it registered through a prior show call.
            if (isAutoShow()) {
                show(listener);
            }
            AdEventReporter.sendEvent("ad_interinstead_fill");
        }


        @Override
        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
            AdLogger.logInfo("激励插屏广告请求失败：" + placementId + " errorCode = " + errorCode);
            state = LoadState.FAIL;
            if (listener != null) {
                // A failed load reaches the listener as a failed show result, as in the plain
                // interstitial wrapper.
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
            AdEventReporter.sendEventWithParams("ad_interinstead_fail", parmas);
        }

        @Override
        public void onInterstitialShown(MoPubInterstitial interstitial) {
            AdLogger.logInfo("激励插屏广告开始显示：" + placementId);
            if (listener != null) {
                listener.onAdStarted();
            }
            // Usually already true from show(); this keeps it true for any display the SDK
            // reports.
            shown = true;
            AdEventReporter.sendEvent("ad_interinstead_show");
        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial interstitial) {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
            AdLogger.logInfo("激励插屏广告关闭：" + placementId);
            state = LoadState.IDLE;
            if (listener != null) {
                listener.onAdClosed();
            }
            if (mopubInterstitial != null) {
                AdLogger.logInfo("销毁激励插屏广告：" + placementId);
                mopubInterstitial.destroy();
                mopubInterstitial = null;
            }
            // Reset so that isShown() reads false once the ad is closed.
            shown = false;
            listener = null;
            activity = null;
        }
    };

    /**
     * True from show() until dismissal or destroy().
     */
    public boolean isShown() {
        return shown;
    }
}
