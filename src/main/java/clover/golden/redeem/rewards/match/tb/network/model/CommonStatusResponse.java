/*
 * Wraps the CommonStatus parsed from "data" together with BaseResponse's fields; the getter
 * returns null when "data" is absent.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

public class CommonStatusResponse extends BaseResponse {
    @SerializedName("data")
    private CommonStatus commonStatus;

    public CommonStatus getCommonStatus() {
        return commonStatus;
    }

}
