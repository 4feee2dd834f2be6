/*
 * Persists lucky-game counters and flags in the default MMKV store and exposes the step configs
 * chosen from ConfigStorage. Callers run initDefaults once, then read and update spin counts, the
 * no-dollar streak, the countdown state and a click counter. Every value is read back from storage
 * on each call, so the class keeps no in-memory state.
 */
package clover.golden.redeem.rewards.match.tb.ui.luckygame.common;

import clover.golden.redeem.rewards.match.tb.config.ConfigStorage;
import clover.golden.redeem.rewards.match.tb.config.LuckyCoinConfig;
import clover.golden.redeem.rewards.match.tb.config.LuckyDollarsConfig;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import com.tencent.mmkv.MMKV;

public class LuckyGameStorage {
    /**
     * Seeds both counts only on first run. Because setLuckyCount calls markInit, a second call
     * finds hasInit true and leaves the stored counts untouched.
     */
    public static void initDefaults() {
        if (!hasInit()) {
            // 默认免费 3 次
            setLuckyCount(3);
            // 免费次数 3
            setFreeCountLucky(3);
        }
    }

    public static void resetNoDollarCount() {
        MMKV.defaultMMKV().putInt("KEY_NO_DOLLAR_COUNT", 0);
    }

    public static void incrementNoDollarCount() {
        int count = getNoDollarCount();
        count += 1;
        MMKV.defaultMMKV().putInt("KEY_NO_DOLLAR_COUNT", count);
    }

    /**
     * Returns -1 when the key was never written, which canShowNoDollar treats as allowed; the
     * first increment from that state stores 0.
     */
    public static int getNoDollarCount() {
        return MMKV.defaultMMKV().getInt("KEY_NO_DOLLAR_COUNT", -1);
    }

    /**
     * Example with a freeze count of 3: a never-written value (-1) gives true, stored values 0, 1
     * and 2 give false, and 3 or more give true again until resetNoDollarCount stores 0.
     */
    public static boolean canShowNoDollar() {
        int freezeNum = ConfigStorage.getDollarFreezeCount();
        if (LuckyGameStorage.getNoDollarCount() == -1 || LuckyGameStorage.getNoDollarCount() >= freezeNum) {
            return true;
        }
        return false;
    }


    public static void setCountDownRunning(boolean flag) {
        MMKV.defaultMMKV().encode("KEY_IS_COUNT_DOWN_RUNNING", flag);
    }

    public static boolean isCountDownRunning() {
        return MMKV.defaultMMKV().decodeBool("KEY_IS_COUNT_DOWN_RUNNING");
    }

    public static void setRestoreCountdownStartTime(long startTime) {
        MMKV.defaultMMKV().encode("KEY_RESTORE_COUNTDOWN_START_TIME", startTime);
    }

    public static long getRestoreCountdownStartTime() {
        return MMKV.defaultMMKV().decodeLong("KEY_RESTORE_COUNTDOWN_START_TIME");
    }


    public static int getFreeCountLucky() {
        return MMKV.defaultMMKV().getInt("KEY_FREE_COUNT_LUCKY", 3);
    }

    public static void setFreeCountLucky(int freeCount) {
        MMKV.defaultMMKV().encode("KEY_FREE_COUNT_LUCKY", freeCount);
    }


    public static boolean hasInit() {
        return MMKV.defaultMMKV().decodeBool("KEY_HAS_INIT");
    }

    public static void markInit() {
        MMKV.defaultMMKV().encode("KEY_HAS_INIT", true);
    }

    /**
     * Unlike getFreeCountLucky, this falls back to 0 when unset, so the count reads as 3 only
     * after initDefaults has stored it.
     */
    public static int getLuckyCount() {
        return MMKV.defaultMMKV().decodeInt("KEY_LUCKY_COUNT");
    }

    public static void setLuckyCount(int count) {
        markInit();
        MMKV.defaultMMKV().encode("KEY_LUCKY_COUNT", count);
    }




    /**
     * Returns false whenever the reward threshold check fails, without loading the config;
     * otherwise the selected step's isDollarWin decides.
     */
    public static boolean isLuckyAvailable() {
        //判断当前是否低于奖励阈值，否不显示
        if (!RewardUtils.isBelowRewardThreshold()) return false;

        //获取状态
        return ConfigStorage.loadLuckyCoinDollarConfig().selectStep().isDollarWin();

    }

    public static LuckyDollarsConfig getLuckyConfig() {
        return ConfigStorage.loadLuckyDollarConfig().selectStep();

    }

    public static LuckyCoinConfig getRewardConfig() {
        return ConfigStorage.loadLuckyCoinConfig().selectStep();
    }


    public static int getLuckyClickCount() {
        return MMKV.defaultMMKV().getInt("KEY_LUCKY_CLICK_COUNT", 0);
    }

    public static void incrementLuckyClickCount() {
        int count = getLuckyClickCount();
        count += 1;
        MMKV.defaultMMKV().putInt("KEY_LUCKY_CLICK_COUNT", count);
    }


}
