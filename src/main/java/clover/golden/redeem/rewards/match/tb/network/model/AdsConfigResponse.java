/*
 * Parses a response whose "organic" and "non-organic" objects each become an AdsConfigModel, next
 * to the code, msg and count inherited from BaseResponse. Either getter returns null when its key
 * is absent.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

public class AdsConfigResponse extends BaseResponse {

    @SerializedName("organic")
    private AdsConfigModel organicConfig;
    @SerializedName("non-organic")
    private AdsConfigModel nonOrganicConfig;

    public AdsConfigModel getOrganicConfig() {
        return organicConfig;
    }

    public AdsConfigModel getNonOrganicConfig() {
        return nonOrganicConfig;
    }

    @Override
    public String toString() {
        return "AdsConfigResponse{" +
                "organicConfig=" + organicConfig +
                ", nonOrganicConfig=" + nonOrganicConfig +
                '}';
    }
}
