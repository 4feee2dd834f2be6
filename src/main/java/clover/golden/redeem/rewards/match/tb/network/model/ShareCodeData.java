/*
 * Holds an id and the ivee_order integer parsed by Gson. Both are read-only through getters and
 * are 0 when their keys are absent.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareCodeData implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("ivee_order")
    private int ivee_order;

    public int getId() {
        return id;
    }

    public int getIveeOrder() {
        return ivee_order;
    }

    @Override
    public String toString() {
        return "ShareCodeData{" +
                "id=" + id +
                ", ivee_order=" + ivee_order +
                '}';
    }
}
