/*
 * Holds nine quiz cash tables read by Gson and picks one by the user's stored cash total.
 * selectStep reads AppPreferences.getTotalMoneyValue on every call and walks cut points at 5, 6,
 * 7, 8, 9, 9.5, 10 and 12, each scaled by RewardUtils.scaleByRate. It returns the first tier whose
 * bound the total is below.
 */
package clover.golden.redeem.rewards.match.tb.config;

import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizDollarAllConfig implements Serializable {
    @SerializedName("step_one")
    private QuizDollarConfig stepOne;
    @SerializedName("step_two")
    private QuizDollarConfig stepTwo;
    @SerializedName("step_three")
    private QuizDollarConfig stepThree;
    @SerializedName("step_four")
    private QuizDollarConfig stepFour;
    @SerializedName("step_five")
    private QuizDollarConfig stepFive;
    @SerializedName("step_six")
    private QuizDollarConfig stepSix;
    @SerializedName("step_seven")
    private QuizDollarConfig stepSeven;
    @SerializedName("step_eight")
    private QuizDollarConfig stepEight;
    @SerializedName("step_nine")
    private QuizDollarConfig stepNine;

    public QuizDollarConfig selectStep() {
        // Every bound here is exclusive, so a total exactly equal to scaleByRate(5) already gets
        // stepTwo, and a total equal to scaleByRate(12) gets stepNine. A step absent from the JSON
        // is left null by Gson and returned as null.
        float money = AppPreferences.getTotalMoneyValue();
        if (money < RewardUtils.scaleByRate(5)) {
            return stepOne;
        } else if (money < RewardUtils.scaleByRate(6)) {
            return stepTwo;
        } else if (money < RewardUtils.scaleByRate(7)) {
            return stepThree;
        } else if (money < RewardUtils.scaleByRate(8)) {
            return stepFour;
        } else if (money < RewardUtils.scaleByRate(9)) {
            return stepFive;
        } else if (money < RewardUtils.scaleByRate(9.5f)) {
            return stepSix;
        } else if (money < RewardUtils.scaleByRate(10f)) {
            return stepSeven;
        } else if (money < RewardUtils.scaleByRate(12f)) {
            return stepEight;
        } else {
            return stepNine;
        }
    }

    @Override
    public String toString() {
        return "QuizDollarAllCoing{" +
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
