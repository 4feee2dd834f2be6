/*
 * Stores one boolean flag in a private SharedPreferences file, which the AppsFlyer conversion
 * callbacks set from the install attribution result.
 */
package clover.golden.redeem.rewards.match.tb.statistical;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    private static final String PREFERENCES_NAME_HELPER = "_statistical_lib_preference";
    private static final String PREFS_KEY_USER_NAT = "PREFS_KEY_USER_NAT";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME_HELPER, Context.MODE_PRIVATE);
    }

    public static boolean isUserNat(Context context) {
        // Defaults to true while nothing has been stored.
        return getPrefs(context).getBoolean(PREFS_KEY_USER_NAT, true);
    }

    public static void setUserNat(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(PREFS_KEY_USER_NAT, value).apply();
    }

    /**
     * True until setUserNat has been called once with either value, because only the key's
     * presence is checked.
     */
    public static boolean isFirstLaunch(Context context) {
        return !getPrefs(context).contains(PREFS_KEY_USER_NAT);
    }
}
