/*
 * Lists the four ad kinds that the ad layer distinguishes.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.constants;

/**
 * 广告类型
 */
public enum AdType {
    REWARD_VIDEO,
    INTER_REWARD_VIDEO,
    COMMON_INTER,
    COMMON_NATIVE
}
