/*
 * Parses a page of CashModel records from the "data" array plus the wwd and page_total integers.
 * Only the list has a getter, and it is null when "data" is missing; toString prints all three.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CashModelListResponse extends BaseResponse {
    @SerializedName("data")
    private ArrayList<CashModel> result;
    @SerializedName("wwd")
    private int wwd;
    @SerializedName("page_total")
    private int pageTotal;

    public ArrayList<CashModel> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "CashModel{" +
                "wwd=" + wwd +
                ", pageTotal=" + pageTotal +
                ", result=" + result +
                '}';
    }
}
