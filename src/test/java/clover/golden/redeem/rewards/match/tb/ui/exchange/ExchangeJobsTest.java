/*
 * Drives the personal centre, its rewards and cash tabs, the email form and the next-launch
 * reminder against the local server. The helpers click an entry, run the driver, and take the
 * activity that was started next. shown finds a fragment, dialogs included, inside an activity.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.network.model.WithRewardResponse;
import clover.golden.redeem.rewards.match.tb.ui.exchange.dialog.CashRemindDialog;
import clover.golden.redeem.rewards.match.tb.ui.exchange.dialog.RewardsEnterDialog;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * Personal centre, exchange tabs, withdraw and redeem form, withdrawal reminder (jobs 27-30). The tests share
 * one server, which keeps the guest's balances and withdrawals, so they run in name order.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ExchangeJobsTest extends LocalServerTestBase {

    /**
     * Opens the personal centre from home's profile entry, which must be on screen.
     */
    private static ExchangeCoreActivity openPersonalCentre(LoadingActivity home) {
        home.findViewById(R.id.profile_parent).performClick();
        return AppDriver.next(ExchangeCoreActivity.class);
    }

    /**
     * entry is the view id of a tab's entry in the personal centre. Each call starts a new
     * ExchangeActivity, so later checks see a freshly built tab.
     */
    private static ExchangeActivity openTab(ExchangeCoreActivity core, int entry) {
        core.findViewById(entry).performClick();
        return AppDriver.next(ExchangeActivity.class);
    }

    /**
     * One driver step after the click lets toasts, dialogs and started activities appear before
     * the test reads them.
     */
    private static void tap(View item) {
        item.performClick();
        AppDriver.run(1);
    }

    /**
     * Must follow a tap that started ApplyExchangeActivity, because the form is taken from the
     * next started activity. The two extra steps after submitting give the server reply time to
     * arrive.
     */
    private static ApplyExchangeActivity submit(String email1, String email2) {
        ApplyExchangeActivity form = AppDriver.next(ApplyExchangeActivity.class);
        ((EditText) form.findViewById(R.id.et_email_1)).setText(email1);
        ((EditText) form.findViewById(R.id.et_email_2)).setText(email2);
        tap(form.findViewById(R.id.btn_submit));
        AppDriver.run(2);
        return form;
    }

    /**
     * Searches the activity's fragments and each one's direct children, no deeper. It returns the
     * first match in manager order, or null if there is none.
     */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }

    /**
     * The view under id must be a TextView, or the cast fails.
     */
    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void personalCentreShowsTheUserAndOpensRewardsAndCash() {
        ExchangeCoreActivity core = openPersonalCentre(AppDriver.launchToHome());
        // The centre must show the stored user's id and invite code.
        assertTrue(text(core, R.id.tv_id).contains(String.valueOf(UserStorage.getUser().getUserId())));
        assertTrue(text(core, R.id.invite_code_txt).contains(UserStorage.getUser().getInviteCode()));

        // The balances are set before the tabs open. The coin tab then shows 1234 as "1,234", and
        // the cash tab shows 2.5 as "$2.50".
        AppPreferences.setCurrentCoinValue(1234);
        AppPreferences.setCurrentMoneyValue(2.5f);
        ExchangeActivity rewards = openTab(core, R.id.rv_redeem_rewards);
        assertTrue(shown(rewards, ExchangeRewardsFragment.class) != null);
        assertEquals("1,234", text(rewards, R.id.tv_coin));
        ExchangeActivity cash = openTab(core, R.id.rv_redeem_cash);
        assertTrue(shown(cash, ExchangeCashFragment.class) != null);
        assertEquals("$2.50", text(cash, R.id.tv_money));
    }

    @Test
    public void cashOutIsCheckedSubmittedPendingAndRemindedOnTheNextHomeVisit() {
        ExchangeCoreActivity core = openPersonalCentre(AppDriver.launchToHome());
        ExchangeActivity cash = openTab(core, R.id.rv_redeem_cash);
        RecyclerView options = cash.findViewById(R.id.recycler);
        // At the default balance, the second option is refused with a toast naming "$ 10" as the
        // amount needed.
        tap(options.getChildAt(1));
        assertEquals(cash.getString(R.string.exchange_money_not_enough_used, "$ 10"), ShadowToast.getTextOfLatestToast());

        AppPreferences.setCurrentMoneyValue(25f);
        AppDriver.run(2);
        // With 25 set, the same option opens the form. Empty emails fail the format check, and two
        // different emails fail the match check.
        tap(options.getChildAt(1));
        ApplyExchangeActivity form = submit("", "");
        assertEquals(form.getString(R.string.email_format_error), text(form, R.id.tv_error));
        ((EditText) form.findViewById(R.id.et_email_1)).setText("me@example.com");
        ((EditText) form.findViewById(R.id.et_email_2)).setText("me@example.con");
        tap(form.findViewById(R.id.btn_submit));
        assertEquals(form.getString(R.string.email_unidentical), text(form, R.id.tv_error));
        ((EditText) form.findViewById(R.id.et_email_2)).setText("me@example.com");
        // Matching emails submit the request, and the form closes. The total money becomes 25 − 10
        // = 15.
        tap(form.findViewById(R.id.btn_submit));
        AppDriver.run(2);
        assertTrue(form.isFinishing());
        assertEquals(15f, AppPreferences.getTotalMoneyValue(), 0.001f);

        // A newly opened cash tab shows the pending withdrawal.
        ExchangeActivity again = openTab(core, R.id.rv_redeem_cash);
        assertEquals(View.VISIBLE, again.findViewById(R.id.applying_layout).getVisibility());

        // A fresh launch shows the withdrawal reminder, and its OK button leads to the cash tab.
        LoadingActivity nextVisit = AppDriver.launch().get();
        CashRemindDialog reminder = shown(nextVisit, CashRemindDialog.class);
        tap(reminder.getDialog().findViewById(R.id.btn_ok));
        assertTrue(shown(AppDriver.next(ExchangeActivity.class), ExchangeCashFragment.class) != null);
    }

    @Test
    public void giftCardRedeemsWithEnoughCoins() {
        ExchangeCoreActivity core = openPersonalCentre(AppDriver.launchToHome());
        ExchangeActivity rewards = openTab(core, R.id.rv_redeem_rewards);
        RecyclerView cards = rewards.findViewById(R.id.recycler);
        // The second row of the rewards list holds its own RecyclerView, and its first child is
        // the card that needs 5,000,000 coins.
        View firstCard = ((RecyclerView) cards.getChildAt(1).findViewById(R.id.recycler)).getChildAt(0);
        tap(firstCard);
        assertEquals(rewards.getString(R.string.exchange_coin_not_enough_used, "5,000,000"), ShadowToast.getTextOfLatestToast());

        // With 6,000,000 coins the card opens the redeem dialog and then the form. A successful
        // submit leaves 6,000,000 − 5,000,000 = 1,000,000.
        AppPreferences.setCurrentCoinValue(6000000);
        AppDriver.run(2);
        tap(firstCard);
        tap(shown(rewards, RewardsEnterDialog.class).getDialog().findViewById(R.id.btn_redeem));
        ApplyExchangeActivity form = submit("me@example.com", "me@example.com");
        assertTrue(form.isFinishing());
        assertEquals(1000000, AppPreferences.getTotalCoinValue());
        ExchangeActivity again = openTab(core, R.id.rv_redeem_rewards);
        assertEquals(View.VISIBLE, again.findViewById(R.id.applying_layout).getVisibility());
    }

    /** The server refuses more than it holds for the user: its message shows and the form stays. */
    @Test
    public void refusedAmountShowsTheServerMessage() {
        ExchangeActivity cash = openTab(openPersonalCentre(AppDriver.launchToHome()), R.id.rv_redeem_cash);
        // More money here than the server holds for this user (it holds at most what the other tests synced).
        AppPreferences.setCurrentMoneyValueAndNotify(60f, false);
        // The fourth option asks for more than the server holds. The server's "insufficient cash"
        // text shows, the form stays open and the local 60 is untouched.
        tap(((RecyclerView) cash.findViewById(R.id.recycler)).getChildAt(3));
        ApplyExchangeActivity form = submit("me@example.com", "me@example.com");
        assertEquals("insufficient cash", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(60f, AppPreferences.getTotalMoneyValue(), 0.001f);
    }

    @Test
    public void emailMustBeWellFormed() {
        // A plus tag and a subdomain are accepted. A domain with no dot, a space, or an empty
        // string are rejected.
        assertTrue(ApplyExchangeActivity.isValidEmail("first.last+tag@mail.example.com"));
        assertFalse(ApplyExchangeActivity.isValidEmail("me@example"));
        assertFalse(ApplyExchangeActivity.isValidEmail("me example.com"));
        assertFalse(ApplyExchangeActivity.isValidEmail(""));
    }

    /** This app's entry sets the current balances; the other apps' entries add up to the base. */
    @Test
    public void settleRewardsSplitsThisAppFromTheOthers() {
        WithRewardResponse reply = new com.google.gson.Gson().fromJson("{\"package_name\":\"clover.golden.redeem.rewards.match.tb\","
                + "\"coin\":300,\"money\":1.5,\"extra\":[{\"package_name\":\"a\",\"coin\":20,\"money\":0.25},"
                + "{\"package_name\":\"b\",\"coin\":5,\"money\":0.25}]}", WithRewardResponse.class);
        // Coins: the current balance is this app's 300, and the total is 300 + 20 + 5 = 325.
        // Money: the total is 1.5 + 0.25 + 0.25 = 2.
        reply.settleRewards();
        assertEquals(300, AppPreferences.getCurrentCoinValue());
        assertEquals(325, AppPreferences.getTotalCoinValue());
        assertEquals(2f, AppPreferences.getTotalMoneyValue(), 0.001f);
    }
}
