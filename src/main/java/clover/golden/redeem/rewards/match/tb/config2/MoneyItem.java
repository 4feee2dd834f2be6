/*
 * A money reward whose amount and percent are fixed when it is built, while its weight starts at 0
 * and can be changed later through setWeight. getType always reports MONEY, and the label is the
 * amount passed through MoneyFormatter.formatPrice.
 */
package clover.golden.redeem.rewards.match.tb.config2;

import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

public class MoneyItem implements Reward<Float>
{
    private float value;
    private int percent;

    /**
     * Stays 0 until setWeight is called; toString prints it next to value and percent.
     */
    private int weight;
    private int chance;

    public MoneyItem(float value, int percent)
    {
        this.value = value;
        this.percent = percent;
    }

    @Override
    public RewardType getType()
    {
        return RewardType.MONEY;
    }

    public Float getValue()
    {
        return value;
    }

    @Override
    public int getWeight()
    {
        return weight;
    }

    @Override
    public void setWeight(int weight)
    {
        this.weight = weight;
    }

    @Override
    public String getLabel()
    {
        return MoneyFormatter.formatPrice(value);
    }

    @Override
    public int getPercent()
    {
        return percent;
    }

    @Override
    public String toString()
    {
        return "Money{" +
                "value=" + value +
                ", percent=" + percent +
                ", weight=" + weight +
                '}';
    }
}
