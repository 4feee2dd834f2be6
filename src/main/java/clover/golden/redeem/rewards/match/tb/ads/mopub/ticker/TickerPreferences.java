/*
 * Wraps one SharedPreferences file whose name and mode a subclass supplies. The constructor calls
 * the abstract getters before any subclass constructor body runs, so they must not depend on
 * subclass fields; the shown ones return constants. The context arguments are not read. Writes use
 * commit, so they block until stored and return whether that succeeded.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.ticker;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class TickerPreferences {
    private SharedPreferences prefs = null;

    public TickerPreferences(Context context) {
        prefs = context.getSharedPreferences(getPrefsName(context), getMode(context));
    }

    public boolean saveInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public int getInt(Context context, String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public boolean saveLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    protected abstract int getMode(Context context);

    protected abstract String getPrefsName(Context context);
}
