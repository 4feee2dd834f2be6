/*
 * Detects the first check of each UTC calendar day. It keeps the last seen date in prefs and, when
 * that date changes, resets the daily cash guide flag and the rewarded-ad show count.
 */
package clover.golden.redeem.rewards.match.tb.config2;

import android.text.TextUtils;

import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.ads.mopub.config.AdPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class StatisticalPrefs extends BasePrefs {
    private static final StatisticalPrefs instance = new StatisticalPrefs("clover.golden.redeem.rewards.match.tb.STATISTICAL_PREF");
    /**
     * Kept in memory only: false until checkDailyReset runs in this process, and unchanged between
     * checks.
     */
    private boolean firstToday;
    /**
     * Set to UTC in the constructor, so days roll over at UTC midnight whatever the device time
     * zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private Date date = new Date();

    private StatisticalPrefs(String name) {
        super(name);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static StatisticalPrefs getInstance() {
        return instance;
    }

    /**
     * Uses TimeManager's current time, not the device clock directly, to build the yyyy-MM-dd
     * string.
     */
    public void checkDailyReset() {
        final long currentTime = TimeManager.getInstance().getCurrentTime();
        date.setTime(currentTime);
        String dateString = dateFormat.format(date);
        // Read before the flag is written, so this is true on the first check of each new day.
        String lastDate = getString("KEY_DAILY_DATE_FLAG", "");
        firstToday = !TextUtils.equals(dateString, lastDate);
        if (!TextUtils.equals(dateString, lastDate)) {
            putString("KEY_DAILY_DATE_FLAG", dateString);
            AppPreferences.setDailyCashTaskFirstMoneyGuide(true);
            AdPrefs.setRvCurrentShowCount(0);
        }
    }

    public boolean isFirstToday() {
        return firstToday;
    }
}
