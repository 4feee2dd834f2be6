/*
 * Data holder for one step of CardCoinAllConfig: thirteen float values that Gson fills from the
 * JSON keys named in the annotations, exposed only through getters.
 */
package clover.golden.redeem.rewards.match.tb.config;

import java.io.Serializable;

public class CardCoinConfig implements Serializable {
    /**
     * Gson matches on the annotation string, not the field name. A field can be renamed only if
     * its annotation keeps the JSON key, and a key missing from the JSON leaves its field at 0.0f.
     */
    @com.google.gson.annotations.SerializedName("zero")
    private float zero;
    @com.google.gson.annotations.SerializedName("ten")
    private float ten;
    @com.google.gson.annotations.SerializedName("fifty")
    private float fifty;
    @com.google.gson.annotations.SerializedName("two_hundred_fifty")
    private float twoHundredFifty;
    @com.google.gson.annotations.SerializedName("five_hundred")
    private float fiveHundred;
    @com.google.gson.annotations.SerializedName("one_thousand")
    private float oneThousand;
    @com.google.gson.annotations.SerializedName("one_thousand_five_hundred")
    private float oneThousandFiveHundred;
    @com.google.gson.annotations.SerializedName("two_thousand")
    private float twoThousand;
    @com.google.gson.annotations.SerializedName("three_thousand")
    private float threeThousand;
    @com.google.gson.annotations.SerializedName("four_thousand")
    private float fourThousand;
    @com.google.gson.annotations.SerializedName("five_thousand")
    private float fiveThousand;
    @com.google.gson.annotations.SerializedName("six_thousand")
    private float sixThousand;
    @com.google.gson.annotations.SerializedName("one_hundred_thousand")
    private float oneHundredThousand;

    /**
     * There are no setters, so the values stay as Gson filled them when the JSON was parsed.
     */
    public float getZero() {
        return zero;
    }

    public float getTen() {
        return ten;
    }

    public float getFifty() {
        return fifty;
    }

    public float getTwoHundredFifty() {
        return twoHundredFifty;
    }

    public float getFiveHundred() {
        return fiveHundred;
    }

    public float getOneThousand() {
        return oneThousand;
    }

    public float getOneThousandFiveHundred() {
        return oneThousandFiveHundred;
    }

    public float getTwoThousand() {
        return twoThousand;
    }

    public float getThreeThousand() {
        return threeThousand;
    }

    public float getFourThousand() {
        return fourThousand;
    }

    public float getFiveThousand() {
        return fiveThousand;
    }

    public float getSixThousand() {
        return sixThousand;
    }

    public float getOneHundredThousand() {
        return oneHundredThousand;
    }

    /**
     * CardCoinAllConfig.toString embeds this text for each step, while a null step prints as null
     * there.
     */
    @Override
    public String toString() {
        return "CardCoinConfig{" +
                "zero=" + zero +
                ", ten=" + ten +
                ", fifty=" + fifty +
                ", twoHundredFifty=" + twoHundredFifty +
                ", fiveHundred=" + fiveHundred +
                ", oneThousand=" + oneThousand +
                ", oneThousandFiveHundred=" + oneThousandFiveHundred +
                ", twoThousand=" + twoThousand +
                ", threeThousand=" + threeThousand +
                ", fourThousand=" + fourThousand +
                ", fiveThousand=" + fiveThousand +
                ", sixThousand=" + sixThousand +
                ", oneHundredThousand=" + oneHundredThousand +
                '}';
    }
}
