/*
 * Checks for and opens the Facebook app by package name through DimenUtils and StoreNavigator, and
 * launches any installed package through its launch Intent.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import android.app.Activity;
import android.content.Intent;

import clover.golden.redeem.rewards.match.tb.base.common.helper.StoreNavigator;

public class AppLauncher {
    public static boolean isFacebookInstalled() {
        return DimenUtils.isAppInstalled("com.facebook.katana");
    }

    public static void openFacebook() {
        StoreNavigator.launchAppOrMarket("com.facebook.katana");
    }

    public static void startApp(Activity activity, String packageName) {
        // Any exception while resolving or starting the launch Intent is caught, so a failed
        // launch does nothing.
        try {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            activity.startActivity(intent);
        } catch (Exception e) {

        }
    }
}
