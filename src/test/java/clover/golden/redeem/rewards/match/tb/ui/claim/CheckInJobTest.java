/*
 * Opens the daily coins page through DailyCoinsJobTest.openDailyCoins and taps its check-in to
 * show ClaimDialog. It then claims day 1 and plays the x2 video. MissedDayJobTest shares page,
 * which reads a pager child straight from the dialog fragment's root view.
 */
package clover.golden.redeem.rewards.match.tb.ui.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.ui.daily.DailyCoinsJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 22, from the app's start: the daily bonus opens the 7-day check-in; day 1 pays 1,250 coins, its x2 video doubles them. */
@RunWith(RobolectricTestRunner.class)
public class CheckInJobTest extends LocalServerTestBase {

    /** The page at the given position of the pager of the shown dialog of the given class. */
    static View page(FragmentActivity activity, Class<?> dialog, int position) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The fragment's root view is the ViewPager itself. position is a child index among
            // the pages laid out, not an adapter position.
            if (dialog.isInstance(f)) return ((ViewPager) f.getView()).getChildAt(position);
        }
        throw new AssertionError(dialog.getSimpleName() + " is not showing");
    }

    @Test
    public void dayOneCreditsItsCoinsAndAVideoDoublesThem() {
        FragmentActivity daily = DailyCoinsJobTest.openDailyCoins();
        // Taken before the claim, so both payments are counted.
        int coins = AppPreferences.getCurrentCoinValue();
        daily.findViewById(R.id.cl_daily).performClick();
        AppDriver.run(2);
        page(daily, ClaimDialog.class, 0).findViewById(R.id.action).performClick();
        AppDriver.run(2);
        View second = page(daily, ClaimDialog.class, 1);
        // After the claim, the pager's second page offers to double the 1,250 just paid.
        assertEquals("1,250", ((TextView) second.findViewById(R.id.tv_coin)).getText().toString());
        assertEquals(1250, AppPreferences.getDailyRewardData().get(0).rewardValue);

        second.findViewById(R.id.action).performClick();
        // Eight passes let the rewarded video finish and its reward be credited.
        AppDriver.run(8);
        // 1,250 from the claim plus 1,250 from the doubling gives 2,500.
        assertEquals(coins + 2500, AppPreferences.getCurrentCoinValue());
        assertTrue(AppPreferences.getDailyRewardData().get(0).doubleReward);
    }
}
