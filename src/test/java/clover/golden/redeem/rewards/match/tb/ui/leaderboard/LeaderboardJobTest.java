/*
 * Sets up a second user on the local server, then opens the leaderboard from home through the
 * personal centre. It checks that this user is ranked by today's coins among the generated rows,
 * and that the user's own coins show in the bottom view.
 */
package clover.golden.redeem.rewards.match.tb.ui.leaderboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.ui.main.CommonRewardActivity;
import clover.golden.redeem.rewards.match.tb.ui.exchange.ExchangeCoreActivity;
import clover.golden.redeem.rewards.match.tb.ui.leaderboard.adapter.LeaderboardAdapter;
import clover.golden.redeem.rewards.match.tb.ui.leaderboard.model.LeaderboardItem;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 25, from the app's start: personal centre, leaderboard; the server's users by today's coins among generated rows, the user's own coins today below. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardJobTest extends LocalServerTestBase {

    @Test
    public void showsTheServersUsersRankedByTodaysCoins() throws IOException {
        // The same session array goes to both requests, so the profile update applies to the
        // "Friend" account.
        String[] session = new String[1];
        request("POST", "/lw/auth", "{\"platform\":\"guest\",\"openid\":\"friend\",\"pl_name\":\"Friend\",\"master_pk_name\":\"clover.golden.redeem.rewards.match.tb\"}", session);
        // The total is 30,000,000 and today's coins are 20,000,000. The row must show 20,000,000,
        // so the board ranks by today's coins.
        request("PUT", "/lw/user/info", "{\"coin\":30000000,\"coin_today\":20000000}", session);

        Activity home = AppDriver.launchToHome();
        // Sets this user's coins before the sync, and the bottom view must show them as "100,000".
        AppPreferences.setCurrentCoinValue(100000);
        AppDriver.run(2); // synced with the server
        home.findViewById(R.id.profile_parent).performClick();
        AppDriver.next(ExchangeCoreActivity.class).findViewById(R.id.rv_leaderboard).performClick();
        Activity board = AppDriver.next(CommonRewardActivity.class);
        AppDriver.run(3);
        List<LeaderboardItem> rows = ((LeaderboardAdapter) ((RecyclerView) board.findViewById(R.id.recyler)).getAdapter()).getData();
        // The board always holds 100 rows, even though the server supplies only a few users.
        assertEquals(100, rows.size());
        LeaderboardItem friend = rows.get(1); // a generated row goes above a real leader
        assertEquals("Friend", friend.getName());
        assertEquals(20000000, friend.getCoin());
        assertEquals(2, friend.getRanking());
        // A user id of -1 marks the generated leader.
        assertEquals(-1, rows.get(0).getUserId());
        assertEquals("100,000", ((TextView) board.findViewById(R.id.user_view).findViewById(R.id.item_coin)).getText().toString());
    }
}
