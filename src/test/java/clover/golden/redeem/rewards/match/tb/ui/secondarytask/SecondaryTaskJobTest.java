/*
 * Drives the app under Robolectric from launch to home, then through the personal centre to the
 * secondary task screen. The first test checks that the screen shows the guide while the promoted
 * package is missing and the task view once that package is installed. The second test gives the
 * same account a 150,000-coin balance under the promoted package, syncs it into this app, and
 * spins the one chance this earns. It then checks that the reward credited to the balances is the
 * one shown in the highlighted panel cell. The open helper builds a fresh task activity on each
 * call, so every call reads the install state as it is at that moment.
 */
package clover.golden.redeem.rewards.match.tb.ui.secondarytask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.SyncDataUtils;
import clover.golden.redeem.rewards.match.tb.ui.exchange.ExchangeCoreActivity;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 19: the secondary task from the home page's personal centre: the guide until the app is installed, then the task view, whose chances come from the promoted app's coins on the same account. */
@RunWith(RobolectricTestRunner.class)
public class SecondaryTaskJobTest extends LocalServerTestBase {

    @Test
    public void guideUntilInstalledThenTaskView() {
        // Each test launches the app anew, so the two tests share no screen state.
        LoadingActivity home = AppDriver.launchToHome();
        home.findViewById(R.id.profile_parent).performClick();
        // Robolectric records started activities but does not create them, so the centre is built
        // from the intent the home click started, and setup takes it through create, start and
        // resume.
        ExchangeCoreActivity centre = Robolectric.buildActivity(ExchangeCoreActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Activity task = open(centre);
        assertEquals(View.VISIBLE, task.findViewById(R.id.guide_view).getVisibility());
        assertEquals(View.GONE, task.findViewById(R.id.task_view).getVisibility());

        // Registering the package with the shadow package manager makes it visible as installed to
        // any later lookup in this test.
        PackageInfo arcade = new PackageInfo();
        arcade.packageName = "com.mini.joy.casual.gamebox.arcade";
        shadowOf(centre.getPackageManager()).installPackage(arcade);
        // The first task activity was built before the install, so a second one is opened to see
        // the installed case.
        task = open(centre);
        assertEquals(View.VISIBLE, task.findViewById(R.id.task_view).getVisibility());
    }

    @Test
    public void aChanceFromTheArcadeAppsCoinsSpinsThePanelAndCreditsItsCell() throws IOException {
        LoadingActivity home = AppDriver.launchToHome();
        // The same one-element array is passed to both requests, so the balance update goes out
        // for the arcade-package login rather than this app's.
        String[] arcadeSession = new String[1]; // the promoted app, logged in to the same account, syncs its coins: the 100k band
        request("POST", "/lw/auth", "{\"platform\":0,\"openid\":\"" + AppPreferences.getUserAdvertisingId()
                + "\",\"master_pk_name\":\"com.mini.joy.casual.gamebox.arcade\"}", arcadeSession);
        request("PUT", "/lw/user/info", "{\"coin\":150000}", arcadeSession);
        SyncDataUtils.syncData();
        AppDriver.run(2);
        // Total minus current is exactly the synced 150,000. That amount lies in the lowest coin
        // band, which SecondaryTaskManagerTest shows gives one chance.
        assertEquals(150_000, AppPreferences.getTotalCoinValue() - AppPreferences.getCurrentCoinValue());
        home.findViewById(R.id.profile_parent).performClick();
        ExchangeCoreActivity centre = Robolectric.buildActivity(ExchangeCoreActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        PackageInfo arcade = new PackageInfo();
        arcade.packageName = "com.mini.joy.casual.gamebox.arcade";
        shadowOf(centre.getPackageManager()).installPackage(arcade);
        // The arcade package is installed before opening, so this screen shows the task view with
        // its spin button.
        Activity task = open(centre);
        assertEquals(1, SecondaryTaskManager.getChance());
        // Both balances are read before the spin, so the reward can be measured as a difference
        // whether it was paid in coins or in cash.
        int coins = AppPreferences.getCurrentCoinValue();
        float cash = AppPreferences.getCurrentMoneyValue();

        task.findViewById(R.id.btn_action).performClick();
        // Steps the app one at a time until the chance is spent, with 120 steps as a bound. If the
        // chance never drops, the loop ends and the assertion that the chance is 0 fails.
        for (int i = 0; i < 120 && SecondaryTaskManager.getChance() > 0; i++) {
            AppDriver.run(1);
        }
        // The extra steps let the spin settle and its credit land after the chance count has
        // already dropped.
        AppDriver.run(5);
        assertEquals(0, SecondaryTaskManager.getChance());
        int coinsWon = AppPreferences.getCurrentCoinValue() - coins;
        // A rise in coins means a coin cell won, shown in thousands format. Otherwise the cash
        // difference is formatted as a price, which is how a cash cell reads.
        String credited = coinsWon > 0 ? MoneyFormatter.formatThousands(coinsWon)
                : MoneyFormatter.formatPrice(AppPreferences.getCurrentMoneyValue() - cash);
        // the spin thread posts one step past the target it stops on, and mapIndex allows for it
        assertEquals(credited, highlightedCell(task));
    }

    /**
     * Reads the reward text of the one cell whose background is selected, or gives null if none
     * is, which then fails the comparison with the credited amount. The check inside the loop
     * fails if a second selected cell is found. item5 is not in the scanned list.
     */
    private static String highlightedCell(Activity task) {
        String found = null;
        for (int id : new int[] {R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item6, R.id.item7, R.id.item8, R.id.item9}) {
            View cell = task.findViewById(id);
            if (cell.findViewById(R.id.view_bg).isSelected()) {
                assertEquals(null, found);
                found = ((TextView) cell.findViewById(R.id.tv_reward)).getText().toString();
            }
        }
        return found;
    }

    /**
     * Clicks the centre's task entry, builds the activity that click started, and runs one step so
     * work posted during setup has run before the caller looks at the views.
     */
    private static Activity open(ExchangeCoreActivity centre) {
        centre.findViewById(R.id.cl_dl_task).performClick();
        Activity task = Robolectric.buildActivity(SecondaryTaskActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        AppDriver.run(1);
        return task;
    }
}
