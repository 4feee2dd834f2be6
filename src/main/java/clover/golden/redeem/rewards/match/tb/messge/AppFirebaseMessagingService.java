/*
 * Receives Firebase Cloud Messaging messages and passes each one, with the application context, to
 * the push helper singleton for parsing and notification display.
 */
package clover.golden.redeem.rewards.match.tb.messge;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class AppFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        PushNotificationHelper.getInstance().handleRemoteMessage(MoneyApplication.getAppContext(),message);
    }

}
