/*
 * Wraps one MoPub rewarded video placement as an InterstitialAd, tracking a load state, a
 * 30-second load timeout and whether the current showing has already been counted. preload or
 * loadWithListener start a request and arm the timeout on a main-thread handler. The shared MoPub
 * listener then moves the state, forwards events to the current AdEventListener and, when autoShow
 * is set, shows the ad as soon as it loads. The SDK may report completion and close in either
 * order, so each of those callbacks checks the other's flag and the reward bookkeeping runs once
 * per showing.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.interstitial.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import clover.golden.redeem.rewards.match.tb.ads.mopub.config.AdPrefs;
import clover.golden.redeem.rewards.match.tb.ads.mopub.constants.AdType;
import clover.golden.redeem.rewards.match.tb.ads.mopub.constants.LoadState;
import clover.golden.redeem.rewards.match.tb.ads.mopub.interstitial.InterstitialAd;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.tracking.AdEventReporter;
import clover.golden.redeem.rewards.match.tb.ads.mopub.util.AdLogger;

public class RewardedVideoAd extends InterstitialAd {

    /**
     * Bound to the main looper, so timeoutTask always runs on the main thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * rewarded is set once a showing has been counted and is cleared at the next start. expired
     * records that the timeout fired, and resumeTimeout re-arms only while it is set.
     */
    private boolean rewarded, expired;
    // Expires the pending load when no ad became ready within the timeout
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // isReady lets a load that succeeded just before the deadline pass unreported, and
            // expired stops the same timeout from reporting twice.
            if (!isReady() && !expired) {
                AdLogger.logInfo("RewardAd 加载激励视频广告过期：" +
                        placementId + " " + getState() + " mLifeListener = " + listener);
                if (listener != null) {
                    // A timeout is reported the same way as a load failure, as
                    // onAdShowResult(false).
                    listener.onAdShowResult(false);
                }
                expired = true;
                // With autoShow off and the listener dropped, a load that succeeds late neither
                // displays nor notifies the old caller.
                autoShow = false;
                rewarded = false;
                listener = null;
            }
        }
    };

    public RewardedVideoAd(String placeID) {
        super(placeID);
        adType = AdType.REWARD_VIDEO;
        // Starts IDLE; a request moves it to LOADING, the SDK result to SUCCESS or FAIL, and
        // completion or close back to IDLE.
        state = LoadState.IDLE;
    }

    public RewardedVideoAd(String placeID, boolean autoShow) {
        super(placeID, autoShow);
        adType = AdType.REWARD_VIDEO;
        state = LoadState.IDLE;
    }

    /**
     * Loads without a caller listener, and does nothing when the placement id is empty or the SDK
     * already holds a video for it, so repeat calls do not restart the timeout.
     */
    public void preload() {
        if (TextUtils.isEmpty(placementId))
            return;

        if (!MoPubRewardedVideos.hasRewardedVideo(placementId)) {
            AdLogger.logInfo("RewardAd 预加载激励视频广告" + placementId);
            state = LoadState.LOADING;
            expired = false;
            // MoPubRewardedVideos takes one static listener, so it is set again before every load
            // and show in case another ad object replaced it.
            MoPubRewardedVideos.setRewardedVideoListener(videoListener);
            MoPubRewardedVideos.loadRewardedVideo(placementId);
            // Removing before posting keeps at most one timeout pending; 30 * 1000 ms is 30
            // seconds.
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, 30 * 1000);

            AdEventReporter.sendEvent("ad_rv_request");
        }
    }

    /**
     * Same request as preload, but the listener is stored first so it hears onAdLoaded or
     * onAdShowResult(false); if a video is already cached, the listener is not stored and nothing
     * is called.
     */
    public void loadWithListener(AdEventListener listener) {
        if (TextUtils.isEmpty(placementId))
            return;

        if (!MoPubRewardedVideos.hasRewardedVideo(placementId)) {
            AdLogger.logInfo("RewardAd 直接加载激励视频广告：" + placementId);
            this.listener = listener;
            state = LoadState.LOADING;
            expired = false;
            MoPubRewardedVideos.setRewardedVideoListener(videoListener);
            MoPubRewardedVideos.loadRewardedVideo(placementId);
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, 30 * 1000);

            AdEventReporter.sendEvent("ad_rv_request");
        }
    }

    /**
     * Passes straight to the SDK without checking isReady.
     */
    @Override
    public void show(AdEventListener listener) {
        AdLogger.logInfo("RewardAd 显示激励视频广告：" + placementId);
        this.listener = listener;
        MoPubRewardedVideos.setRewardedVideoListener(videoListener);
        MoPubRewardedVideos.showRewardedVideo(placementId);
    }

    /**
     * One listener serves every placement, so each callback compares the reported placement id
     * with this ad's before touching state, while analytics events are sent for any placement.
     */
    private MoPubRewardedVideoListener videoListener = new MoPubRewardedVideoListener() {
        // Both are cleared at each start and record which of the two end callbacks has arrived for
        // the current showing.
        private boolean videoCompleted, videoClosed;

        @Override
        public void onRewardedVideoLoadSuccess(String placementId) {
            AdLogger.logInfo("RewardAd 激励视频广告请求成功：" +
                    placementId + " " + getState() + " isShow = " + isAutoShow());
            // The timeout is cancelled only when this placement's load succeeds.
            if (RewardedVideoAd.this.placementId.equals(placementId)) {
                handler.removeCallbacks(timeoutTask);
                state = LoadState.SUCCESS;
                if (listener != null) {
                    listener.onAdLoaded();
                }
                // With autoShow the ad is shown at once, using the same listener that just heard
                // onAdLoaded.
                if (isAutoShow()) {
                    show(listener);
                }
            }
            AdEventReporter.sendEvent("ad_rv_fill");
        }

        @Override
        public void onRewardedVideoLoadFailure(String placementId, MoPubErrorCode errorCode) {
            AdLogger.logInfo("RewardAd 激励视频广告请求失败：" +
                    placementId + " " + getState() + " mLifeListener = " + listener);
            // Here the timeout is removed before the placement check.
            handler.removeCallbacks(timeoutTask);
            if (RewardedVideoAd.this.placementId.equals(placementId)) {
                state = LoadState.FAIL;
                if (listener != null) {
                    listener.onAdShowResult(false);
                }
                listener = null;
            }
            Map<String, Object> params = new HashMap<>();
            // The error code is sent as a string under this key.
            params.put("Failure errorCode ", "" + errorCode);
            AdEventReporter.sendEventWithParams("ad_rv_fail", params);
        }

        @Override
        public void onRewardedVideoStarted(String placementId) {
            AdLogger.logInfo("RewardAd 激励视频广告开始显示：" +
                    placementId);
            if (RewardedVideoAd.this.placementId.equals(placementId)) {
                videoCompleted = false;
                videoClosed = false;
                // Clearing rewarded here lets each new showing be counted once.
                rewarded = false;
                if (listener != null) {
                    listener.onAdStarted();
                }
            }
            AdEventReporter.sendEvent("ad_rv_show");
        }

        @Override
        public void onRewardedVideoPlaybackError(String placementId, MoPubErrorCode errorCode) {
            if (RewardedVideoAd.this.placementId.equals(placementId)) {
                AdLogger.logInfo("RewardAd 激励视频广告显示失败：" +
                        placementId);
                if (listener != null) {
                    // A playback error reaches the listener as onAdCompleted, with no reward
                    // bookkeeping and no state change.
                    listener.onAdCompleted();
                }
            }
        }

        @Override
        public void onRewardedVideoClicked(String placementId) {
            if (RewardedVideoAd.this.placementId.equals(placementId)) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }

        @Override
        public void onRewardedVideoClosed(String placementId) {
            AdLogger.logInfo("RewardAd 激励视频广告关闭：" +
                    placementId + " isVideoCompleted = " + videoCompleted + " isRewarded = " +
                    rewarded + " mLifeListener = " + listener);
            videoClosed = true;
            // The state returns to IDLE whichever placement closed.
            state = LoadState.IDLE;
            // The reward is granted once, when the video has been both completed and closed
            if (RewardedVideoAd.this.placementId.equals(placementId) &&
                    videoCompleted && !rewarded) {
                rewarded = true;
                // Bumps the stored show count and records the time; for example, a stored count of
                // 2 becomes 3, and 3 is passed to showRewardEvent.
                int rvTodayShow = AdPrefs.getRvCurrentShowCount() + 1;
                AdPrefs.setRvCurrentShowCount(rvTodayShow);
                AdPrefs.setRvLastShowTime(System.currentTimeMillis());
                AdEventReporter.showRewardEvent(rvTodayShow);
                if (listener != null) {
                    listener.onAdClosed();
                }
                listener = null;
            } else {
                // Closed before completion, or already counted: the listener hears onAdCompleted
                // and is kept, so the later completion callback can still reach it.
                if (listener != null) {
                    listener.onAdCompleted();
                }
            }
        }

        @Override
        public void onRewardedVideoCompleted(Set<String> placementIds, MoPubReward reward) {
            AdLogger.logInfo("RewardAd onRewardedVideoCompleted " +
                    " isVideoClose = " + videoClosed +
                    " isRewarded = " + rewarded +
                    " mLifeListener = " + listener);
            // Completion carries a set of placement ids, and sets without this ad's id are
            // ignored.
            if (!placementIds.contains(RewardedVideoAd.this.placementId)) {
                return;
            }
            videoCompleted = true;
            state = LoadState.IDLE;
            // Counterpart of the close branch: if close arrived first (videoClosed true,
            // videoCompleted then false, so onAdCompleted was sent), the count is made here, the
            // listener hears onAdClosed and is then dropped.
            if (videoClosed && !rewarded) {
                rewarded = true;
                int rvTodayShow = AdPrefs.getRvCurrentShowCount() + 1;
                AdPrefs.setRvCurrentShowCount(rvTodayShow);
                AdPrefs.setRvLastShowTime(System.currentTimeMillis());
                AdEventReporter.showRewardEvent(rvTodayShow);
                if (listener != null) {
                    listener.onAdClosed();
                }
                listener = null;
            } else {
                if (listener != null) {
                    listener.onAdCompleted();
                }
            }
        }
    };

    /**
     * Ready when the SDK holds a video or the last load reported SUCCESS; SUCCESS lasts until
     * close or completion sets IDLE.
     */
    public boolean isReady() {
        boolean ret = MoPubRewardedVideos.hasRewardedVideo(placementId);
        if (!ret) {
            ret = state == LoadState.SUCCESS;
        }
        AdLogger.logInfo("RewardAd 是否有激励视频广告：" + ret + " mLoadState = " + state);
        return ret;
    }

    /**
     * Clears the listener, the pending timeout, autoShow and rewarded; state and expired are left
     * as they are.
     */
    public void destroy() {
        AdLogger.logInfo("RewardAd 销毁激励视频广告" + placementId);
        listener = null;

        handler.removeCallbacks(timeoutTask);
        autoShow = false;
        rewarded = false;
    }

    public void setAdListener(AdEventListener listener) {
        AdLogger.logInfo("激励视频广告setAdListener");
        this.listener = listener;
    }

    /**
     * Arms a fresh 30-second timeout only after one has expired, and starts no load; a later
     * expiry reports to whatever listener was set since, for example through setAdListener.
     */
    public void resumeTimeout() {
        if (expired) {
            expired = false;
            handler.postDelayed(timeoutTask, 30 * 1000);
        }
    }
}
