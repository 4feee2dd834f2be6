/*
 * Checks the DailyCoinsConfig singleton's daily task list: counting progress, collecting a reward,
 * and the reset on a new day. Each test starts with resetDailyCoins so progress from another test
 * does not carry over. Tasks are read back by index through loadDailyList.
 */
package clover.golden.redeem.rewards.match.tb.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily task list: progress per task, collecting, and the reset when a new day starts. */
@RunWith(RobolectricTestRunner.class)
public class DailyCoinsConfigTest {
    private final DailyCoinsConfig config = DailyCoinsConfig.getInstance();

    private DailyCoinsModel task(int id) {
        return config.loadDailyList().get(id);
    }

    @Test
    public void progressStopsAtTheTaskMaximumAndCollectingMarksTheTaskReceived() {
        config.resetDailyCoins();
        // Two increases on task 4 leave it at 1, its maximum, while task 0 has room up to 30.
        config.increaseCount(4);
        config.increaseCount(4);
        config.increaseCount(0);
        assertEquals(1, task(4).getCompleteCount());
        assertEquals(1, task(0).getCompleteCount());
        assertEquals(30, task(0).getMaxCount());
        assertTrue(config.hasReadyReward());

        // Collecting task 4 sets its receive type to 2. With no other task complete, no reward is
        // ready.
        config.completeItem(4);
        assertEquals(2, task(4).getReceiveType());
        assertFalse(config.hasReadyReward());
    }

    @Test
    public void aNewDayResetsTheProgressOnceAndLaterStartsThatDayKeepIt() {
        config.resetDailyCoins();
        config.increaseCount(0);
        MoneyApplication.getAppContext()
                .getSharedPreferences("clover.golden.redeem.rewards.match.tb.DAILY_COINS_CONFIG", Context.MODE_PRIVATE)
                .edit().putLong("key_use_time", System.currentTimeMillis() - 2 * 86400000L).commit();

        config.checkUpdate();
        assertEquals(0, task(0).getCompleteCount());
        config.increaseCount(0);
        // A second checkUpdate on the same day keeps the progress made after the reset.
        config.checkUpdate();
        assertEquals(1, task(0).getCompleteCount());
    }
}
