/*
 * Pairs a reward type code with an amount; code that reads it branches on the type code to pay
 * coins or cash.
 */
package clover.golden.redeem.rewards.match.tb.ui.secondarytask.model;

public class RewardItem {
    private int type;
    public float value;

    public RewardItem(int type, float value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public float getValue() {
        return value;
    }
}
