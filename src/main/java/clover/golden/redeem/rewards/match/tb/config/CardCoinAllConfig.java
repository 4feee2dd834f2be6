/*
 * Holds thirteen coin configurations that Gson fills from the JSON keys step_one to step_thirteen,
 * and picks one by the player's total coin value read from AppPreferences. Each range in
 * selectStep includes its upper limit, and the first matching range wins.
 * ConfigStorage.loadCardCoinConfig builds instances from stored JSON.
 */
package clover.golden.redeem.rewards.match.tb.config;

import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;

import java.io.Serializable;

public class CardCoinAllConfig implements Serializable {

    /**
     * A step whose key is absent from the JSON stays null, and selectStep then returns null for
     * its range.
     */
    @com.google.gson.annotations.SerializedName("step_one")
    private CardCoinConfig stepOne;
    @com.google.gson.annotations.SerializedName("step_two")
    private CardCoinConfig stepTwo;
    @com.google.gson.annotations.SerializedName("step_three")
    private CardCoinConfig stepThree;
    @com.google.gson.annotations.SerializedName("step_four")
    private CardCoinConfig stepFour;
    @com.google.gson.annotations.SerializedName("step_five")
    private CardCoinConfig stepFive;
    @com.google.gson.annotations.SerializedName("step_six")
    private CardCoinConfig stepSix;
    @com.google.gson.annotations.SerializedName("step_seven")
    private CardCoinConfig stepSeven;
    @com.google.gson.annotations.SerializedName("step_eight")
    private CardCoinConfig stepEight;
    @com.google.gson.annotations.SerializedName("step_nine")
    private CardCoinConfig stepNine;
    @com.google.gson.annotations.SerializedName("step_ten")
    private CardCoinConfig stepTen;
    @com.google.gson.annotations.SerializedName("step_eleven")
    private CardCoinConfig stepEleven;
    @com.google.gson.annotations.SerializedName("step_twelve")
    private CardCoinConfig stepTwelve;
    @com.google.gson.annotations.SerializedName("step_thirteen")
    private CardCoinConfig stepThirteen;



    /**
     * Walks rising limits from 500,000 to 19,000,000. For example, a total of 2,500,000 fails the
     * 2,000,000 check and passes the 3,000,000 one, giving stepFour. A total of exactly 500,000,
     * or zero or below, gives stepOne, and anything above 19,000,000 gives stepThirteen. The total
     * is read again on every call, so the result follows coin changes.
     */
    public CardCoinConfig selectStep() {
        int coinValue = AppPreferences.getTotalCoinValue();
        if (coinValue <= 500000) {
            return stepOne;
        } else if (coinValue <= 1000000) {
            return stepTwo;
        } else if (coinValue <= 2000000) {
            return stepThree;
        } else if (coinValue <= 3000000) {
            return stepFour;
        } else if (coinValue <= 5000000) {
            return stepFive;
        } else if (coinValue <= 8000000) {
            return stepSix;
        } else if (coinValue <= 9000000) {
            return stepSeven;
        } else if (coinValue <= 10000000) {
            return stepEight;
        } else if(coinValue <= 12000000){
            return stepNine;
        } else if(coinValue <= 15000000){
            return stepTen;
        }else if(coinValue <= 18000000){
            return stepEleven;
        } else if(coinValue <= 19000000){
            return stepTwelve;
        } else {
            return stepThirteen;
        }
    }

    @Override
    public String toString() {
        return "CardCoinAllConfig{" +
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
                '}';
    }
}
