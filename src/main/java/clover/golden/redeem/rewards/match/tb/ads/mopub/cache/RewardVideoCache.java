/*
 * Keeps one rewarded video ad per configured ad unit id in a map keyed by that id. Unlike the
 * interstitial pools, its ads need no Activity, and it does not wait for SDK initialization.
 * preloadAds fills the map or replaces failed and idle entries. loadAds attaches a caller's
 * listener to every id: it reuses ads still loading and reloads all others with auto-show.
 * pollCachedAd removes the ready ad it returns, and release also clears the SDK's rewarded video
 * listener.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.cache;

import android.app.Activity;

import clover.golden.redeem.rewards.match.tb.ads.mopub.constants.LoadState;
import clover.golden.redeem.rewards.match.tb.ads.mopub.interstitial.InterstitialAd;
import clover.golden.redeem.rewards.match.tb.ads.mopub.interstitial.network.RewardedVideoAd;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.util.AdLogger;

import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 激励视频缓存池
 */

public class RewardVideoCache extends BaseAdCache {

    // 广告缓存Map容器，key adId, value RewardedVideoAd
    private Map<String, RewardedVideoAd> cacheMap;
    // 缓存广告ID
    private List<String> adUnitIds;

    public RewardVideoCache(Activity activity, List<String> adUnitIds) {
        super(activity);
        this.adUnitIds = adUnitIds;
        cacheMap = new HashMap<>();
    }

    /**
     * Uses preload() rather than a listener-bound load. Each missing id gets a new ad, an entry in
     * FAIL or IDLE is replaced, and LOADING or SUCCESS entries are kept.
     */
    public void preloadAds() {
        AdLogger.logInfo("cacheAds 激励视频缓存池大小：" + cacheMap.size());

        for (String adId : adUnitIds) {
            if (!cacheMap.containsKey(adId)) {
                AdLogger.logInfo("添加到激励视频缓存池缓存：" + adId);
                RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(adId);
                rewardedVideoAd.preload();
                cacheMap.put(adId, rewardedVideoAd);
            } else {
                // 若存在广告，则检查广告加载状态
                RewardedVideoAd rewardedVideoAd = cacheMap.get(adId);

                if (rewardedVideoAd.getState() == LoadState.FAIL || rewardedVideoAd.getState() == LoadState.IDLE) {
                    AdLogger.logInfo("从激励视频缓存池移除重新缓存：" + adId);
                    cacheMap.remove(adId);
                    RewardedVideoAd newRewardedVideoAd = new RewardedVideoAd(adId);
                    newRewardedVideoAd.preload();

                    cacheMap.put(adId, newRewardedVideoAd);
                }
            }
        }
    }

    /**
     * Returns true if any cached ad reports isReady(). An empty map returns false.
     */
    public boolean hasCachedAds() {
        AdLogger.logInfo("hasCacheAds 激励视频缓存池大小：" + cacheMap.size());

        for (Map.Entry<String, RewardedVideoAd> entry : cacheMap.entrySet()) {
            RewardedVideoAd value = entry.getValue();
            if (value.isReady()) return true;
        }
        return false;
    }

    /**
     * Returns the first ready ad in unspecified HashMap order, or null. Returning right after
     * remove keeps the for-each loop from continuing over the modified map.
     */
    public InterstitialAd pollCachedAd() {
        AdLogger.logInfo("getCacheAd 激励视频缓存池大小：" + cacheMap.size());

        for (Map.Entry<String, RewardedVideoAd> entry : cacheMap.entrySet()) {
            String key = entry.getKey();
            RewardedVideoAd value = entry.getValue();
            if (value.isReady()) {
                // 成功获取缓存则移除队列，下次检查时重新缓存
                cacheMap.remove(key);
                AdLogger.logInfo("获取激励视频缓存并移除队列：" + key + " size " +cacheMap.size());
                return value;
            }
        }
        return null;
    }

    /**
     * Runs for every id, not just one. An entry still LOADING keeps loading and is switched to the
     * new listener with auto-show on. Any other entry, including a ready SUCCESS one, is destroyed
     * and replaced by a new auto-show ad loading with the listener. For example, with ids X in
     * LOADING and Y in SUCCESS, X gets the listener and Y is reloaded, so the same listener is
     * bound to both.
     */
    public void loadAds(AdEventListener listener) {
        AdLogger.logInfo("loadAds 激励视频缓存池大小：" + cacheMap.size());

        for (String adId : adUnitIds) {
            RewardedVideoAd rewardedVideoAd = cacheMap.get(adId);

            if (rewardedVideoAd != null && rewardedVideoAd.getState() == LoadState.LOADING) {
                AdLogger.logInfo("从缓存池获取激励视频广告并设置监听：" + adId);
                // The previous listener is told onAdShowResult(true) before setAdListener replaces
                // it. Swapping these steps would notify the new listener instead.
                if (rewardedVideoAd.getListener() != null) {
                    rewardedVideoAd.getListener().onAdShowResult(true);
                }
                rewardedVideoAd.resumeTimeout();
                rewardedVideoAd.setAutoShow(true);  // 缓存池获取的激励视频，加载成功需要自动播放
                rewardedVideoAd.setAdListener(listener);

            } else {
                AdLogger.logInfo("直接重新加载激励视存广告：" + adId);
                // 若没有正在加载的缓存广告，则直接加载
                if (rewardedVideoAd != null) {
                    rewardedVideoAd.destroy();
                }
                cacheMap.remove(adId);
                RewardedVideoAd newRewardedVideoAd = new RewardedVideoAd(adId, true);
                newRewardedVideoAd.loadWithListener(listener);

                cacheMap.put(adId, newRewardedVideoAd);
            }
        }
    }

    /**
     * Destroys and removes every ad through the iterator. The static MoPubRewardedVideos call
     * clears one listener held by the SDK class, not a per-ad one.
     */
    public void release() {
        AdLogger.logInfo("释放激励视存广告");
        Iterator<Map.Entry<String, RewardedVideoAd>> iterator = cacheMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, RewardedVideoAd> entry = iterator.next();
            RewardedVideoAd rewardedVideoAd = entry.getValue();
            rewardedVideoAd.destroy();
            iterator.remove();
        }
        MoPubRewardedVideos.setRewardedVideoListener(null);
        activity = null;
    }

}
