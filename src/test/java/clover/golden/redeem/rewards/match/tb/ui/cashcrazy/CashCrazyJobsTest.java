/*
 * Walks the cash crazy flow through the real screens against the local server. AppDriver runs
 * queued work and hands over the next started activity. The first test opens the gift from home
 * and checks the first-gift page. It then checks the campaign page's two tabs and the progress
 * dialog, and applies for the cash-out. The second test sets the saved campaign and its status in
 * UserStorage, and checks which page CashCrazyHelper.openCrazyPage opens for each status.
 */
package clover.golden.redeem.rewards.match.tb.ui.cashcrazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.network.model.CashData;
import clover.golden.redeem.rewards.match.tb.network.model.CashInviteeListResponse;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.fragment.LeaderBoardFragment;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.fragment.WithdrawalFragment;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.helper.CashCrazyHelper;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cash crazy: the gift, the first-gift page, the campaign page and its cash-out (job 31). */
@RunWith(RobolectricTestRunner.class)
public class CashCrazyJobsTest extends LocalServerTestBase {

    /**
     * Returns the first fragment of the given class in the support fragment manager; dialog
     * fragments are found the same way. Throws AssertionError if there is none.
     */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getName() + " is not shown");
    }

    private static void tap(View view) {
        view.performClick();
        // One pass lets the work posted by the click run before the next check.
        AppDriver.run(1);
    }

    private static RecyclerView list(Fragment tab) {
        // The list in each campaign tab has the id recycler.
        return tab.getView().findViewById(R.id.recycler);
    }

    @Test
    public void giftFirstPageCampaignPageAndCashOut() {
        // A gift that reaches the target at once, so the campaign can be cashed out without invitees.
        server.settings.crazyGift = 10;
        LoadingActivity home = AppDriver.launchToHome();
        // The home page's other_container opens the gift dialog.
        tap(home.findViewById(R.id.other_container));
        tap(shown(home, CashCrazyOpenDialog.class).getDialog().findViewById(R.id.tv_open));
        AppDriver.run(2);
        // Opening the gift stores the campaign in UserStorage with a positive ctId.
        int ctId = UserStorage.getShareCashData().getCtId();
        assertTrue(ctId > 0);

        CashCrazyFirstActivity first = AppDriver.next(CashCrazyFirstActivity.class);
        // $10.00 is crazyGift 10 shown with two decimals.
        assertEquals("$10.00", ((TextView) first.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(20, ((RecyclerView) first.findViewById(R.id.recycler)).getAdapter().getItemCount());
        tap(first.findViewById(R.id.btn_cash));

        CashCrazyActivity crazy = AppDriver.next(CashCrazyActivity.class);
        RecyclerView invitees = list(shown(crazy, LeaderBoardFragment.class));
        // With no invitees, the leaderboard holds only the user's own row.
        assertEquals(1, invitees.getAdapter().getItemCount());
        CashInviteeListResponse.InviteeData own = (CashInviteeListResponse.InviteeData) ((BaseQuickAdapter) invitees.getAdapter()).getItem(0);
        assertEquals(UserStorage.getUser().getName(), own.getName());
        assertEquals(20, list(shown(crazy, WithdrawalFragment.class)).getAdapter().getItemCount());
        tap(crazy.findViewById(R.id.tv_get_more));
        CashCrazyProgressDialog progress = shown(crazy, CashCrazyProgressDialog.class);
        AppDriver.run(2);
        // The gift already meets the target, so the progress bar is full and its button reads
        // cash_out.
        assertEquals(100, ((ProgressBar) progress.getDialog().findViewById(R.id.progress)).getProgress());
        TextView cashOut = progress.getDialog().findViewById(R.id.tv_invite);
        assertEquals(crazy.getString(R.string.cash_out), cashOut.getText().toString());
        tap(cashOut);

        ApplyCrazyActivity apply = AppDriver.next(ApplyCrazyActivity.class);
        ((EditText) apply.findViewById(R.id.et_email_1)).setText("me@example.com");
        ((EditText) apply.findViewById(R.id.et_email_2)).setText("me@example.com");
        // Submitting two matching emails applies for the cash-out.
        tap(apply.findViewById(R.id.btn_submit));
        AppDriver.run(2);
        // The apply page shows its waiting state through middle_bar, and the campaign page
        // finishes.
        assertTrue(apply.findViewById(R.id.middle_bar).isShown());
        assertTrue(crazy.isFinishing());
    }

    /** No campaign opens the gift, an applied one the waiting page, any other the campaign page. */
    @Test
    public void openCrazyPageDispatchesByStatus() {
        // A plain FragmentActivity, rather than the app's home, hosts the dialogs the helper
        // shows.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The third argument, 7, is the campaign id that is later checked as the CT_ID extra.
        UserStorage.saveShareCashData(new CashData(1, 10f, 7, 100, 0));
        // Status -1 means there is no campaign, so the gift dialog opens.
        UserStorage.setShareCashStatus(-1);
        CashCrazyHelper.openCrazyPage(activity);
        AppDriver.run(1);
        // Closed before the server answers: the answer opens nothing and leaves the saved campaign.
        Dialog gift = shown(activity, CashCrazyOpenDialog.class).getDialog();
        gift.findViewById(R.id.tv_open).performClick();
        gift.findViewById(R.id.img_close).performClick();
        // Commits the dismissal now, so the dialog is gone before the queued server answer is
        // handled.
        activity.getSupportFragmentManager().executePendingTransactions();
        AppDriver.run(2);
        // No activity was started, and the saved campaign stays in place for the next two cases.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        UserStorage.setShareCashStatus(1);
        // Status 1 goes to ApplyCrazyActivity in its waiting state.
        CashCrazyHelper.openCrazyPage(activity);
        assertTrue(AppDriver.next(ApplyCrazyActivity.class).findViewById(R.id.middle_bar).isShown());

        UserStorage.setShareCashStatus(2);
        CashCrazyHelper.openCrazyPage(activity);
        // Status 2 opens the campaign page with the saved campaign id.
        assertEquals(7, AppDriver.next(CashCrazyActivity.class).getIntent().getIntExtra("CT_ID", 0));
    }
}
