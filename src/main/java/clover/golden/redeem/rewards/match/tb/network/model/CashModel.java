/*
 * Holds one record parsed by Gson: status, account, apply and finished timestamps, amount, wd and
 * coin_wd values, user id, id and the pay_pic_url string. Every field is read-only; account and
 * userId have no getter, so outside code sees them only through toString. Missing numeric keys
 * read as 0 and missing strings as null.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CashModel implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("account")
    private String account;
    @SerializedName("apply_ts")
    private long applyTs;
    @SerializedName("finished_ts")
    private long finishedTs;
    /**
     * Parsed as a double, unlike the float money fields of the other models here, so the amount
     * keeps double precision.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("wd_type")
    private int wdType;
    @SerializedName("coin_wd_type")
    private int coinWdType;
    @SerializedName("coin_wd_cost")
    private int coinWdCost;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("id")
    private int id;
    /**
     * Bound to the pay_pic_url key though the field and getter are named url; toString leaves it
     * out.
     */
    @SerializedName("pay_pic_url")
    private String url;

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public long getApplyTs() {
        return applyTs;
    }

    public long getFinishedTs() {
        return finishedTs;
    }

    public double getAmount() {
        return amount;
    }

    public int getWdType() {
        return wdType;
    }

    public int getCoinWdType() {
        return coinWdType;
    }

    public int getCoinWdCost() {
        return coinWdCost;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "CashModel{" +
                "status=" + status +
                ", account='" + account + '\'' +
                ", applyTs=" + applyTs +
                ", finishedTs=" + finishedTs +
                ", amount=" + amount +
                ", wdType=" + wdType +
                ", coinWdType=" + coinWdType +
                ", coinWdCost=" + coinWdCost +
                ", userId=" + userId +
                ", id=" + id +
                '}';
    }
}
