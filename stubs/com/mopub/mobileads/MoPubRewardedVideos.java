// Plain stand-in for the MoPub rewarded videos (the ad service cannot be reached here): a load
// succeeds a moment later on the main looper; a show uses the ad up, then reports started,
// completed with its reward, and closed. Callbacks go to the listener set at the time they run.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> available = Collections.synchronizedSet(new HashSet<String>());
    private static volatile MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(final String adUnitId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                available.add(adUnitId);
                MoPubRewardedVideoListener l = listener;
                if (l != null) {
                    l.onRewardedVideoLoadSuccess(adUnitId);
                }
            }
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return available.contains(adUnitId);
    }

    public static void showRewardedVideo(final String adUnitId) {
        final boolean shown = available.remove(adUnitId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                MoPubRewardedVideoListener l = listener;
                if (l == null) {
                    return;
                }
                if (!shown) {
                    l.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
                    return;
                }
                l.onRewardedVideoStarted(adUnitId);
                l.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
                l.onRewardedVideoClosed(adUnitId);
            }
        });
    }
}
