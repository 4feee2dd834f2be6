/*
 * Drives AppFirebaseMessagingService with pushes and reads the notifications it posts through
 * Robolectric's notification manager shadow. Content of type 1 posts notification 4104 and type 0
 * posts 4097. The tap intent of each notification carries that same id as NOTIFY_KEY. When the app
 * is not yet running, the tap targets LoadingActivity. When it is running, the test hands the
 * started intent to the activity's onNewIntent and checks which screen the key leads to.
 */
package clover.golden.redeem.rewards.match.tb.messge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.CashCrazyOpenDialog;
import clover.golden.redeem.rewards.match.tb.ui.main.HomeFragment;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** A push handed to the messaging service as the system would, through to the notification and its tap. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends LocalServerTestBase {

    private static void deliver(String content) {
        // The action and the "content" extra mirror how a message arrives, and the JSON inside
        // content chooses the notification.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("content", content);
        // create and then startCommand run the service's full start path, as the system does for
        // each incoming message.
        Robolectric.buildService(AppFirebaseMessagingService.class, push).create().startCommand(0, 1);
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * The saved intent is the one that the notification's PendingIntent fires on a tap.
     */
    private static Intent tap(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushOfEachTypeShowsItsNotificationAndATapOpensTheLoadingScreenWithItsKey() {
        deliver("{\"type\":1}");
        deliver("{\"type\":0}");
        Intent cashCrazy = tap(notifications().getNotification(4104));
        assertEquals(LoadingActivity.class.getName(), cashCrazy.getComponent().getClassName());
        assertEquals(4104, cashCrazy.getIntExtra("NOTIFY_KEY", 0));
        assertEquals(4097, tap(notifications().getNotification(4097)).getIntExtra("NOTIFY_KEY", 0));
    }

    @Test
    public void tappingEachPushOpensTheRunningAppOnTheScreenItsKeyNames() throws Exception {
        LoadingActivity activity = AppDriver.launchToHome();
        deliver("{\"type\":1}");
        deliver("{\"type\":0}");
        // Sending the PendingIntent records a started activity, and the test passes it to the
        // running activity's onNewIntent, as happens when that activity is reused.
        notifications().getNotification(4097).contentIntent.send();
        getInstrumentation().callActivityOnNewIntent(activity, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Two looper passes let the key be handled before the top fragment is checked.
        AppDriver.run(2);
        assertTrue(activity.getTopFragment() instanceof HomeFragment);

        notifications().getNotification(4104).contentIntent.send();
        getInstrumentation().callActivityOnNewIntent(activity, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppDriver.run(2);
        // Key 4104 opens the cash crazy gift dialog over the home screen.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CashCrazyOpenDialog));
    }

    @Test
    public void otherTypesAndUnreadableContentShowNothing() {
        // Type 2, and text that is not JSON, both post nothing.
        deliver("{\"type\":2}");
        deliver("not json");
        assertNull(notifications().getNotification(4104));
        assertNull(notifications().getNotification(4097));
        // Empty JSON, which has no type, posts notification 4097, the same as type 0.
        deliver("{}");
        assertNotNull(notifications().getNotification(4097));
    }
}
