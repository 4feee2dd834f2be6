/*
 * Reports whether a service class from this app's package is running, by scanning every running
 * service the ActivityManager lists.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtils {

    private static final String EMPTY = "";

    public static boolean isServiceRunning(Context context, Class<?> cls) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for as many entries as the system will list.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);
        if (serviceList == null || serviceList.isEmpty()) {
            return false;
        }
        android.os.Process.myPid();
        for (int i = 0; i < serviceList.size(); i++) {
            ActivityManager.RunningServiceInfo info = serviceList.get(i);
            // Both the class name and the package, hard-coded to this app's package, must match;
            // the first match returns true.
            if (info.service.getClassName().equals(cls.getName())
                    && "clover.golden.redeem.rewards.match.tb".equals(info.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
