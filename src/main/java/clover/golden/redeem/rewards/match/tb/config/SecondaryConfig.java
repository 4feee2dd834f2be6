/*
 * Holds eight probabilities, p0 to p7, parsed from JSON, and draws one index from them. One random
 * number in [0,1) is tested against running totals in the fixed order 4, 5, 1, 3, 6, 2, 0, 7. Each
 * index therefore owns the slice just after the indexes before it.
 */
package clover.golden.redeem.rewards.match.tb.config;

import clover.golden.redeem.rewards.match.tb.utils.FloatMath;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SecondaryConfig implements Serializable {
    @SerializedName("p0")
    private float probability0;

    @SerializedName("p1")
    private float probability1;

    @SerializedName("p2")
    private float probability2;

    @SerializedName("p3")
    private float probability3;

    @SerializedName("p4")
    private float probability4;

    @SerializedName("p5")
    private float probability5;

    @SerializedName("p6")
    private float probability6;

    @SerializedName("p7")
    private float probability7;

    /**
     * Select an index based on probability.
     *
     * @return An integer representing the selected index.
     */
    public int selectIndex() {

        // When this is false, indexes 4, 5, 1 and 3 are never chosen. Their probabilities still
        // count in the running totals, so a draw in their range is taken by 6 when p6 is non-zero.
        boolean customerNeedPay = RewardUtils.isBelowRewardThreshold();

        double probabilityThreshold = Math.random();

        // A zero probability skips its index, but that index adds nothing to later totals either.
        if (probability4 != 0 && probabilityThreshold <= probability4 && customerNeedPay) {
            return 4;
        }

        if (probability5 != 0 && probabilityThreshold <= FloatMath.sum(probability4, probability5) && customerNeedPay) {
            return 5;
        }

        if (probability1 != 0 && probabilityThreshold <= FloatMath.sum(probability4, probability5, probability1) && customerNeedPay) {
            return 1;
        }

        if (probability3 != 0 && probabilityThreshold <= FloatMath.sum(probability4, probability5, probability1, probability3) && customerNeedPay) {
            return 3;
        }

        // For example, with p4=0.1, p5=0.2, p6=0.3 and the rest 0, in the paying case: 0.25 is
        // past 0.1 but within 0.3, giving 5; 0.5 is within 0.6, giving 6.
        if (probability6 != 0 && probabilityThreshold <= FloatMath.sum(probability4, probability5, probability1, probability3, probability6)) {
            return 6;
        }

        if (probability2 != 0 && probabilityThreshold <= FloatMath.sum(probability4, probability5, probability1, probability3, probability6, probability2)) {
            return 2;
        }

        if (probability0 != 0 && probabilityThreshold <= FloatMath.sum(probability4, probability5, probability1, probability3, probability6, probability2, probability0)) {
            return 0;
        }

        if (probability7 != 0 && probabilityThreshold <= FloatMath.sum(probability4, probability5, probability1, probability3, probability6, probability2, probability0, probability7)) {
            return 7;
        }

        // Reached when the draw exceeds every total, for example 0.7 in the case above. Any draw
        // above the sum of all probabilities returns 6, even if p6 is 0.
        return 6;
    }

    @Override
    public String toString() {
        // Fields print in draw order, not in index order.
        return "SecondaryConfig{" +
                "p4=" + probability4 +
                ", p5=" + probability5 +
                ", p1=" + probability1 +
                ", p3=" + probability3 +
                ", p6=" + probability6 +
                ", p2=" + probability2 +
                ", p0=" + probability0 +
                ", p7=" + probability7 +
                '}';
    }
}
