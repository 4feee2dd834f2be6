package clover.golden.redeem.rewards.match.tb.ui.claim;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.DailyRewardState;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 23, from the app's start: a check-in history two days old opens the missed-day dialog, whose video restores the day. */
@RunWith(RobolectricTestRunner.class)
public class MissedDayJobTest extends LocalServerTestBase {

    @Test
    public void aVideoRestoresTheMissedDayAndOpensTheCheckIn() {
        Activity home = AppDriver.launchToHome();
        long today = DateUtils.startOfDay(System.currentTimeMillis()).getTime();
        AppPreferences.setDailyRewardData(new ArrayList<>(Collections.singletonList(
                new DailyRewardState(today - 2 * 86400000L, 1250, false))));
        FragmentActivity daily = (FragmentActivity) AppDriver.open(AppDriver.open(home, R.id.profile_parent), R.id.cl_daily);
        daily.findViewById(R.id.cl_daily).performClick();
        AppDriver.run(2);
        CheckInJobTest.page(daily, DailyRewardMissedDialog.class, 0).findViewById(R.id.action).performClick();
        AppDriver.run(3);
        assertEquals(2, AppPreferences.getDailyRewardData().size());
        assertEquals(today, AppPreferences.getDailyRewardData().get(1).dailyStartTime);
        CheckInJobTest.page(daily, ClaimDialog.class, 1);
    }
}
