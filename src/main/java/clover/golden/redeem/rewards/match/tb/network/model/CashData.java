/*
 * Holds a status, an amount, a ct_id and two timestamps, either parsed by Gson from the listed
 * keys or built through the constructor. Status and money can be changed later through setters,
 * while ct_id and both timestamps stay as they were first set.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CashData implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("money")
    private float money;
    @SerializedName("ct_id")
    private int ct_id;
    @SerializedName("apply_ts")
    private long applyTs;
    @SerializedName("wd_ts")
    private long wdTs;

    /**
     * Copies each argument into its field unchanged, with no range or sign check, so a negative
     * money or a zero timestamp is stored as given.
     */
    public CashData(int status, float money, int ctID, long applyTs, long wdTs) {
        this.status = status;
        this.money = money;
        ct_id = ctID;
        this.applyTs = applyTs;
        this.wdTs = wdTs;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getCtId() {
        return ct_id;
    }

    public long getApplyTs() {
        return applyTs;
    }

    public long getWdTs() {
        return wdTs;
    }

    @Override
    public String toString() {
        return "Data{" +
                "status=" + status +
                ", money=" + money +
                ", ct_id=" + ct_id +
                ", applyTs=" + applyTs +
                ", wdTs=" + wdTs +
                '}';
    }
}
