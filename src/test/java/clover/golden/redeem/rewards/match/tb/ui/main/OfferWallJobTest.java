package clover.golden.redeem.rewards.match.tb.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;

import com.fyber.OfferWallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 20: the home page's wall entry opens the offer wall; coming back asks for the coins earned (none here). */
@RunWith(RobolectricTestRunner.class)
public class OfferWallJobTest extends LocalServerTestBase {

    @Test
    public void wallEntryOpensTheOfferWallAndTheResumeCreditsNothingEarned() {
        ActivityController<LoadingActivity> controller = AppDriver.launch();
        controller.get().findViewById(R.id.btn_guest).performClick();
        AppDriver.run(10);
        long coins = AppPreferences.getCurrentCoinValue();

        controller.get().findViewById(R.id.item_wall).performClick();
        AppDriver.next(OfferWallActivity.class);
        controller.pause().stop().restart().resume();
        AppDriver.run(3);
        assertFalse(controller.get().isFinishing());
        assertEquals(coins, AppPreferences.getCurrentCoinValue());
    }
}
