/*
 * Checks three ad rules through the app's stored preferences. The first is AdTimer's double-reward
 * gate, with its freeze time and daily limit. The second is AdDisplayLimiter's interstitial block,
 * driven by freeze times and the show count. The third is the rewarded-video count, which posts an
 * event at twenty and resets on a new day. Each test writes preference values directly and asserts
 * on the static checks, so the order of steps inside a test matters.
 */
package clover.golden.redeem.rewards.match.tb.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.ads.mopub.config.AdPrefs;
import clover.golden.redeem.rewards.match.tb.ads.mopub.initializers.AdDisplayLimiter;
import clover.golden.redeem.rewards.match.tb.config.ConfigStorage;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.StatisticalPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the ad flow rests on: the double-reward gate, the interstitial cap, the daily rewarded-video count. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest extends LocalServerTestBase {
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void doubleRewardWaitsOutItsFreezeAndStopsAtTheDailyLimit() throws Exception {
        // With a limit of 2 and a freeze of 30, the first check passes. resetTimer then starts the
        // freeze, so the next check fails.
        ConfigStorage.saveRewardDoubleLimit(2);
        AppPreferences.setDoubleCoinFreezeTime(30);
        assertTrue(AdTimer.shouldShowAd());
        AdTimer.resetTimer();
        assertFalse(AdTimer.shouldShowAd());
        // With no freeze, 5 ms is enough to pass the gate again. After the second reset, the limit
        // of 2 closes it even with no freeze.
        AppPreferences.setDoubleCoinFreezeTime(0);
        Thread.sleep(5);
        assertTrue(AdTimer.shouldShowAd());
        AdTimer.resetTimer();
        Thread.sleep(5);
        assertFalse(AdTimer.shouldShowAd());
    }

    @Test
    public void interstitialIsHeldBackInsideItsFreezeAndPastTheDailyCountUntilANewDay() {
        // The check starts unblocked. One show just now puts it inside the freeze.
        assertFalse(AdDisplayLimiter.shouldBlockAd(false));
        AdPrefs.setCurrentShowCount(1);
        AdPrefs.setLastShowTime(System.currentTimeMillis());
        assertTrue(AdDisplayLimiter.shouldBlockAd(false));
        // Zeroing FreezeTimeNew unblocks calls with false, while a call with true stays blocked
        // until FreezeTimeHigh is zeroed.
        AdPrefs.setFreezeTimeNew(0);
        assertFalse(AdDisplayLimiter.shouldBlockAd(false));
        assertTrue(AdDisplayLimiter.shouldBlockAd(true));
        AdPrefs.setFreezeTimeHigh(0);
        // A count of 2 over a limit of 1 blocks even with both freezes at zero.
        AdPrefs.setAdCountLimit(1);
        AdPrefs.setCurrentShowCount(2);
        assertTrue(AdDisplayLimiter.shouldBlockAd(false));
        // A last show 24 hours back counts as another day. The block lifts and the show count goes
        // back to 0.
        AdPrefs.setLastShowTime(System.currentTimeMillis() - 24 * 3600 * 1000L);
        assertFalse(AdDisplayLimiter.shouldBlockAd(false));
        assertEquals(0, AdPrefs.getCurrentShowCount());
    }

    @Test
    public void twentiethRewardedVideoOfTheDayIsBroadcastAndANewDayCountsAgain() {
        EventBus.getDefault().register(this);
        // Setting 19 posts nothing. Reaching 20 posts EVENT_RV_LIMIT_PLAY_OTHER to onEvent.
        AdPrefs.setRvCurrentShowCount(19);
        assertFalse(events.contains("EVENT_RV_LIMIT_PLAY_OTHER"));
        AdPrefs.setRvCurrentShowCount(20);
        assertTrue(events.contains("EVENT_RV_LIMIT_PLAY_OTHER"));

        // The first checkDailyReset clears the count, and a second one on the same day keeps 5.
        StatisticalPrefs.getInstance().checkDailyReset();
        assertEquals(0, AdPrefs.getRvCurrentShowCount());
        AdPrefs.setRvCurrentShowCount(5);
        StatisticalPrefs.getInstance().checkDailyReset();
        assertEquals(5, AdPrefs.getRvCurrentShowCount());
        // Backdating the stored day flag makes the next check see a new day and reset the count.
        StatisticalPrefs.getInstance().putString("KEY_DAILY_DATE_FLAG", "2000-01-01");
        StatisticalPrefs.getInstance().checkDailyReset();
        assertEquals(0, AdPrefs.getRvCurrentShowCount());
    }
}
