/*
 * Holds eight lucky-coin draw tables, read by Gson from the step_one to step_eight keys, and picks
 * the one that matches the user's coin balance. selectStep reads the stored total from
 * AppPreferences on every call, so the chosen table changes as the balance grows. Callers then
 * roll prizes on the returned LuckyCoinConfig.
 */
package clover.golden.redeem.rewards.match.tb.config;

import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 幸运币配置
 */
public class LuckyCoinAllConfig implements Serializable {
    @SerializedName("step_one")
    private LuckyCoinConfig stepOne;
    @SerializedName("step_two")
    private LuckyCoinConfig stepTwo;
    @SerializedName("step_three")
    private LuckyCoinConfig stepThree;
    @SerializedName("step_four")
    private LuckyCoinConfig stepFour;
    @SerializedName("step_five")
    private LuckyCoinConfig stepFive;
    @SerializedName("step_six")
    private LuckyCoinConfig stepSix;
    @SerializedName("step_seven")
    private LuckyCoinConfig stepSeven;
    @SerializedName("step_eight")
    private LuckyCoinConfig stepEight;

    /**
     * @return effect Config
     */
    public LuckyCoinConfig selectStep() {
        // Thresholds are in raw coins, so 1000 * 1000 is 1,000,000. Each bound is inclusive:
        // exactly 3,000,000 coins still gets stepTwo, 3,000,001 gets stepThree, and anything above
        // 12,000,000 gets stepEight. A step missing from the JSON is left null by Gson and is
        // returned as null.
        int coins = AppPreferences.getTotalCoinValue();
        if (coins <= 1000 * 1000) {
            return stepOne;
        } else if (coins <= 3000 * 1000) {
            return stepTwo;
        } else if (coins <= 5000 * 1000) {
            return stepThree;
        } else if (coins <= 8000 * 1000) {
            return stepFour;
        } else if (coins <= 9000 * 1000) {
            return stepFive;
        } else if (coins <= 10000 * 1000) {
            return stepSix;
        } else if (coins <= 12000 * 1000) {
            return stepSeven;
        } else {
            return stepEight;
        }
    }

    @Override
    public String toString() {
        return "LuckyCoinAllConfig{" +
                "stepOne=" + stepOne +
                ", stepTwo=" + stepTwo +
                ", stepThree=" + stepThree +
                ", stepFour=" + stepFour +
                ", stepFive=" + stepFive +
                ", stepSix=" + stepSix +
                '}';
    }
}
