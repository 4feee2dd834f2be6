package clover.golden.redeem.rewards.match.tb.ui.dialog;

import java.io.Serializable;

/**
 * Number of free knife plays won on a scratch card.
 */
public class KnifeCounter implements Serializable {
    private int count;

    public KnifeCounter(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
