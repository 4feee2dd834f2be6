/*
 * Runs an unbound service that startKeepService launches. On Android 8.0 and newer it shows a
 * foreground notification in onCreate, and it starts itself again when the user removes the app's
 * task.
 */
package clover.golden.redeem.rewards.match.tb.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import clover.golden.redeem.rewards.match.tb.ads.mopub.MopubSdk;
import clover.golden.redeem.rewards.match.tb.utils.notify.NotificationHelper;

public class KeepService extends Service {
    public static void startKeepService(Context context) {
        // Any exception from starting is swallowed, so callers get no signal when the service does
        // not start.
        try {
            Intent intent = new Intent(context, KeepService.class);
            //从Android 8.0开始，系统对后台程序做了诸多限制，
            //重要的一点变化就是：应用在8.0以后不允许创建后台Service，否则将会报错抛出异常
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // onCreate posts the foreground notification for this same version range.
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.showForegroundNotification(this, NotificationHelper.KEEP_ALIVE_NOTIFICATION);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so it exists only through start calls.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // The MoPub SDK is released before the service requests its own restart.
        MopubSdk.release();
        startKeepService(this);
    }
}
