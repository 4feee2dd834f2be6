/*
 * Holds a wd_type, wd_id and create_ts triple parsed by Gson. The first two have getters, while
 * create_ts, a long, is read only by toString. A missing key leaves its value at 0.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CashTsData implements Serializable {
    @SerializedName("wd_type")
    private int wdType;
    @SerializedName("wd_id")
    private int wdId;
    @SerializedName("create_ts")
    private long createTs;

    public int getWdType() {
        return wdType;
    }

    public int getWdId() {
        return wdId;
    }

    @Override
    public String toString() {
        return "CashTsData{" +
                "wdType=" + wdType +
                ", wdId=" + wdId +
                ", createTs=" + createTs +
                '}';
    }
}
