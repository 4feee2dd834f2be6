/*
 * Reports whether the Wi-Fi or mobile network is connected, and turns any failure during the
 * lookup into false.
 */
package clover.golden.redeem.rewards.match.tb.base.common.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {


    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // Only these two network types are checked, so a device connected only through another
            // type, such as Ethernet, gets false.
            NetworkInfo NetInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo networkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (NetInfo.isConnected() || networkInfo.isConnected())
                return true;
            else
                return false;
        } catch (Throwable e) {
            // Any Throwable ends here as false, including a NullPointerException when either
            // lookup returns null.
            return false;
        }


    }


}
