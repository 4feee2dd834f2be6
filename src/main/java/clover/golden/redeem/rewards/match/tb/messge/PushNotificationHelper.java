/*
 * Turns push payloads into app actions: an incoming FCM message may raise one of two
 * notifications, and a bundle handed to an activity may open the cash crazy page. Both paths read
 * a JSON string under "content", parse it with Gson into PushPayload and branch on its type; any
 * exception while parsing or acting is swallowed. One lazily created instance serves all callers.
 */
package clover.golden.redeem.rewards.match.tb.messge;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.helper.CashCrazyHelper;
import clover.golden.redeem.rewards.match.tb.utils.notify.NotificationHelper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class PushNotificationHelper {

    private static PushNotificationHelper instance;

    public static PushNotificationHelper getInstance() {
        if (instance == null) {
            // The lock is taken only while no instance exists yet; the second check stops two
            // threads that both saw null from creating two.
            synchronized (PushNotificationHelper.class) {
                if (instance == null) {
                    instance = new PushNotificationHelper();
                }
            }
        }
        return instance;
    }


    public void subscribeToTopic(String topic) {
        try {
            // Any exception from the subscription call is ignored, so the caller never learns
            // whether it succeeded.
            FirebaseMessaging.getInstance().a(topic);
        } catch (Exception ignore) {
        }
    }


    public void handleRemoteMessage(Context context, RemoteMessage message) {
        if (context == null) {
            return;
        }
        Map<String, String> data = message.getData();
        // Empty data does nothing. With content {"type":1} this calls
        // showCashCrazyNotification(4104); type 0 calls showCoinCashNotification(4097); any other
        // type does nothing.
        if (data != null && data.size() > 0) {
            try {
                String content = data.get("content");
                PushPayload remoteMessage = new Gson().fromJson(content,
                        new TypeToken<PushPayload>(){}.getType());
                // Gson returns null for a null or empty string, so a missing "content" key ends
                // here.
                if (remoteMessage == null) {
                    return;
                }
                if (remoteMessage.getType() == 1) {
                    NotificationHelper.showCashCrazyNotification(4104);
                }else if (remoteMessage.getType() == 0) {
                    NotificationHelper.showCoinCashNotification(4097);
                }
            } catch (Exception ignore) {
            }
        }
    }

    public void handleBundle(FragmentActivity activity, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        try {
            String content = bundle.getString("content");
            PushPayload remoteMessage = new Gson().fromJson(content,
                    new TypeToken<PushPayload>(){}.getType());
            if (remoteMessage == null) {
                return;
            }
            // Only type 1 has a bundle action; type 0 opens nothing on this path.
            if (remoteMessage.getType() == 1) {
                CashCrazyHelper.openCrazyPage(activity);
            }
        } catch (Exception ignore) {
        }
    }
}
