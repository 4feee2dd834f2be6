/*
 * Keeps one normal interstitial ad per configured ad unit id in a map keyed by that id. preloadAds
 * fills or refreshes the map, hasCachedAds and pollCachedAd look for a ready ad, showAd takes one
 * out and shows it, and release destroys them all. An ad that is taken leaves the map, so the next
 * preloadAds call loads a fresh one for that id. Nothing is loaded while MopubSdk reports it is
 * still initializing.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.cache;

import android.app.Activity;

import clover.golden.redeem.rewards.match.tb.ads.mopub.MopubSdk;
import clover.golden.redeem.rewards.match.tb.ads.mopub.constants.LoadState;
import clover.golden.redeem.rewards.match.tb.ads.mopub.interstitial.InterstitialAd;
import clover.golden.redeem.rewards.match.tb.ads.mopub.interstitial.network.NormalInterstitialAd;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 普通插屏缓存池
 */

public class CommonAdCache extends BaseAdCache {

    private Map<String, NormalInterstitialAd> cacheMap;    // 缓存map
    private List<String> adUnitIds;                  // 代码位Id列表

    public CommonAdCache(Activity activity, List<String> adUnitIds) {
        super(activity);
        this.adUnitIds = adUnitIds;
        cacheMap = new HashMap<>();
    }

    /**
     * The whole pass is skipped while MopubSdk.isInitializing() is true, so a caller must call
     * again later to fill the pool. Each id with no entry gets a new ad that is loaded at once. An
     * entry whose state is FAIL or IDLE is replaced by a new loading ad, and an entry in any other
     * state is kept.
     */
    public void preloadAds() {
        if (MopubSdk.isInitializing()) return;
        for (String adId : adUnitIds) {
            if (!cacheMap.containsKey(adId)) {
                NormalInterstitialAd normalInterstitialAd = new NormalInterstitialAd(activity, adId);
                normalInterstitialAd.load();
                cacheMap.put(adId, normalInterstitialAd);
            } else {
                InterstitialAd interstitialAd = cacheMap.get(adId);
                if (interstitialAd.getState() == LoadState.FAIL || interstitialAd.getState() == LoadState.IDLE) {
                    cacheMap.remove(adId);
                    NormalInterstitialAd newNormalInterstitialAd = new NormalInterstitialAd(activity, adId);
                    newNormalInterstitialAd.load();
                    cacheMap.put(adId, newNormalInterstitialAd);
                }
            }
        }
    }

    /**
     * Returns true as soon as any cached ad reports isReady(). An empty map returns false.
     */
    public boolean hasCachedAds() {
        for (Map.Entry<String, NormalInterstitialAd> entry : cacheMap.entrySet()) {
            NormalInterstitialAd value = entry.getValue();
            if (value.isReady()) return true;
        }
        return false;
    }

    /**
     * Returns the first ready ad in HashMap iteration order, which is unspecified, or null if no
     * ad is ready.
     */
    public InterstitialAd pollCachedAd() {
        for (Map.Entry<String, NormalInterstitialAd> entry : cacheMap.entrySet()) {
            String key = entry.getKey();
            NormalInterstitialAd value = entry.getValue();
            if (value.isReady()) {
                // The removal inside the for-each loop is followed at once by return, so the loop
                // never advances over the changed map.
                cacheMap.remove(key);
                // 成功获取缓存则移除队列，下次检查时重新缓存
                return value;
            }
        }
        return null;
    }

    /**
     * When no ad is ready this does nothing, and the listener gets no call from here.
     */
    public void showAd(AdEventListener listener) {
        InterstitialAd interstitialAd = pollCachedAd();
        if (interstitialAd != null) {
            interstitialAd.show(listener);
        }
    }

    /**
     * Destroys every cached ad, removing each entry through the iterator so the map can shrink
     * during the loop. The Activity reference is dropped, and the map ends empty.
     */
    public void release() {
        Iterator<Map.Entry<String, NormalInterstitialAd>> iterator = cacheMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, NormalInterstitialAd> entry = iterator.next();
            NormalInterstitialAd interstitialAd = entry.getValue();
            interstitialAd.destroy();
            iterator.remove();
        }
        activity = null;
    }

}
