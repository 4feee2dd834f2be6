/*
 * Data holder for one step of CardDollarAllConfig: ten float values that Gson fills from the
 * annotated JSON keys, exposed only through getters.
 */
package clover.golden.redeem.rewards.match.tb.config;

import java.io.Serializable;

public class CardDollarConfig implements Serializable {

    /**
     * Fields are matched by annotation string, so each string must stay exactly as the JSON spells
     * it. A key absent from the JSON leaves its field at 0.0f.
     */
    @com.google.gson.annotations.SerializedName("zero")
    private float zero;
    @com.google.gson.annotations.SerializedName("point_zero_zero_one")
    private float pointZeroZeroOne;
    @com.google.gson.annotations.SerializedName("point_zero_two")
    private float pointZeroTwo;
    @com.google.gson.annotations.SerializedName("point_zero_one")
    private float pointZeroOne;
    @com.google.gson.annotations.SerializedName("point_zero_five")
    private float pointZeroFive;
    @com.google.gson.annotations.SerializedName("point_one")
    private float pointOne;
    @com.google.gson.annotations.SerializedName("point_two")
    private float pointTwo;
    @com.google.gson.annotations.SerializedName("point_five")
    private float pointFive;
    @com.google.gson.annotations.SerializedName("ponit_eight")
    private float ponitEight;
    @com.google.gson.annotations.SerializedName("one")
    private float one;

    public float getZero() {
        return zero;
    }

    public float getPointZeroZeroOne() {
        return pointZeroZeroOne;
    }

    public float getPointZeroTwo() {
        return pointZeroTwo;
    }

    public float getPointZeroOne() {
        return pointZeroOne;
    }

    public float getPointZeroFive() {
        return pointZeroFive;
    }

    public float getPointOne() {
        return pointOne;
    }

    public float getPointTwo() {
        return pointTwo;
    }

    public float getPointFive() {
        return pointFive;
    }

    public float getPonitEight() {
        return ponitEight;
    }

    public float getOne() {
        return one;
    }

    /**
     * Printed inside CardDollarAllConfig.toString for each non-null step, in the field order
     * declared here.
     */
    @Override
    public String toString() {
        return "CardDollarConfig{" +
                "zero=" + zero +
                ", pointZeroZeroOne=" + pointZeroZeroOne +
                ", pointZeroTwo=" + pointZeroTwo +
                ", pointZeroOne=" + pointZeroOne +
                ", pointZeroFive=" + pointZeroFive +
                ", pointOne=" + pointOne +
                ", pointTwo=" + pointTwo +
                ", pointFive=" + pointFive +
                ", ponitEight=" + ponitEight +
                ", one=" + one +
                '}';
    }
}
