/*
 * Checks whether a connected network of a given type exists, using the application context's
 * ConnectivityManager, and makes an activity's system bars transparent. isNetworkConnected picks
 * an API-21 path that walks getAllNetworks or an older path that walks getAllNetworkInfo. Both
 * paths apply matchesNetwork to each entry and stop at the first match. Exceptions inside either
 * path are printed and reported as not connected.
 */
package clover.golden.redeem.rewards.match.tb.ui.luckygame.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;

import java.util.regex.Pattern;

public final class NetworkUtils {

    private static final Pattern TRIM_PATTERN =
            Pattern.compile("^[\\s|\\p{javaSpaceChar}]*(.*)[\\s|\\p{javaSpaceChar}]*$");

    private static final int[] PAIR_BUFFER = new int[2];

    /**
     * Does nothing below API 21. Adds layout flags so content extends under the status and
     * navigation bars. It also clears the translucent flags and sets
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, because the window paints the transparent bar colours set
     * at the end only when those flags are in that state.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void makeBarsTransparent(Activity activity) {
        if (ScreenUtils.IS_LOLLIPOP) {
            Window w = activity.getWindow();
            WindowManager.LayoutParams attr = w.getAttributes();
            attr.systemUiVisibility = attr.systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
            w.setNavigationBarColor(Color.TRANSPARENT);
        }
    }
    /**
     * Pass -1 to accept any connected network, or a ConnectivityManager type constant to require
     * that type; returns false when the service is unavailable.
     */
    public static boolean isNetworkConnected(int networkType) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) MoneyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        if (ScreenUtils.IS_LOLLIPOP) {
            return hasConnectedNetwork21(connectivityManager, networkType);
        }
        return hasConnectedNetworkLegacy(connectivityManager, networkType);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean hasConnectedNetwork21(ConnectivityManager manager, int networkType) {
        try {
            Network[] networks = manager.getAllNetworks();
            if (networks != null) {
                for (Network network : networks) {
                    NetworkInfo networkInfo = manager.getNetworkInfo(network);
                    // Entries with no info or no state are skipped rather than ending the search,
                    // so one unreadable network does not hide a later connected one.
                    if (networkInfo == null || networkInfo.getState() == null
                            || !matchesNetwork(networkInfo, networkType)) {
                        continue;
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static boolean hasConnectedNetworkLegacy(ConnectivityManager manager,
                                                    int networkType) {
        try {
            NetworkInfo[] infos = manager.getAllNetworkInfo();
            if (infos != null) {
                for (NetworkInfo info : infos) {
                    if (info.getState() == null) {
                        continue;
                    }

                    if (matchesNetwork(info, networkType)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A network counts only when it is connected, not merely present; for example, a Wi-Fi entry
     * that is still connecting fails this test.
     */
    private static boolean matchesNetwork(NetworkInfo info, int networkType) {
        return (networkType == -1 || info.getType() == networkType)
                && info.isConnected();
    }

}
