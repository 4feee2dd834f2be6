/*
 * Sends analytics events when coin or cash totals cross milestones, and counts task completions.
 * Each report scans its thresholds from the highest down, stops at the first one the new value has
 * reached, and fires only if the old value was below it, so a jump across several milestones
 * reports just the highest. Counts sit in a static map until resetTaskCounts; two task names are
 * also written to StatisticalPrefs.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.StatisticalPrefs;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;

import java.util.HashMap;
import java.util.Map;

public class RewardTracker {
    private static final HashMap<String, Integer> taskCounts = new HashMap<>();
    /**
     * Both coin arrays start empty, so as initialized the coin scans send nothing.
     */
    private static int[] coinThresholds = {};
    private static int[] dailyCoinThresholds = {};
    /**
     * Must stay ascending, since the scan from the end takes the first value reached as the
     * highest.
     */
    private static float[] cashThresholds = {
            1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 4.0f,
            5.0f, 6.0f, 7.0f, 8.0f, 9.0f, 9.5f,
            10.0f, 11.0f, 12.0f, 20.0f, 25.0f,
            30.0f, 35.0f, 40.0f, 45.0f, 47.5f,
            49.5f, 50.0f, 51.0f, 55.0f
    };

    // 上报金币进度
    public static void reportCoinProgress(int previousValue, int currentValue) {
        // Daily values count from the stored start-of-day coins, e.g. 5,300 now with a start of
        // 5,000 gives 300.
        int currentDailyValue = currentValue - AppPreferences.getCoinDailyStartValue();
        final int previousDailyValue = previousValue - AppPreferences.getCoinDailyStartValue();

        // 检查每日金币阈值
        for (int i = dailyCoinThresholds.length - 1; i >= 0; i--) {
            if (currentDailyValue >= dailyCoinThresholds[i]) {
                if (previousDailyValue < dailyCoinThresholds[i]) {
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "daily_coin_over_" + dailyCoinThresholds[i]);
                }
                break;
            }
        }
        // Total milestones are checked only from 250000 coins on, after the daily check has
        // already run.
        if (currentValue < 250000) return;

        // 检查总金币阈值
        for (int i = coinThresholds.length - 1; i >= 0; i--) {
            if (currentValue >= coinThresholds[i]) {
                if (previousValue < coinThresholds[i]) {
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "coin_over_" + coinThresholds[i]);
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("coin_add_to", coinThresholds[i]);
                    StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), "coin_number", maps);
                }
                break;
            }
        }
    }

    // 上报钱的进度
    public static void reportCashProgress(float previousValue, float currentValue) {
        // For 2.0 to 5.5 the scan stops at 5.0 and 2.0 is below it, so only cash_over_5.0 is sent;
        // 4.5 to 4.8 stops at 4.0 and sends nothing.
        if (currentValue < 2.5f) return;
        // 检查现金阈值
        for (int i = cashThresholds.length - 1; i >= 0; i--) {
            if (currentValue >= cashThresholds[i]) {
                if (previousValue < cashThresholds[i]) {
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "cash_over_" + cashThresholds[i]);
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("money_add_to", cashThresholds[i]);
                    StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), "cash_number", maps);
                }
                break;
            }
        }
    }

    // 记录任务完成次数
    public static void recordTaskCompletion(String taskName) {
        // A null taskName throws from the switch. For Scratch and luckydoll the preference gets
        // the count plus one before the map update, so it equals the new in-memory count.
        switch (taskName) {
            case "Scratch":
            case "luckydoll":
                StatisticalPrefs prefs = StatisticalPrefs.getInstance();
                prefs.putInt(taskName, getTaskCount(taskName) + 1);
                break;
        }
        Integer count = taskCounts.get(taskName);
        if (count == null) {
            taskCounts.put(taskName, 1);
        } else {
            taskCounts.put(taskName, count + 1);
        }
    }


    // 获取任务完成次数
    public static int getTaskCount(String taskName) {
        Integer count = taskCounts.get(taskName);
        if (count == null) {
            return 0;
        }
        return count;
    }

    // 重置任务完成次数
    public static void resetTaskCounts() {
        taskCounts.clear();
    }
}
