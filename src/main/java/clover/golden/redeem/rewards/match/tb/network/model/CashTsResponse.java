/*
 * Parses an amount, a total amount, a ct_id and title and content strings next to BaseResponse's
 * fields, each with its own getter. Missing numbers read as 0 and missing strings as null.
 * toString prints only the three numbers, so logged output omits title and content.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

public class CashTsResponse extends BaseResponse {
    @SerializedName("money")
    private float money;
    @SerializedName("total_money")
    private float totalMoney;
    @SerializedName("ct_id")
    private int ctId;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;

    public float getMoney() {
        return money;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public int getCtId() {
        return ctId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "CashTsResponse{" +
                "money=" + money +
                ", totalMoney=" + totalMoney +
                ", ctId=" + ctId +
                '}';
    }
}
