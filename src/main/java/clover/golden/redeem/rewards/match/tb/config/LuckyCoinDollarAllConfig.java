/*
 * Holds nine coin-or-cash tables read by Gson and picks one by the user's stored cash total.
 * selectStep reads AppPreferences.getTotalMoneyValue on every call. It compares that total with
 * cut points at 5, 6, 7, 8, 9, 9.5, 10 and 12, each passed through RewardUtils.scaleByRate, so the
 * tiers move with whatever scale that call applies.
 */
package clover.golden.redeem.rewards.match.tb.config;

import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 幸运币与现金的分组配置
 */
public class LuckyCoinDollarAllConfig implements Serializable {
    @SerializedName("step_one")
    private LuckyCoinDollarConfig stepOne;
    @SerializedName("step_two")
    private LuckyCoinDollarConfig stepTwo;
    @SerializedName("step_three")
    private LuckyCoinDollarConfig stepThree;
    @SerializedName("step_four")
    private LuckyCoinDollarConfig stepFour;
    @SerializedName("step_five")
    private LuckyCoinDollarConfig stepFive;
    @SerializedName("step_six")
    private LuckyCoinDollarConfig stepSix;
    @SerializedName("step_seven")
    private LuckyCoinDollarConfig stepSeven;
    @SerializedName("step_eight")
    private LuckyCoinDollarConfig stepEight;
    @SerializedName("step_nine")
    private LuckyCoinDollarConfig stepNine;

    public LuckyCoinDollarConfig selectStep() {
        // The first four bounds are inclusive (<=) and the rest are exclusive (<). A total equal
        // to scaleByRate(8) gets stepFour, but a total equal to scaleByRate(9) skips stepFive and
        // gets stepSix. Totals at or above scaleByRate(12) get stepNine, and a step absent from
        // the JSON is returned as null.
        float value = AppPreferences.getTotalMoneyValue();
        if (value <= RewardUtils.scaleByRate(5)) {
            return stepOne;
        } else if (value <= RewardUtils.scaleByRate(6)) {
            return stepTwo;
        } else if (value <= RewardUtils.scaleByRate(7)) {
            return stepThree;
        } else if (value <= RewardUtils.scaleByRate(8)) {
            return stepFour;
        } else if (value < RewardUtils.scaleByRate(9)) {
            return stepFive;
        } else if (value < RewardUtils.scaleByRate(9.5f)) {
            return stepSix;
        } else if (value < RewardUtils.scaleByRate(10)) {
            return stepSeven;
        } else if (value < RewardUtils.scaleByRate(12)) {
            return stepEight;
        } else {
            return stepNine;
        }
    }

    @Override
    public String toString() {
        return "LuckyCoinDollarAllConfig{" +
                "stepOne=" + stepOne +
                ", stepTwo=" + stepTwo +
                ", stepThree=" + stepThree +
                ", stepFour=" + stepFour +
                ", stepFive=" + stepFive +
                ", stepSix=" + stepSix +
                ", stepSeven=" + stepSeven +
                ", stepEight=" + stepEight +
                ", stepNine=" + stepNine +
                '}';
    }
}
