/*
 * Checks that a rewarded video loaded during a first launch is still ready after the user leaves,
 * and is shown from the home page of a second launch. The first LoadingActivity is backed out and
 * destroyed, and a guest login then reaches the home page. showRewardAd is called with a listener
 * that records each callback's name. The test expects exactly started, completed and closed, in
 * that order.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's rewarded-video flow, shown by the ad stand-in, in an app left and opened again. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest extends LocalServerTestBase {

    @Test
    public void rewardAdShownFromTheHomePageAfterLeavingAndReopeningReportsItsReward() {
        ActivityController<LoadingActivity> first = AppDriver.launch();
        first.get().onBackPressed(); // the exit releases the ads, the loaded video stays
        // Two seconds let the exit's work run before the activity is paused, stopped and
        // destroyed.
        AppDriver.run(2);
        first.pause().stop().destroy();
        LoadingActivity activity = AppDriver.launchToHome();
        final List<String> calls = new ArrayList<>();
        // The video must already be ready from the first launch, with no new load requested in
        // this one.
        assertTrue(AdManager.getInstance().isRewardAdReady());
        AdManager.getInstance().showRewardAd(activity, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                calls.add("loaded");
            }

            @Override
            public void onAdShowResult(boolean isShowing) {
                calls.add("result " + isShowing);
            }

            @Override
            public void onAdClicked() {
                calls.add("clicked");
            }

            @Override
            public void onAdStarted() {
                calls.add("started");
            }

            @Override
            public void onAdClosed() {
                calls.add("closed");
            }

            @Override
            public void onAdCompleted() {
                calls.add("completed");
            }
        });
        AppDriver.run(2);
        // No loaded, clicked or show-result callback is expected in this flow.
        assertEquals(Arrays.asList("started", "completed", "closed"), calls);
    }
}
