/*
 * Checks the freeze limit of the shared GoldenEggsConfig instance. The limit is recomputed only
 * when updateFreezeTimeLimit is called, so each balance change below is followed by that call
 * before the limit is read. A second case checks that a config string which fails to parse still
 * leaves coin rewards above zero.
 */
package clover.golden.redeem.rewards.match.tb.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The golden eggs freeze: 4 h while money is at most 6 x the multiple and coins are under 6M, else 8 h; the reward levels. */
@RunWith(RobolectricTestRunner.class)
public class GoldenEggsConfigTest extends LocalServerTestBase {
    private static final long HOUR = 60 * 60 * 1000L;

    @Test
    public void freezeIsFourHoursOnlyWhileBalancesAreLow() {
        GoldenEggsConfig config = GoldenEggsConfig.getInstance();
        config.updateFreezeTimeLimit();
        assertEquals(4 * HOUR, config.getFreezeTimeLimit());
        // Coins of exactly 6,000,000 are already enough for the 8-hour limit while money is still
        // at its starting value.
        AppPreferences.setCurrentCoinValue(6_000_000);
        config.updateFreezeTimeLimit();
        assertEquals(8 * HOUR, config.getFreezeTimeLimit());
        AppPreferences.setCurrentCoinValue(0);
        // Coins are reset so that only money decides: one cent above six times the dollar multiple
        // gives 8 hours.
        AppPreferences.setCurrentMoneyValue(AppPreferences.getDollarRewardMultiple() * 6 + 0.01f);
        config.updateFreezeTimeLimit();
        assertEquals(8 * HOUR, config.getFreezeTimeLimit());
    }

    @Test
    public void aMalformedConfigLeavesTheRewardLevelsInUse() {
        GoldenEggsConfig config = GoldenEggsConfig.getInstance();
        // The string breaks off inside an array, so it cannot be parsed.
        config.setConfig("{\"other\":[");
        assertTrue(config.getCoinReward(0) > 0);
    }
}
