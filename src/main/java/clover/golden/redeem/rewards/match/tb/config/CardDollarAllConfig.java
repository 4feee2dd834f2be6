/*
 * Counterpart of CardCoinAllConfig for the money balance. It holds fourteen configurations parsed
 * by Gson from step_one to step_fourteen and chooses one by comparing
 * AppPreferences.getTotalMoneyValue with limits produced by RewardUtils.scaleByRate. Each range
 * includes its upper limit, the first match wins, and anything above the last limit gets
 * stepFourteen. ConfigStorage.loadCardDollarConfig builds instances from stored JSON.
 */
package clover.golden.redeem.rewards.match.tb.config;

import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import java.io.Serializable;

public class CardDollarAllConfig implements Serializable {

    @com.google.gson.annotations.SerializedName("step_one")
    private CardDollarConfig stepOne;
    @com.google.gson.annotations.SerializedName("step_two")
    private CardDollarConfig stepTwo;
    @com.google.gson.annotations.SerializedName("step_three")
    private CardDollarConfig stepThree;
    @com.google.gson.annotations.SerializedName("step_four")
    private CardDollarConfig stepFour;
    @com.google.gson.annotations.SerializedName("step_five")
    private CardDollarConfig stepFive;
    @com.google.gson.annotations.SerializedName("step_six")
    private CardDollarConfig stepSix;
    @com.google.gson.annotations.SerializedName("step_seven")
    private CardDollarConfig stepSeven;
    @com.google.gson.annotations.SerializedName("step_eight")
    private CardDollarConfig stepEight;
    @com.google.gson.annotations.SerializedName("step_nine")
    private CardDollarConfig stepNine;
    @com.google.gson.annotations.SerializedName("step_ten")
    private CardDollarConfig stepTen;
    @com.google.gson.annotations.SerializedName("step_eleven")
    private CardDollarConfig stepEleven;
    @com.google.gson.annotations.SerializedName("step_twelve")
    private CardDollarConfig stepTwelve;
    @com.google.gson.annotations.SerializedName("step_thirteen")
    private CardDollarConfig stepThirteen;
    /**
     * Returned only past the thirteenth limit. Like the other steps, it is null when its key is
     * missing from the JSON.
     */
    @com.google.gson.annotations.SerializedName("step_fourteen")
    private CardDollarConfig stepFourteen;



    /**
     * The limits are scaleByRate of 4, 5, 6, 7, 8, 9, 9.5, 9.9, 10, 12, 15, 18 and 19, computed
     * again at each comparison, so one selection makes up to thirteen calls. For example, a total
     * above the limit for 9.5 but not above the one for 9.9 returns stepEight. A total equal to a
     * limit takes the lower step.
     */
    public CardDollarConfig selectStep() {
        float coinValue = AppPreferences.getTotalMoneyValue();
        if (coinValue <= RewardUtils.scaleByRate(4)) {
            return stepOne;
        } else if (coinValue <= RewardUtils.scaleByRate(5)) {
            return stepTwo;
        } else if (coinValue <= RewardUtils.scaleByRate(6)) {
            return stepThree;
        } else if (coinValue <= RewardUtils.scaleByRate(7)) {
            return stepFour;
        } else if (coinValue <= RewardUtils.scaleByRate(8)) {
            return stepFive;
        } else if (coinValue <= RewardUtils.scaleByRate(9)) {
            return stepSix;
        } else if (coinValue <= RewardUtils.scaleByRate((float) 9.5)) {
            return stepSeven;
        } else if (coinValue <= RewardUtils.scaleByRate((float) 9.9)) {
            return stepEight;
        } else if(coinValue <= RewardUtils.scaleByRate(10)){
            return stepNine;
        } else if(coinValue <= RewardUtils.scaleByRate(12)){
            return stepTen;
        }else if(coinValue <= RewardUtils.scaleByRate(15)){
            return stepEleven;
        } else if(coinValue <= RewardUtils.scaleByRate(18)){
            return stepTwelve;
        } else if(coinValue <= RewardUtils.scaleByRate(19)){
            return stepThirteen;
        } else {
            return stepFourteen;
        }
    }

    @Override
    public String toString() {
        return "CardDollarAllConfig{" +
                "stepOne=" + stepOne +
                ", stepTwo=" + stepTwo +
                ", stepThree=" + stepThree +
                ", stepFour=" + stepFour +
                ", stepFive=" + stepFive +
                ", stepSix=" + stepSix +
                ", stepSeven=" + stepSeven +
                ", stepEight=" + stepEight +
                ", stepNine=" + stepNine +
                ", stepTen=" + stepTen +
                ", stepEleven=" + stepEleven +
                ", stepTwelve=" + stepTwelve +
                ", stepThirteen=" + stepThirteen +
                ", stepFourteen=" + stepFourteen +
                '}';
    }
}
