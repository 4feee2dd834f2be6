/*
 * Holds backend settings read by Gson, namely scratch card and slot machine counts plus three
 * hour-and-minute pairs. The two counts have getters, and every field appears in toString.
 */
package clover.golden.redeem.rewards.match.tb.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 后台配置取值
 * 系統通知開關,scratchCount,slotCount等
 */
public class NotificationConfig implements Serializable {
    //刮刮卡
    @SerializedName("scratch_card_count")
    private int scratchCount;
    //老虎机
    @SerializedName("slot_count")
    private int slotCount;
    /**
     * The recall_new_time hour and minute arrive as separate ints. A key missing from the JSON
     * leaves its int at 0.
     */
    @SerializedName("recall_new_time_hour")
    private int hour;
    @SerializedName("recall_new_time_minute")
    private int minute;

    @SerializedName("bonus_hour")
    private int bonusHour;
    @SerializedName("bonus_minute")
    private int bonusMinute;

    @SerializedName("lotto_hour")
    private int lottoHour;
    @SerializedName("lotto_minute")
    private int lottoMinute;

    public int getScratchCount() {
        return scratchCount;
    }

    public int getSlotCount() {
        return slotCount;
    }

    @Override
    public String toString() {
        return "NotificationConfig{" +
                "scratchCount=" + scratchCount +
                ", slotCount=" + slotCount +
                ", hour=" + hour +
                ", minute=" + minute +
                ", bonusHour=" + bonusHour +
                ", bonusMinute=" + bonusMinute +
                ", lottoHour=" + lottoHour +
                ", lottoMinute=" + lottoMinute +
                '}';
    }
}
