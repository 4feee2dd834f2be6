/*
 * Wraps the UpdateModel parsed from "data" with BaseResponse's fields; getModel returns null when
 * that key is absent.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

public class UpdateResponse extends BaseResponse {
   @SerializedName("data")
    private UpdateModel model;

    public UpdateModel getModel() {
        return model;
    }

    @Override
    public String toString() {
        return "UpdateBean{" +
                "model=" + model +
                '}';
    }
}
