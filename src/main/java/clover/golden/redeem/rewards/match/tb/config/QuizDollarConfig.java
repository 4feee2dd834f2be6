/*
 * Holds the chances of a quiz cash reward and rolls one amount from them.
 */
package clover.golden.redeem.rewards.match.tb.config;

import clover.golden.redeem.rewards.match.tb.utils.FloatMath;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizDollarConfig implements Serializable {
    @SerializedName("p_one")
    private float pOne;
    @SerializedName("p_two")
    private float pTwo;
    @SerializedName("zero")
    private float zero;

    public float rollAmount() {
        // One uniform draw in [0, 1): below pOne returns scaleByRate(0.1), below pOne + pTwo
        // returns scaleByRate(0.2), and anything else returns 0. Example with pOne 0.3 and pTwo
        // 0.2: a draw of 0.4 gives the 0.2 amount, and 0.6 gives 0.
        double rn = Math.random();
        if (pOne != 0 && rn < pOne) {
            return RewardUtils.scaleByRate(0.1f);
        }
        if (pTwo != 0 && rn < FloatMath.sum(pOne, pTwo)) {
            return RewardUtils.scaleByRate(0.2f);
        }
        return 0;
    }

    @Override
    public String toString() {
        return "QuizDollarConfig{" +
                "pOne=" + pOne +
                ", pTwo=" + pTwo +
                ", zero=" + zero +
                '}';
    }
}
