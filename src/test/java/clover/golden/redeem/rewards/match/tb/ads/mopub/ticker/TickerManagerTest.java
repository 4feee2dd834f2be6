/*
 * Checks one pass of the TickerManager singleton: a task with a one-hour interval is added and a
 * tick is dispatched. The test waits for the task's canShow to run. It then expects exactly one
 * call with a daily count of -1, a daily count of 1 stored for the task's name, and the task no
 * longer due. The plain Application keeps the app's own application class from starting.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.ticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The minute ticker: an added task is checked on a tick, counted once shown, and waits out its interval. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TickerManagerTest {

    @Test
    public void anAddedTaskIsShownOnATickAndCountedThenWaitsForItsInterval() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A CopyOnWriteArrayList is used because the test polls this list while the tick's work
        // runs.
        List<Integer> dailyCounts = new CopyOnWriteArrayList<>();
        // The interval is 60 * 60 * 1000 = 3,600,000 ms, one hour. canShow records each daily
        // count it gets and always allows the show.
        TickerManager.TickerTask task = new TickerManager.TickerTask(app, "reminder", 60 * 60 * 1000L, false, true) {
            @Override
            public boolean canShow(Context context, int dailyCount) {
                dailyCounts.add(dailyCount);
                return true;
            }
        };
        TickerManager manager = TickerManager.getInstance(app);
        manager.addTask(task);
        manager.dispatchTick();
        // Polls up to 100 times, 20 ms apart, running main-looper work until canShow has run.
        for (int i = 0; i < 100 && dailyCounts.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, dailyCounts.size());
        assertEquals(-1, (int) dailyCounts.get(0));
        assertEquals(1, manager.getCounter().getDailyCount(app, "reminder"));
        assertFalse(task.isDue(app));
    }
}
