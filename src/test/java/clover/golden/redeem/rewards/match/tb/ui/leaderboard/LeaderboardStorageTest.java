/*
 * Checks that LeaderboardStorage reads back a saved ranking in the order it was written, and that
 * saving the generate time marks the cache as fresh. The test runs under a plain Application, so
 * MMKV is initialised by hand first.
 */
package clover.golden.redeem.rewards.match.tb.ui.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import clover.golden.redeem.rewards.match.tb.ui.leaderboard.model.LeaderboardItem;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// MoneyApplication (which initialises MMKV) is not in the build yet (see the pom's exclusion list)
@Config(application = Application.class)
public class LeaderboardStorageTest {

    @Test
    public void savedRankingIsReadBackAndKeptAsFreshCache() {
        // MMKV has to be initialised before the first LeaderboardStorage call, since no
        // application class here does it.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // No generate time has been saved yet at this point, so the cache must not count as fresh.
        assertFalse(LeaderboardStorage.isCacheFresh());

        LeaderboardStorage.saveDatas(Arrays.asList(
                new LeaderboardItem("Ann", "", 900, 7), new LeaderboardItem("Bob", "", 500, 8)));
        LeaderboardStorage.saveLastGenerateTime();

        // The list comes back in saved order: index 0 is Ann with 900 coins and index 1 is Bob.
        List<LeaderboardItem> rows = LeaderboardStorage.getDatas();
        assertEquals(2, rows.size());
        assertEquals("Bob", rows.get(1).getName());
        assertEquals(900, rows.get(0).getCoin());
        assertTrue(LeaderboardStorage.isCacheFresh());
    }
}
