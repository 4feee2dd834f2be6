package clover.golden.redeem.rewards.match.tb.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.mopub.config.AdPrefs;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home screen's ads, shown by the ad stand-in: the interstitial after a coin reward, the exit ad on back. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityAdsTest extends LocalServerTestBase {

    @Test
    public void coinRewardFromAGameEndsInTheInterstitialAndBackThenShowsTheExitPage() {
        LoadingActivity activity = AppDriver.launchToHome();
        AppDriver.run(5);
        int coins = AppPreferences.getCurrentCoinValue();
        // As the spin game credits its coins: the result dialog's close hands them to LoadingActivity.
        CoinResultDialog result = CoinResultDialog.newInstance(activity.getSupportFragmentManager(), 500, "spin");
        result.setDismissListener(dialog -> activity.onTaskCompleted(500, "lucky_spin"));
        result.show3();
        AppDriver.run(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick();
        AppDriver.run(5);
        assertEquals(coins + 500, AppPreferences.getCurrentCoinValue());
        assertEquals(1, AdPrefs.getCurrentShowCount());

        // Inside the interstitial's freeze the exit ad is held back: back shows the exit page.
        activity.onBackPressed();
        AppDriver.run(3);
        assertTrue(activity.getTopFragment() instanceof ExitAppFragment);
        assertEquals(1, AdPrefs.getCurrentShowCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnTheHomePageShowsTheExitAdThenFinishes() {
        LoadingActivity activity = AppDriver.launchToHome();
        AppDriver.run(5);
        activity.onBackPressed();
        AppDriver.run(3);
        assertEquals(1, AdPrefs.getCurrentShowCount());
        assertTrue(activity.isFinishing());
    }
}
