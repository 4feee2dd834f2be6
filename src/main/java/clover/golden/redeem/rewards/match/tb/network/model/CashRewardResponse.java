/*
 * Adds a float money amount and a ret integer to BaseResponse's fields; only money has a getter,
 * and it reads 0 when the key is missing.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

public class CashRewardResponse extends BaseResponse {
    @SerializedName("money")
    private float money;
    @SerializedName("ret")
    private int ret;

    public float getMoney() {
        return money;
    }

    @Override
    public String toString() {
        return "CashInviteeResponse{" +
                "money=" + money +
                ", ret=" + ret +
                '}';
    }
}
