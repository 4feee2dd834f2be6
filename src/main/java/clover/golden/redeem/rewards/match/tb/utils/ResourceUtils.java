package clover.golden.redeem.rewards.match.tb.utils;

import android.content.Context;
import android.content.res.Resources;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;

public class ResourceUtils {
    public static String[] getStringArray2(int resId) {
        return getResources2().getStringArray(resId);
    }

    public static String getString2(int resId) {
        return MoneyApplication.getAppContext().getString(resId);
    }


    public static Resources getResources2() {
        return MoneyApplication.getAppContext().getResources();
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getResources2().getString(resId, formatArgs);
    }

    public static int getStringResId(Context context,String resName) {

        int resId = context.getResources().getIdentifier(resName,
                "string", context.getPackageName());
        return resId;
    }

    public static String getResourceName2(int id) {
        return getResources2().getResourceName(id);
    }
}
