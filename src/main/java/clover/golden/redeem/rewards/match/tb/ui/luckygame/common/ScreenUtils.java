/*
 * Supplies display facts: API-level flags, a cached density scale, the layout direction, and the
 * navigation bar's height and presence. getNavBarHeight measures the bar from display metrics when
 * given an Activity on API 17+. Otherwise it falls back to getNavigationBarHeight, which first
 * asks hasNavigationBar and then reads the platform dimension resource.
 */
package clover.golden.redeem.rewards.match.tb.ui.luckygame.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;

import java.lang.reflect.Method;

public class ScreenUtils {
    public static final boolean IS_JELLY_BEAN_MR1 = Build.VERSION.SDK_INT >= 17;
    public static final boolean IS_KITKAT = Build.VERSION.SDK_INT >= 19;
    public static final boolean IS_LOLLIPOP = Build.VERSION.SDK_INT >= 21;
    /**
     * Holds -1 until getDensity first runs; after that the computed scale is reused for the rest
     * of the process.
     */
    private static float cachedDensity = -1;
    private static final String LOG_TAG = "b";

    public static float getDensity() {
        if (cachedDensity > 0) {
            return cachedDensity;
        }
        DisplayMetrics metrics = MoneyApplication.getAppContext().getResources().getDisplayMetrics();
        // 使用实际密度动态映射 dp(pt) 和 px
        cachedDensity = metrics.densityDpi * 1.0f / DisplayMetrics.DENSITY_DEFAULT;
        return cachedDensity;
    }

    @TargetApi(17)
    public static boolean isRtl() {
        Configuration config = MoneyApplication.getAppContext().getResources().getConfiguration();
        // The && short-circuits below API 17, so getLayoutDirection is never called there and the
        // result is false.
        boolean isRtl = IS_JELLY_BEAN_MR1
                && config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        return isRtl;
    }

    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        int result = 0;
        if (!hasNavigationBar(context)) {
            Log.i(LOG_TAG, "no navbar");
            return result;
        }
        int resourceId = resources
                .getIdentifier("navigation_bar_height", "dimen", "android");
        // A non-positive identifier means the portrait dimension is absent, so the landscape one
        // is tried; if both are absent the height stays 0.
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        } else {
            resourceId = resources.getIdentifier("navigation_bar_height_landscape",
                    "dimen", "android");
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    public static int getNavBarHeight(Context context) {
        if (context == null) {
            return 0;
        }

        if (context instanceof Activity
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Activity activity = (Activity) context;

            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            // The bar is the difference between the full display height and the height available
            // to the app. For example, 2340 real and 2214 usable gives 126 pixels, and a bar that
            // takes width rather than height gives 0.
            if (realHeight > usableHeight) {
                return realHeight - usableHeight;
            } else {
                return 0;
            }
        } else {
            return getNavigationBarHeight(context);
        }
    }

    /**
     * Starts from true. On API 19+ the platform flag config_showNavigationBar replaces that value
     * when the resource exists, and the property qemu.hw.mainkeys set to "1" then forces false. A
     * device with a permanent menu key is always reported as having no bar.
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = true;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                String navBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
                Resources resources = context.getResources();
                int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
                if (id != 0) {
                    hasNavigationBar = resources.getBoolean(id);
                    if ("1".equals(navBarOverride)) {
                        return false;
                    }
                }
            } catch (Throwable t) {
                // keep the current value and fall back to the menu key check
            }
        }
        ViewConfiguration config = ViewConfiguration.get(context);
        return !config.hasPermanentMenuKey() && hasNavigationBar;
    }
}
