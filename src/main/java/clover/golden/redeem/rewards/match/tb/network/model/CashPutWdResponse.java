/*
 * Parses ret, status and apply_ts next to BaseResponse's fields. Only applyTs has a getter and it
 * is 0 when absent; ret and status show only in toString.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

public class CashPutWdResponse extends BaseResponse {

    @SerializedName("ret")
    private int ret;
    @SerializedName("status")
    private int status;
    @SerializedName("apply_ts")
    private long applyTs;

    public long getApplyTs() {
        return applyTs;
    }

    @Override
    public String toString() {
        return "CashPutWdResponse{" +
                "ret=" + ret +
                ", status=" + status +
                ", appleTs=" + applyTs +
                '}';
    }
}
