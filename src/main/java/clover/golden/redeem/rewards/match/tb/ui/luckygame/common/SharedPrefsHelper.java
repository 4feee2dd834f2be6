/*
 * Hands out one shared helper that reads booleans from a private SharedPreferences file named by
 * the caller.
 */
package clover.golden.redeem.rewards.match.tb.ui.luckygame.common;

import android.content.Context;

public class SharedPrefsHelper {
    private static Context appContext;
    private static String prefsName;

    private SharedPrefsHelper() { }

    private static class InstanceHolder {
        private static final SharedPrefsHelper INSTANCE = new SharedPrefsHelper();
    }

    /**
     * Each call replaces the context and file name for every holder of the instance, so reads use
     * whatever the latest caller passed.
     */
    public static SharedPrefsHelper getInstance(Context context, String name) {
        appContext = context;
        prefsName = name;
        return InstanceHolder.INSTANCE;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
