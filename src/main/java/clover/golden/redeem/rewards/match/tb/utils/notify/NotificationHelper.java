/*
 * Builds and posts the app's notifications along one path: the public show methods pick title and
 * text, builder makes the channel, the LoadingActivity intent and the NotificationCompat builder,
 * and post hands the result to NotificationManager under the given id. The id is both the
 * notification id and the intent's NOTIFY_KEY, so posting again with the same id replaces the
 * shown notification and its target. showForegroundNotification adds the ongoing flag and, for a
 * Service, promotes it to the foreground instead of posting.
 */
package clover.golden.redeem.rewards.match.tb.utils.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

/**
 * Every notification opens LoadingActivity with its own id as NOTIFY_KEY, which LoadingActivity
 * turns into the page to show (4099 slot, 4102 daily coins, 4104 cash crazy).
 */
public class NotificationHelper {
    public static final int KEEP_ALIVE_NOTIFICATION = 4096;

    /**
     * Every notification uses this one channel; on Android O and above it must exist before
     * posting, which builder makes sure of each time.
     */
    private static final String CHANNEL_ID = "rewards";

    /**
     * 4098 scratch cards ready, 4099 slot spins, 4102 daily coins.
     */
    public static void showNotification(int id) {
        // Any id other than these three posts nothing.
        if (id == 4098) {
            notify(id, R.string.notify_scratch_title, R.string.notify_scratch_content);
        } else if (id == 4099) {
            notify(id, R.string.notify_slot_title, R.string.notify_slot_content);
        } else if (id == 4102) {
            notify(id, R.string.notify_daily_title, R.string.notify_daily_content);
        }
    }

    public static void showCashCrazyNotification(int id) {
        notify(id, R.string.notify_cash_crazy_title, R.string.notify_cash_crazy_content);
    }

    public static void showCoinCashNotification(int id) {
        notify(id, R.string.notify_coin_cash_title, R.string.notify_coin_cash_content);
    }

    /**
     * A friend's cash share: the server's title and text, with the amount beside them. It opens the
     * cash crazy page.
     */
    public static void showCashNotification(String title, String content, float money) {
        Context context = MoneyApplication.getAppContext();
        // The fixed id 4104 means a new cash share replaces the previous one instead of stacking
        // beside it.
        post(context, 4104, builder(context, 4104, title, content).setSubText(MoneyFormatter.formatPrice(money)).build());
    }

    /**
     * Given the service itself, the notification makes it a foreground service; any other context
     * only posts it.
     */
    public static void showForegroundNotification(Context context, int id) {
        Notification notification = builder(context, id, context.getString(R.string.app_name),
                context.getString(R.string.notify_keep_alive_content)).setOngoing(true).build();
        // startForeground posts the notification itself, so post is not called for a Service.
        if (context instanceof Service) {
            ((Service) context).startForeground(id, notification);
        } else {
            post(context, id, notification);
        }
    }

    private static void notify(int id, int titleRes, int contentRes) {
        Context context = MoneyApplication.getAppContext();
        post(context, id, builder(context, id, context.getString(titleRes), context.getString(contentRes)).build());
    }

    private static NotificationCompat.Builder builder(Context context, int id, String title, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // createNotificationChannel on an id that already exists leaves the channel as it is, so
        // repeating it for each notification changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notify_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.putExtra("NOTIFY_KEY", id);
        // NEW_TASK lets the application context start an activity, and SINGLE_TOP reuses
        // LoadingActivity when it is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The id as request code keeps one notification's extras from replacing another's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // setAutoCancel removes the notification once its content intent is tapped.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.star_on)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
    }

    private static void post(Context context, int id, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no manager the notification is dropped without an error.
        if (manager != null) {
            manager.notify(id, notification);
        }
    }
}
