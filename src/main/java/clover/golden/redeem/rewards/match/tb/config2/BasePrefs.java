/*
 * Wraps one private SharedPreferences file, named by the subclass, with typed getters and setters.
 * The file is opened through MoneyApplication.getAppContext() in the constructor, so that context
 * must exist before any subclass is built. Writes use apply, so values change in memory at once
 * and reach disk later.
 */
package clover.golden.redeem.rewards.match.tb.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;

public abstract class BasePrefs {

    private SharedPreferences prefs;

    /**
     * The constructor is package-private, so only classes in this package can extend it.
     */
    BasePrefs(String prefsName) {
        prefs = MoneyApplication.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * A null or empty key returns false without reading the file.
     */
    public boolean contains(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return prefs.contains(key);
    }


    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Removes every key in this file, not just those of one feature.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }

}
