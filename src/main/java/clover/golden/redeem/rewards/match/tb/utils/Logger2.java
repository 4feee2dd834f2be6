/*
 * Thin wrappers around android.util.Log that write only when the private enabled flag is true; the
 * flag starts as false.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import android.util.Log;

public class Logger2 {

    /**
     * Tag used by debug and logError, which take no tag of their own.
     */
    public static final String TAG = "g";

    private static boolean enabled;

    public static void verbose(String tag, String message) {
        if (enabled) {
            // Prefixing with an empty string turns null tags and messages into the text "null", so
            // Log never receives a null argument.
            Log.v("" + tag, "" + message);
        }
    }

    public static void debug(String message) {
        if (enabled) {
            Log.d(TAG, "" + message);
        }
    }

    public static void logDebug(String tag, String message) {
        if (enabled) {
            Log.d("" + tag, "" + message);
        }
    }

    public static void logDebugThrowable(String tag, final Throwable throwable) {
        if (enabled) {
            Log.d("" + tag, "", throwable);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i("" + tag, "" + message);
        }
    }

    public static void logError(Throwable throwable) {
        if (enabled) {
            Log.e(TAG, "" + throwable);
        }
    }

    public static void logErrorMessage(String tag, String message) {
        if (enabled) {
            Log.e("" + tag, "" + message);
        }
    }

}
