/*
 * Holds one set of ad limits and freeze times that Gson reads from a JSON object, binding each int
 * field to the snake_case key in its annotation. A key missing from the JSON leaves its field at
 * 0, so callers cannot tell an absent value from an explicit zero. Only getters are offered, so
 * values stay as parsed. Being Serializable, an instance can be written out and restored whole
 * with Java serialization.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdsConfigModel implements Serializable {

    @SerializedName("rv_upper_limit")
    private int rvUpperLimit;
    @SerializedName("closeresult_inter_count_limit")
    private int closeresultInterCountLimit;
    /**
     * No getter returns this value; inside the class only toString reads it, while the _new and
     * _old keys below each have one.
     */
    @SerializedName("closeresult_inter_freeze_time")
    @Deprecated
    private int closeresultInterFreezeTime;
    @SerializedName("rv_change_inter_count")
    private int rvChangeInterCount;
    @SerializedName("closeresult_inter_freeze_time_new")
    private int closeresult_inter_freeze_time_new;
    @SerializedName("closeresult_inter_freeze_time_old")
    private int closeresult_inter_freeze_time_old;

    public int getRvUpperLimit() {
        return rvUpperLimit;
    }

    public int getCloseresultInterCountLimit() {
        return closeresultInterCountLimit;
    }

    public int getRvChangeInterCount() {
        return rvChangeInterCount;
    }

    public int getCloseresultInterFreezeTimeNew() {
        return closeresult_inter_freeze_time_new;
    }

    public int getCloseresultInterFreezeTimeOld() {
        return closeresult_inter_freeze_time_old;
    }

    @Override
    public String toString() {
        return "AdsConfigModel{" +
                "closeresultInterFreezeTime=" + closeresultInterFreezeTime +
                ", closeresultInterCountLimit=" + closeresultInterCountLimit +
                ", rvUpperLimit=" + rvUpperLimit +
                ", rvChangeInterCount=" + rvChangeInterCount +
                ", closeresult_inter_freeze_time_new=" + closeresult_inter_freeze_time_new +
                ", closeresult_inter_freeze_time_old=" + closeresult_inter_freeze_time_old +
                '}';
    }
}
