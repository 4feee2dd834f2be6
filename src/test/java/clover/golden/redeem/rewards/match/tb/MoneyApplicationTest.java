/*
 * Checks that the application syncs its clock again when the date or time zone changes. It watches
 * the outcome through string events posted on the default EventBus. After the start-up sync
 * succeeds, the test points the server URL property at a file URL and then at a closed local port,
 * sending a date-change broadcast each time and expecting a failure event. It then points the
 * property back at the local server and expects a time-zone change to sync successfully.
 */
package clover.golden.redeem.rewards.match.tb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application's broadcast receivers. */
@RunWith(RobolectricTestRunner.class)
public class MoneyApplicationTest extends LocalServerTestBase {
    /**
     * Filled by onEvent with every string event posted while this instance is registered.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        // Unregistering stops events from reaching this instance after the test.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Polls up to 500 times, 10 ms apart, running main-looper work so posted events arrive.
     * Removing the event means a later wait for the same name needs a new one.
     */
    private void awaitTimeSync(String event) throws InterruptedException {
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events.remove(event));
    }

    @Test
    public void dateAndTimeZoneChangesSyncTheTimeAgain() throws Exception {
        EventBus.getDefault().register(this);
        awaitTimeSync("EVENT_TIME_UPDATE_SUCCESS");
        System.setProperty("rewards.server.url", new File("pom.xml").toURI().toString()); // answers with no Date
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        awaitTimeSync("EVENT_TIME_UPDATE_FAILURE");
        // A failed sync still keeps the current time within a minute of the device clock.
        assertTrue(Math.abs(TimeManager.getInstance().getCurrentTime() - System.currentTimeMillis()) < 60000);
        // Port 1 on the loopback address gets no answer, so this failure leaves the time unsynced.
        System.setProperty("rewards.server.url", "http://127.0.0.1:1");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        awaitTimeSync("EVENT_TIME_UPDATE_FAILURE");
        assertFalse(TimeManager.getInstance().isSynced());

        // Restoring the local server's URL lets the time-zone broadcast sync again.
        System.setProperty("rewards.server.url", server.url());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        awaitTimeSync("EVENT_TIME_UPDATE_SUCCESS");
        assertTrue(TimeManager.getInstance().isSynced());
    }
}
