/*
 * Once registered as activity lifecycle callbacks, it logs each transition under one tag and keeps
 * a static count of started activities: onActivityStarted adds one and onActivityStopped removes
 * one. isAppForeground reads that count, so it is true while any activity sits between its start
 * and its stop.
 */
package clover.golden.redeem.rewards.match.tb.utils.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import clover.golden.redeem.rewards.match.tb.utils.Logger2;

/**
 * Logs each activity's lifecycle and counts the started activities, so background jobs can tell
 * whether the app is in the foreground.
 */
public class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ActivityLifecycle";

    /**
     * Example: going from A to B runs B's start (count 2) before A's stop (count 1), so the count
     * never touches zero during the switch.
     */
    private static int startedCount;

    public static boolean isAppForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger2.logDebug(TAG, "onCreated: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        Logger2.logDebug(TAG, "onStarted: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger2.logDebug(TAG, "onResumed: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger2.logDebug(TAG, "onPaused: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        Logger2.logDebug(TAG, "onStopped: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger2.logDebug(TAG, "onDestroyed: " + activity.getClass().getSimpleName());
    }
}
