/*
 * Launches the app so its ads are set up, builds the ad test screen directly, and checks that its
 * interstitial show button raises the stored show count by one.
 */
package clover.golden.redeem.rewards.match.tb.ui.test;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.mopub.config.AdPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 39: the ad test screen, opened once the app has started its ads; its show button shows an interstitial. */
@RunWith(RobolectricTestRunner.class)
public class TestMopubAdsActivityTest extends LocalServerTestBase {

    @Test
    public void interstitialShowButtonShowsAnInterstitial() {
        AppDriver.launch();
        Activity screen = Robolectric.buildActivity(TestMopubAdsActivity.class).setup().get();
        // The count is read just before the click, so the check measures only this click.
        int shown = AdPrefs.getCurrentShowCount();
        screen.findViewById(R.id.ad_in_show_btn).performClick();
        // One step lets the interstitial's show complete and update the count.
        AppDriver.run(1);
        assertEquals(shown + 1, AdPrefs.getCurrentShowCount());
    }
}
