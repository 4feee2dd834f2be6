/*
 * Adds a ret integer and a country_code string to BaseResponse's fields, each with a getter. A
 * missing ret reads as 0 and a missing country_code as null.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

public class ServerShieldResponse extends BaseResponse {

    @SerializedName("ret")
    private int ret;
    @SerializedName("country_code")
    private String countryCode;

    public int getRet() {
        return ret;
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public String toString() {
        return "ServerShieldResponse{" +
                "ret=" + ret +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
