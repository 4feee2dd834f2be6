/*
 * Holds quiz revival settings read by Gson, and coinsRevival is passed through as is.
 */
package clover.golden.redeem.rewards.match.tb.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizConfig implements Serializable {
    @SerializedName("ad_revival")
    private int adRevival;
    @SerializedName("coins_revival")
    private int coinsRevival;

    // 3 revivals when adRevival is 0, otherwise 2
    public int getRevivalCount() {
        // Any nonzero value, negatives included, gives 2.
        if (adRevival == 0) {
            return 3;
        }
        return 2;
    }

    public int getCoinsRevival() {

        return coinsRevival;
    }

    @Override
    public String toString() {
        return "QuizConfig{" +
                "adRevival=" + adRevival +
                ", coinsRevival=" + coinsRevival +
                '}';
    }
}
