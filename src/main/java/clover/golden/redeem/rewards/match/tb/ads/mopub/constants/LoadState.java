/*
 * Load stages of one ad. The cache pools replace any entry left in FAIL or IDLE.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.constants;

/**
 * 广告加载状态
 */

public enum LoadState {

    IDLE,
    LOADING,
    SUCCESS,
    FAIL
}
