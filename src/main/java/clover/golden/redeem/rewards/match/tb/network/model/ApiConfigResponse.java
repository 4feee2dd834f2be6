/*
 * Pairs two ApiConfigModel objects from the "organic" and "non-organic" keys with BaseResponse's
 * status fields. The field apiConfigModel backs getOrganicConfigModel and nonApiConfigModel backs
 * getNonOrganicConfigModel, and each is null when its key is absent.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

public class ApiConfigResponse extends BaseResponse {
    @SerializedName("organic")
    private ApiConfigModel apiConfigModel;

    @SerializedName("non-organic")
    private ApiConfigModel nonApiConfigModel;

    public ApiConfigModel getOrganicConfigModel() {
        return apiConfigModel;
    }

    public ApiConfigModel getNonOrganicConfigModel() {
        return nonApiConfigModel;
    }

    @Override
    public String toString() {
        return "ApiConfigResponse{" +
                "apiConfigModel=" + apiConfigModel +
                ", nonApiConfigModel=" + nonApiConfigModel +
                '}';
    }
}
