/*
 * Holds a cash prize value with its draw chance and a selection weight, and labels it as formatted
 * money.
 */
package clover.golden.redeem.rewards.match.tb.config2;

import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

public class MoneyReward implements Reward<Float> {
    private int percent;
    /**
     * Stays 0 until setWeight is called.
     */
    private int weight;
    private float value;
    private int chance;

    public MoneyReward(float value, int chance) {
        this.value = value;
        this.chance = chance;
    }

    @Override
    public RewardType getType() {
        return RewardType.MONEY;
    }

    public Float getValue() {
        return value;
    }

    @Override
    public int getWeight() {
        return weight;
    }

    @Override
    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String getLabel() {
        return MoneyFormatter.formatPrice(value);
    }

    /**
     * Returns the chance passed to the constructor, which toString also prints as the percent.
     */
    @Override
    public int getPercent() {
        return chance;
    }

    @Override
    public String toString() {
        return "Money{" +
                "value=" + value +
                ", percent=" + getPercent() +
                ", weight=" + weight +
                '}';
    }
}
