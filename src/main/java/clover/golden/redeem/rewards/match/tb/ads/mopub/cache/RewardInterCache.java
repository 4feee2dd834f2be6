/*
 * Keeps one reward interstitial ad per configured ad unit id in a map keyed by that id, with the
 * same fill, check, take and release cycle as the common interstitial pool, and logs each step.
 * pollCachedAd hands out a ready ad typed as InterstitialAd and removes it, so the next preloadAds
 * reloads that id. isAnyLoading reports whether any ad still in the map has been shown. No loading
 * happens while MopubSdk is initializing.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.cache;

import android.app.Activity;

import clover.golden.redeem.rewards.match.tb.ads.mopub.MopubSdk;
import clover.golden.redeem.rewards.match.tb.ads.mopub.constants.LoadState;
import clover.golden.redeem.rewards.match.tb.ads.mopub.interstitial.InterstitialAd;
import clover.golden.redeem.rewards.match.tb.ads.mopub.interstitial.network.RewardInterstitialAd;
import clover.golden.redeem.rewards.match.tb.ads.mopub.util.AdLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 激励插屏缓存池
 */

public class RewardInterCache extends BaseAdCache {

    // 广告缓存Map容器，key adId, value RewardInterstitialAd
    private Map<String, RewardInterstitialAd> cacheMap;
    // 缓存广告ID
    private List<String> adUnitIds;

    public RewardInterCache(Activity activity, List<String> adUnitIds) {
        super(activity);
        this.adUnitIds = adUnitIds;
        cacheMap = new HashMap<>();
    }

    /**
     * For each id, a new ad is created and loaded if the id has no entry, or if its entry is in
     * FAIL or IDLE. Entries in any other state are left alone. The log line is written even when
     * the initializing check then returns early.
     */
    public void preloadAds() {
        AdLogger.logInfo("缓存激励插屏广告");

        if (MopubSdk.isInitializing()) return;
        for (String adId : adUnitIds) {
            if (!cacheMap.containsKey(adId)) {
                AdLogger.logInfo("添加到激励插屏缓存池：" + adId);
                RewardInterstitialAd rewardInterstitialAd = new RewardInterstitialAd(activity, adId);
                rewardInterstitialAd.load();
                cacheMap.put(adId, rewardInterstitialAd);
            } else {
                InterstitialAd interstitialAd = cacheMap.get(adId);
                if (interstitialAd.getState() == LoadState.FAIL || interstitialAd.getState() == LoadState.IDLE) {
                    cacheMap.remove(adId);
                    AdLogger.logInfo("从激励插屏缓存池移除重新缓存：" + adId);
                    RewardInterstitialAd newRewardedVideoAd = new RewardInterstitialAd(activity, adId);
                    newRewardedVideoAd.load();
                    cacheMap.put(adId, newRewardedVideoAd);
                }
            }
        }
    }

    /**
     * Returns true if any cached ad reports isReady(). An empty map returns false.
     */
    public boolean hasCachedAds() {
        AdLogger.logInfo("激励插屏-hasCacheAds");

        for (Map.Entry<String, RewardInterstitialAd> entry : cacheMap.entrySet()) {
            RewardInterstitialAd value = entry.getValue();
            if (value.isReady()) return true;
        }
        return false;
    }

    /**
     * Iteration order is unspecified. Returning right after remove keeps the for-each loop from
     * continuing over the modified map. The logged size is the count after removal: for example,
     * three entries become 2.
     */
    public InterstitialAd pollCachedAd() {
        for (Map.Entry<String, RewardInterstitialAd> entry : cacheMap.entrySet()) {
            String key = entry.getKey();
            RewardInterstitialAd value = entry.getValue();
            if (value.isReady()) {
                cacheMap.remove(key);
                AdLogger.logInfo("获取激励插屏缓存并移除队列：" + key + " size " + cacheMap.size());
                return value;
            }
        }
        return null;
    }

    /**
     * Destroys and removes every ad through the iterator, then drops the Activity. The pool is
     * empty afterwards until preloadAds runs again.
     */
    public void release() {
        Iterator<Map.Entry<String, RewardInterstitialAd>> iterator = cacheMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, RewardInterstitialAd> entry = iterator.next();
            RewardInterstitialAd interstitialAd = entry.getValue();
            interstitialAd.destroy();
            iterator.remove();
        }
        activity = null;
    }

    /**
     * 正在显示激励插屏
     */
    public boolean isAnyLoading() {
        // Only ads still in the map are checked, so an ad already taken out by pollCachedAd is not
        // counted even while it is on screen.
        for (Map.Entry<String, RewardInterstitialAd> entry : cacheMap.entrySet()) {
            RewardInterstitialAd interstitialAd = entry.getValue();
            if (interstitialAd.isShown()) return true;
        }
        return false;
    }

}
