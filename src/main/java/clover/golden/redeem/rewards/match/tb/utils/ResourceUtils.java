/*
 * Reads strings and resources through the application context from MoneyApplication, so only the
 * lookup of an id by name needs a caller's context.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import android.content.Context;
import android.content.res.Resources;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;

public class ResourceUtils {
    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    public static String getString(int resId) {
        return MoneyApplication.getAppContext().getString(resId);
    }


    public static Resources getResources() {
        return MoneyApplication.getAppContext().getResources();
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        // formatArgs fill the resource's format specifiers as in String.format.
        return getResources().getString(resId, formatArgs);
    }

    public static int getStringResId(Context context,String resName) {

        // getIdentifier returns 0 when no string resource has that name in this package.
        int resId = context.getResources().getIdentifier(resName,
                "string", context.getPackageName());
        return resId;
    }

    public static String getResourceName(int id) {
        return getResources().getResourceName(id);
    }
}
