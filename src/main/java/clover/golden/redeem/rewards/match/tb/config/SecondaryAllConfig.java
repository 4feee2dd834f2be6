/*
 * Holds seven step configurations parsed from the JSON keys step_one to step_seven, and selectStep
 * picks one from the user's saved totals. The cash balance decides the first two steps. Past
 * those, the coin total chooses among the remaining five.
 */
package clover.golden.redeem.rewards.match.tb.config;

import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SecondaryAllConfig implements Serializable {
    @SerializedName("step_one")
    private SecondaryConfig stepOne;

    @SerializedName("step_two")
    private SecondaryConfig stepTwo;

    @SerializedName("step_three")
    private SecondaryConfig stepThree;

    @SerializedName("step_four")
    private SecondaryConfig stepFour;

    @SerializedName("step_five")
    private SecondaryConfig stepFive;
    @SerializedName("step_six")
    private SecondaryConfig stepSix;
    @SerializedName("step_seven")
    private SecondaryConfig stepSeven;

    /**
     * Select step
     *
     * @return step config
     */
    public SecondaryConfig selectStep() {

        // A step whose key was missing from the JSON is null and is returned as null.
        int totalPointsValue = AppPreferences.getTotalCoinValue();
        float totalCashValue = AppPreferences.getTotalMoneyValue();

        // Both cash bounds pass through RewardUtils.scaleByRate, so they shift with that rate.
        // Cash below the scaled 5 gives step one, and below the scaled 8 gives step two.
        if (totalCashValue < RewardUtils.scaleByRate(5.0F)) {
            return stepOne;
        } else if (totalCashValue < RewardUtils.scaleByRate(8.0F)) {
            return stepTwo;
        }

        // Reached only when cash is at or above the scaled 8. For example, 6,000,000 coins gives
        // step four, and 12,000,000 or more gives step seven.
        if (totalPointsValue < 5000000) {
            return stepThree;
        } else if (totalPointsValue < 8000000) {
            return stepFour;
        } else if (totalPointsValue < 10000000) {
            return stepFive;
        } else if (totalPointsValue < 12000000) {
            return stepSix;
        }
        return stepSeven;
    }

    @Override
    public String toString() {
        return "SecondaryAllConfig{" +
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
