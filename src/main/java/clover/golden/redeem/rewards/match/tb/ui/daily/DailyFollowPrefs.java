/*
 * Saves the daily follow value as an int under a fixed key in the default MMKV store.
 */
package clover.golden.redeem.rewards.match.tb.ui.daily;

import com.tencent.mmkv.MMKV;

public class DailyFollowPrefs {
    public static void saveFollow(int value) {
        putInt(value, "KEY_DAILY_FOLLOW");
    }

    private static void putInt(int value, String key) {
        MMKV.defaultMMKV().putInt(key, value);
    }
}
