/*
 * Computes today's cap on cash from a Gson-loaded list of daily limits, indexed by whole days
 * since a start time. Once the days run past the list, the cap keeps growing by a fixed step per
 * day.
 */
package clover.golden.redeem.rewards.match.tb.config;

import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class MoneyLimit implements Serializable {
    @SerializedName("limits")
    private float[] limits;

    /**
     * 当日金额上限
     * <p>
     * 超出配置天数后，每天增加0.1
     *
     * @return : 返回当前金额上限
     */
    public float currentLimit() {
        long dayStartTime = UserStorage.getUser().getCreateTime();
        long saveStartTime = AppPreferences.getCashTimeMillis();

        // A stored cash start time of 0 means none was saved, so the account creation time is used
        // instead.
        long startTime = saveStartTime == 0L ? dayStartTime : saveStartTime;
        long now = TimeManager.getInstance().getCurrentTime();
        // Elapsed time is cut to whole days, so 36 hours gives index 1. With three limits, index 4
        // adds (4 - 3 + 1) = 2 steps of scaleByRate(0.1) to the scaled last limit. limits must
        // hold at least one value for either branch.
        int index = (int) ((now - startTime) / (24 * 60 * 60 * 1000));
        if (index < limits.length) {
            return RewardUtils.scaleByRate(limits[index]);
        } else {
            return (index - limits.length + 1) * RewardUtils.scaleByRate(0.1f)
                    + RewardUtils.scaleByRate(limits[limits.length - 1]);
        }
    }

    @Override
    public String toString() {
        return "MoneyLimit{" +
                "limits=" + Arrays.toString(limits) +
                '}';
    }
}
