/*
 * Base type for an interstitial ad slot: it holds the placement id, the ad type, a load state that
 * subclasses set and update, the listener passed in at show time, and an auto-show flag that a
 * subclass may act on once loading succeeds.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.interstitial;

import clover.golden.redeem.rewards.match.tb.ads.mopub.constants.AdType;
import clover.golden.redeem.rewards.match.tb.ads.mopub.constants.LoadState;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;

public abstract class InterstitialAd {
    protected AdType adType;
    protected String placementId;
    protected boolean autoShow;
    /**
     * Neither constructor sets this; both subclasses below set it to IDLE in their own
     * constructors.
     */
    protected LoadState state;
    protected AdEventListener listener;

    public InterstitialAd(String placementId) {
        this.placementId = placementId;
        this.autoShow = false;
    }

    /**
     * 如果success了，自动播放
     *
     * @param placementId 广告位id
     * @param autoShow    请求成功后是否自动播放
     */
    public InterstitialAd(String placementId, boolean autoShow) {
        this.placementId = placementId;
        this.autoShow = autoShow;
    }

    public abstract void show(AdEventListener listener);

    public LoadState getState() {
        return state;
    }

    public boolean isAutoShow() {
        return autoShow;
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public AdEventListener getListener() {
        return listener;
    }
}
