/*
 * Stores a one-entry check-in history dated two days ago, so yesterday was missed. It then goes
 * from home to the daily coins page and taps its check-in. The video in the missed-day dialog
 * restores the run and claims today. The check-in dialog then opens on its x2 page, where a second
 * video doubles today's amount.
 */
package clover.golden.redeem.rewards.match.tb.ui.claim;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.exchange.ExchangeCoreActivity;
import clover.golden.redeem.rewards.match.tb.ui.daily.DailyCoinsActivity;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.DailyRewardState;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 23, from the app's start: a check-in history two days old opens the missed-day dialog, whose video restores and pays the day; its x2 video doubles it. */
@RunWith(RobolectricTestRunner.class)
public class MissedDayJobTest extends LocalServerTestBase {

    @Test
    public void aVideoRestoresAndPaysTheMissedDayAndOpensTheCheckInThatDoublesIt() {
        Activity home = AppDriver.launchToHome();
        // Midnight today from DateUtils; an entry 2 × 86,400,000 ms before it leaves exactly
        // yesterday missing.
        long today = DateUtils.startOfDay(System.currentTimeMillis()).getTime();
        AppPreferences.setDailyRewardData(new ArrayList<>(Collections.singletonList(
                new DailyRewardState(today - 2 * 86400000L, 1250, false))));
        home.findViewById(R.id.profile_parent).performClick();
        AppDriver.next(ExchangeCoreActivity.class).findViewById(R.id.cl_daily).performClick();
        FragmentActivity daily = AppDriver.next(DailyCoinsActivity.class);
        daily.findViewById(R.id.cl_daily).performClick();
        AppDriver.run(2);
        // Read after the dialog opens and before the video, so only what the video and the
        // doubling pay is counted.
        int coins = AppPreferences.getCurrentCoinValue();
        CheckInJobTest.page(daily, DailyRewardMissedDialog.class, 0).findViewById(R.id.action).performClick();
        // Three passes let the video finish and the claim be stored.
        AppDriver.run(3);
        assertEquals(2, AppPreferences.getDailyRewardData().size());
        // The new second entry is dated today, the day that was just claimed.
        assertEquals(today, AppPreferences.getDailyRewardData().get(1).dailyStartTime);
        // Today counts as day 2 of the run, which pays 1,500.
        assertEquals(coins + 1500, AppPreferences.getCurrentCoinValue());

        View second = CheckInJobTest.page(daily, ClaimDialog.class, 0); // the pager adds the x2 page it opens on first
        assertEquals("x2", ((TextView) second.findViewById(R.id.tv_count)).getText().toString());
        second.findViewById(R.id.action).performClick();
        AppDriver.run(8);
        // The page shows the doubled 3,000. The coins gained total 1,500 from the first video plus
        // 1,500 more from the doubling.
        assertEquals("3,000", ((TextView) second.findViewById(R.id.tv_coin)).getText().toString());
        assertEquals(coins + 3000, AppPreferences.getCurrentCoinValue());
    }
}
