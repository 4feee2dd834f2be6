package clover.golden.redeem.rewards.match.tb.ads;

import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;

public class AdTimer {

    public static boolean shouldShowAd() {
        int doubleCoinFreezeTime = AppPreferences.getDoubleCoinFreezeTime();

        long doubleCoinUsedTime = AppPreferences.getDoubleCoinUsedTime();

        // Example: a 30-minute freeze is 1,800,000 ms. An ad is due only after that gap and while
        // canDoubleReward allows it.
        long currentTime = TimeManager.getInstance().getCurrentTime();

        // Freeze time is in minutes.
        return (currentTime - doubleCoinUsedTime > doubleCoinFreezeTime * 60 * 1000) && AppPreferences.canDoubleReward();
    }

    public static void resetTimer() {
        // Restarts the freeze window measured by shouldShowAd and counts one more doubled reward.
        AppPreferences.saveDoubleCoinUsedTime();
        AppPreferences.incrementDoubleRewardCount();
    }

    /**
     * @return The multiple the double button offers, from the remote config (2 when unset).
     */
    public static int getDoubleMultiple() {
        return AppPreferences.getMultipleCoinConfig();
    }

    /**
     * @return How many times in a row the double offer was skipped.
     */
    public static int getDoubleSkipCount() {
        return AppPreferences.getMultipleCoinNotClick();
    }

    /**
     * @param count The new skip count to be saved.
     */
    public static void setDoubleSkipCount(int count) {
        AppPreferences.setMultipleCoinNotClick(count);
    }
}
