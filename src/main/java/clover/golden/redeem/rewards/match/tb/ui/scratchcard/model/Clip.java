/*
 * Wraps a single mutable int count and prints it in toString.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard.model;

import java.io.Serializable;

public class Clip implements Serializable {
    /**
     * Not range-checked; any int, including negatives, is accepted.
     */
    private int count;

    public Clip(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "Clip{" +
                "count=" + count +
                '}';
    }
}
