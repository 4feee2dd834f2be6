/*
 * Feeds two server rows into LeaderboardManager.buildLeaderboard and waits for its listener. It
 * checks the 100-row result: a generated leader first, the real top user second, consecutive ranks
 * and coins that never rise down the list. It also checks findUserRank and that compareTo looks
 * only at coins.
 */
package clover.golden.redeem.rewards.match.tb.ui.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.network.model.LeaderboardModel;
import clover.golden.redeem.rewards.match.tb.network.model.UserResponse;
import clover.golden.redeem.rewards.match.tb.ui.leaderboard.model.LeaderboardItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The leaderboard merge: server rows among generated ones, a generated leader above a real one, ranks. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardManagerTest {
    /**
     * Set only by onSuccess, and stays null until the result arrives, which the polling loop waits
     * for.
     */
    private List<LeaderboardItem> board;

    @Test
    public void realRowsAreRankedAmongGeneratedOnesBelowAGeneratedLeader() throws Exception {
        Gson gson = new Gson();
        // Stores user 8 as the current user, and the second server row below belongs to that user.
        UserStorage.saveUser(gson.fromJson("{user_id:8,name:'me'}", UserResponse.class));
        List<LeaderboardModel> rows = gson.fromJson("[{user_id:7,name:'top',value:99999999},{user_id:8,name:'me',value:10}]",
                new TypeToken<List<LeaderboardModel>>() {}.getType());

        LeaderboardManager.buildLeaderboard(rows, new LeaderboardManager.LeaderboardListener() {
            @Override
            public void onSuccess(List<LeaderboardItem> list) {
                board = list;
            }

            @Override
            public void onFailure() {
            }
        });
        // Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each time so a
        // result posted to it gets delivered.
        for (int i = 0; board == null && i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(100, board.size());
        assertEquals(-1, board.get(0).getUserId());
        // The generated leader must beat the real top value of 99999999.
        assertTrue(board.get(0).getCoin() > 99999999);
        assertEquals(7, board.get(1).getUserId());
        // Ranks run 1 to 100 with no gaps, and coins never rise from one row to the next.
        for (int i = 0; i < board.size(); i++) {
            assertEquals(i + 1, board.get(i).getRanking());
            assertTrue(i == 0 || board.get(i - 1).getCoin() >= board.get(i).getCoin());
        }
        // User 8, with 10 coins, gets rank 101, one past the board's 100 rows.
        assertEquals(101, LeaderboardManager.findUserRank(board));
        // An item with equal coins but a different name and id compares as 0.
        assertEquals(0, board.get(1).compareTo(new LeaderboardItem("same", null, board.get(1).getCoin(), 9)));
    }
}
