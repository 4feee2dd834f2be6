/*
 * Reads and writes ad limits, freeze times, show counts and last-show times in the private
 * SharedPreferences file AmberAd_Preference, reached through the application context. Every call
 * fetches the preferences again instead of holding them in a field. Setters use apply(), which
 * updates the in-memory value at once and writes to disk in the background, so a get right after a
 * set sees the new value. The reward video show count also posts an EventBus string event when it
 * reaches its limit value.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.config;

import android.content.Context;
import android.content.SharedPreferences;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;

import org.greenrobot.eventbus.EventBus;

public class AdPrefs {

    private static SharedPreferences prefs() {
        return MoneyApplication.getAppContext().getSharedPreferences("AmberAd_Preference", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor editor() {
        return prefs().edit();
    }

    // 限制次数
    private static final String PREF_AD_COUNT_LIMIT = "pref_ad_count_limit";
    public static void setAdCountLimit(int count) {
        editor().putInt(PREF_AD_COUNT_LIMIT, count).apply();
    }
    public static int getAdCountLimit() {
        // Returns 20 when nothing has been stored.
        return prefs().getInt(PREF_AD_COUNT_LIMIT, 20);
    }


    // 冻结时间(新)
    private static final String PREF_AD_FREEZE_TIME_NEW = "pref_ad_freeze_time_new";
    public static void setFreezeTimeNew(int time) {
        editor().putInt(PREF_AD_FREEZE_TIME_NEW, time).apply();
    }
    public static int getFreezeTimeNew() {
        // Returns 120 when nothing has been stored.
        return prefs().getInt(PREF_AD_FREEZE_TIME_NEW, 120);
    }

    // 冻结时间(高)
    private static final String PREF_AD_FREEZE_TIME_HIGH = "pref_ad_freeze_time_high";
    public static void setFreezeTimeHigh(int time) {
        editor().putInt(PREF_AD_FREEZE_TIME_HIGH, time).apply();
    }
    public static int getFreezeTimeHigh() {
        // Returns 60 when nothing has been stored.
        return prefs().getInt(PREF_AD_FREEZE_TIME_HIGH, 60);
    }


    // 激励视频限制次数
    private static final String PREF_RV_AD_SHOW_LIMIT_COUNT = "pref_rv_ad_show_limit_count";
    public static void setRvShowLimitCount(int count) {
        editor().putInt(PREF_RV_AD_SHOW_LIMIT_COUNT, count).apply();
    }

    // 上一次展示时间
    private static final String PREF_AD_LAST_SHOW_TIME = "pref_ad_last_show_time";
    public static void setLastShowTime(long lastShowTime) {
        editor().putLong(PREF_AD_LAST_SHOW_TIME, lastShowTime).apply();
    }
    public static long getLastShowTime() {
        // With no stored value this returns the current time, so now minus the result is about 0.
        // A caller therefore sees no elapsed time, as if an ad had just been shown.
        return prefs().getLong(PREF_AD_LAST_SHOW_TIME, System.currentTimeMillis());
    }

    // 当前展示次数
    private static final String PREF_AD_CURRENT_SHOW_COUNT = "pref_ad_current_show_count";
    public static void setCurrentShowCount(int count) {
        editor().putInt(PREF_AD_CURRENT_SHOW_COUNT, count).apply();
    }
    public static int getCurrentShowCount() {
        // Returns 0 when nothing has been stored.
        return prefs().getInt(PREF_AD_CURRENT_SHOW_COUNT, 0);
    }



    // 激励视频上一次展示时间
    private static final String PREF_RV_AD_LAST_SHOW_TIME = "pref_rv_ad_last_show_time";
    public static void setRvLastShowTime(long lastShowTime) {
        editor().putLong(PREF_RV_AD_LAST_SHOW_TIME, lastShowTime).apply();
    }

    // 激励视频当前展示次数
    private static final String PREF_RV_AD_CURRENT_SHOW_COUNT = "pref_rv_ad_current_show_count";
    /**
     * The count is stored first. Only a value of exactly 20 also passes EVENT_RV_LIMIT_PLAY_OTHER
     * to EventBus.post. Writing 20 twice sends it twice, and skipping over 20 never sends it.
     */
    public static void setRvCurrentShowCount(int count) {
        editor().putInt(PREF_RV_AD_CURRENT_SHOW_COUNT, count).apply();
        if (count == 20) {
            EventBus.getDefault().post("EVENT_RV_LIMIT_PLAY_OTHER");
        }
    }
    public static int getRvCurrentShowCount() {
        // Returns 0 when nothing has been stored.
        return prefs().getInt(PREF_RV_AD_CURRENT_SHOW_COUNT, 0);
    }

}
