/*
 * Common contract for a prize: type, display label, selection weight and percent.
 */
package clover.golden.redeem.rewards.match.tb.config2;

public interface Reward<T> {
    RewardType getType();

    void setWeight(int weight);

    int getWeight();

    String getLabel();

    int getPercent();
}
