/*
 * Holds the chances of five small cash amounts and draws one of them. drawAmount compares one
 * uniform random number with running sums of the chances in field order, then returns the matching
 * amount passed through RewardUtils.scaleByRate.
 */
package clover.golden.redeem.rewards.match.tb.config;

import clover.golden.redeem.rewards.match.tb.utils.FloatMath;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//幸运现金配置
public class LuckyDollarsConfig implements Serializable {
    @SerializedName("point_zero_one")
    private float pZOne;
    @SerializedName("point_zero_five")
    private float pZFive;
    @SerializedName("point_one")
    private float pOne;
    @SerializedName("point_two")
    private float pTwo;
    @SerializedName("point_five")
    private float pFive;

    /**
     * 随机抽取金额
     *
     * @return 返回金额奖励
     */
    public float drawAmount() {
        // Example with pZOne 0.5, pZFive 0.3 and pOne 0.2: a draw of 0.4 returns the 0.02 amount,
        // 0.7 returns 0.05 (0.7 <= 0.8), and 0.9 returns 0.1 (0.9 <= 1.0). A zero chance skips its
        // band entirely.
        double random = Math.random();
        if (pZOne != 0 && random <= pZOne) {
            //0.02元
            return RewardUtils.scaleByRate(0.02f);
        }
        if (pZFive != 0 && random <= FloatMath.sum(pZOne, pZFive)) {
            //0.05元
            return RewardUtils.scaleByRate(0.05f);
        }
        if (pOne != 0 && random <= FloatMath.sum(pZOne, pZFive, pOne)) {
            //0.1元
            return RewardUtils.scaleByRate(0.1f);
        }
        if (pTwo != 0 && random <= FloatMath.sum(pZOne, pZFive, pOne, pTwo)) {
            //0.15元
            return RewardUtils.scaleByRate(0.15f);
        }
        // This is the last band. Any draw beyond it, including every draw when all chances are
        // zero, falls through to the 0.02 floor instead of yielding nothing.
        if (pFive != 0 && random <= FloatMath.sum(pZOne, pZFive, pOne, pTwo, pFive)) {
            //0.2元
            return RewardUtils.scaleByRate(0.2f);
        }
        //保底金额
        return RewardUtils.scaleByRate(0.02f);
    }

    @Override
    public String toString() {
        return "LuckyDollarsConfig{" +
                "pZOne=" + pZOne +
                ", pZFive=" + pZFive +
                ", pOne=" + pOne +
                ", pTwo=" + pTwo +
                ", pFive=" + pFive +
                '}';
    }
}
