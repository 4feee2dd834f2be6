/*
 * After a guest login, opening the offer wall from the home page and returning credits the coins
 * earned there. The test checks that both the stored balance and the header show the new total.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

import com.fyber.OfferWallActivity;
import com.fyber.g.i;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 20: the home page's wall entry opens the offer wall; coming back asks for the coins earned there and credits them. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallJobTest extends LocalServerTestBase {

    @Test
    public void wallEntryOpensTheOfferWallAndTheResumeCreditsTheCoinsEarnedThere() {
        ActivityController<LoadingActivity> controller = AppDriver.launch();
        controller.get().findViewById(R.id.btn_guest).performClick();
        AppDriver.run(10);
        // The balance is recorded after the login, so the check below measures only the wall's
        // credit.
        int coins = AppPreferences.getCurrentCoinValue();

        controller.get().findViewById(R.id.item_wall).performClick();
        // AppDriver.next expects the offer wall activity to be the one the click started.
        AppDriver.next(OfferWallActivity.class);
        // 1200 is set before the restart, and both the stored balance and the header are then
        // expected to rise by exactly that amount.
        i.setNextDeltaOfCoins(1200);
        controller.pause().stop().restart().resume();
        AppDriver.run(3);
        // Coming back from the wall must not close the home activity.
        assertFalse(controller.get().isFinishing());
        assertEquals(coins + 1200, AppPreferences.getCurrentCoinValue());
        // The header shows the new total in MoneyFormatter's thousands format. For example, 100000
        // plus 1200 is shown as formatThousands(101200).
        assertEquals(MoneyFormatter.formatThousands(coins + 1200), ((TextView) controller.get().findViewById(R.id.tv_coin)).getText().toString());
    }
}
