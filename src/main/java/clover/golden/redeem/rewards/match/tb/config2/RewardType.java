/*
 * The kinds a Reward reports from getType; MoneyItem returns MONEY.
 */
package clover.golden.redeem.rewards.match.tb.config2;

public enum RewardType {
    COIN,
    MONEY
}
