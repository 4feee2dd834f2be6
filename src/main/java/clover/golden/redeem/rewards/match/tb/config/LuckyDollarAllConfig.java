/*
 * Holds tiered lucky-cash tables read by Gson and picks one by the user's stored cash total.
 * selectStep reads AppPreferences.getTotalMoneyValue on every call and compares it with inclusive
 * cut points scaled by RewardUtils.scaleByRate.
 */
package clover.golden.redeem.rewards.match.tb.config;

import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyDollarAllConfig implements Serializable {
    @SerializedName("step_one")
    private LuckyDollarsConfig stepOne;
    @SerializedName("step_two")
    private LuckyDollarsConfig stepTwo;
    @SerializedName("step_three")
    private LuckyDollarsConfig stepThree;
    @SerializedName("step_four")
    private LuckyDollarsConfig stepFour;
    @SerializedName("step_five")
    private LuckyDollarsConfig stepFive;
    @SerializedName("step_six")
    private LuckyDollarsConfig stepSix;
    @SerializedName("step_seven")
    private LuckyDollarsConfig stepSeven;

    public LuckyDollarsConfig selectStep() {
        // Every bound is inclusive, so a total equal to scaleByRate(5) still gets stepOne. A total
        // above scaleByRate(6) and at most scaleByRate(7) returns stepThree, and anything above
        // scaleByRate(8) returns stepFive.
        float value = AppPreferences.getTotalMoneyValue();
        if (value <= RewardUtils.scaleByRate(5)) {
            return stepOne;
        } else if (value <= RewardUtils.scaleByRate(6)) {
            return stepTwo;
        } else if (value <= RewardUtils.scaleByRate(7)) {
            return stepThree;
        } else if (value <= RewardUtils.scaleByRate(8)) {
            return stepFour;
        } else {
            return stepFive;
        }
    }

    @Override
    public String toString() {
        return "LuckyDoallarAllConfig{" +
                "stepOne=" + stepOne +
                ", stepTwo=" + stepTwo +
                ", stepThree=" + stepThree +
                ", stepFour=" + stepFour +
                ", stepFive=" + stepFive +
                ", stepSix=" + stepSix +
                ", stepSeven=" + stepSeven +
                '}';
    }
}
