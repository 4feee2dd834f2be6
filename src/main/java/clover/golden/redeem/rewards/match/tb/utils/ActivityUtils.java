package clover.golden.redeem.rewards.match.tb.utils;

import android.app.Activity;

public class ActivityUtils {

    /**
     * An activity is alive while it exists and is neither finishing nor destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isAlive(Activity activity) {
        return isActivityAlive(activity);
    }
}
