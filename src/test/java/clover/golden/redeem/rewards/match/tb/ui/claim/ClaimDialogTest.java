/*
 * Runs ClaimDialog on its own in a bare FragmentActivity, without the local server. Each case
 * stores a check-in history in AppPreferences and opens the dialog with show3. It then taps the
 * action on the first page and reads what the close listener received, along with the stored
 * history. Robolectric's main looper is idled after each step so that the fragment work it posts
 * runs before the next step.
 */
package clover.golden.redeem.rewards.match.tb.ui.claim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.AdTimer;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.DailyRewardState;
import clover.golden.redeem.rewards.match.tb.config2.KnifeConfig;
import clover.golden.redeem.rewards.match.tb.config2.TigerConfig;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.common.LuckyGameStorage;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 7-day check-in: what each day's claim pays, and the plays that day 7 gives instead of coins. */
@RunWith(RobolectricTestRunner.class)
public class ClaimDialogTest {
    /**
     * The last value handed to the close listener; it stays 0 if the listener is never called or
     * passes 0.
     */
    private int paid;

    /** Stores a history of the given number of claimed days, the last one yesterday. */
    private static void claimedDaysBefore(int days) {
        // Midnight today from DateUtils, so the stored days line up with day boundaries.
        long today = DateUtils.startOfDay(System.currentTimeMillis()).getTime();
        ArrayList<DailyRewardState> history = new ArrayList<>();
        // i counts down, so the list runs oldest first and its last entry is 86,400,000 ms before
        // today. For days = 2 the entries are today minus two days, then today minus one day.
        for (int i = days; i > 0; i--) {
            history.add(new DailyRewardState(today - i * 86400000L, 1000, false));
        }
        AppPreferences.setDailyRewardData(history);
    }

    /** Opens the check-in, taps today's claim on the first page and closes it. */
    private void claimToday() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ClaimDialog dialog = ClaimDialog.newInstance(activity.getSupportFragmentManager());
        // The lambda is cast so that it matches OnClaimListener.
        dialog.setCloseListener((OnClaimListener) value -> paid = value);
        dialog.show3();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) dialog.getView()).getChildAt(0).findViewById(R.id.action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The listener is a close listener, so paid is read only after this dismissal.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachDayPaysItsAmountAndRecordsTheClaim() {
        // With an empty history, today is day 1 and pays 1,250.
        AppPreferences.setDailyRewardData(new ArrayList<>());
        claimToday();
        assertEquals(1250, paid);
        assertEquals(1250, AppPreferences.getDailyRewardData().get(0).rewardValue);

        // One day claimed yesterday makes today day 2, which pays 1,500, and the history grows to
        // two entries.
        claimedDaysBefore(1);
        claimToday();
        assertEquals(1500, paid);
        assertEquals(2, AppPreferences.getDailyRewardData().size());
    }

    @Test
    public void theSeventhDayGivesPlaysInsteadOfCoins() {
        // Six past days make today day 7.
        claimedDaysBefore(6);
        int knife = KnifeConfig.getInstance().getFreeCountAny();
        int tiger = TigerConfig.getInstance().getCompletelyFreeCount();
        int lucky = LuckyGameStorage.getLuckyCount();
        claimToday();
        // Day 7 pays no coins; instead it adds 3 knife plays, 3 tiger plays and 10 lucky plays.
        assertEquals(0, paid);
        assertEquals(knife + 3, KnifeConfig.getInstance().getFreeCountAny());
        assertEquals(tiger + 3, TigerConfig.getInstance().getCompletelyFreeCount());
        assertEquals(lucky + 10, LuckyGameStorage.getLuckyCount());
        assertEquals(7, AppPreferences.getDailyRewardData().size());
    }

    @Test
    public void closingFromTheClaimPageLeavesTheDoubleSkipCount() {
        AppPreferences.setDailyRewardData(new ArrayList<>());
        // Read before the dialog opens, so that closing it without a claim can be compared against
        // this value.
        int skips = AdTimer.getDoubleSkipCount();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ClaimDialog dialog = ClaimDialog.newInstance(activity.getSupportFragmentManager());
        dialog.show3();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(skips, AdTimer.getDoubleSkipCount());
    }
}
