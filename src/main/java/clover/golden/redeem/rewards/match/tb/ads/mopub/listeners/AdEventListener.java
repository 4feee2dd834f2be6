package clover.golden.redeem.rewards.match.tb.ads.mopub.listeners;

/**
 * These are callbacks for one ad's lifecycle. AdManager wraps them and forwards each one to a
 * caller listener, which may be null.
 */
public interface AdEventListener {

    /**
     * 广告加载完成事件
     */
    void onAdLoaded();

    /**
     * 广告展示结果事件
     *
     * @param isShowing 是否成功展示
     */
    void onAdShowResult(boolean isShowing);

    /**
     * 广告点击事件
     */
    void onAdClicked();

    /**
     * 广告开始事件
     */
    void onAdStarted();

    /**
     * 广告关闭事件
     */
    void onAdClosed();

    /**
     * 广告完成事件
     */
    void onAdCompleted();

}
