/*
 * Holds the coin and dollar chances of one tier and decides whether a draw pays cash.
 */
package clover.golden.redeem.rewards.match.tb.config;

import clover.golden.redeem.rewards.match.tb.ui.luckygame.common.LuckyGameStorage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyCoinDollarConfig implements Serializable {
    @SerializedName("coin")
    private float coin;
    @SerializedName("dollar")
    private float dollar;

    /**
     * 是否中了现金
     */
    public boolean isDollarWin() {
        // The draw wins with a chance of about dollar, so 0.2 wins roughly one call in five.
        // Because && short-circuits, LuckyGameStorage.canShowNoDollar() is called only after the
        // random test passes, and it must also be true for a win.
        return Math.random() <= dollar && LuckyGameStorage.canShowNoDollar();
    }

    @Override
    public String toString() {
        return "LuckyCoinDollarConfig{" +
                "coin=" + coin +
                ", dollar=" + dollar +
                '}';
    }
}
