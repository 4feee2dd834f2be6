/*
 * A coin reward with a fixed integer value, of type COIN, with a weight that can be set.
 * getPercent returns the limit passed to the constructor.
 */
package clover.golden.redeem.rewards.match.tb.config2;

public class CoinReward implements Reward<Integer> {

    private int value;
    private int percent;
    private int weight;
    private int limit;

    public CoinReward(int value, int limit) {
        this.value = value;
        this.limit = limit;
    }

    @Override
    public RewardType getType() {
        return RewardType.COIN;
    }

    public Integer getValue() {
        return value;
    }

    @Override
    public int getWeight() {
        return this.weight;
    }

    @Override
    public void setWeight(int weight) {
        this.weight = weight;
    }


    @Override
    public String getLabel() {
        // Turns the value into text. Example: 500 becomes "500".
        return "" + value;
    }


    @Override
    public int getPercent() {
        return this.limit;
    }


    @Override
    public String toString() {
        return "Coin{" +
                "value=" + value +
                ", percent=" + percent +
                ", weight=" + weight +
                '}';
    }
}
