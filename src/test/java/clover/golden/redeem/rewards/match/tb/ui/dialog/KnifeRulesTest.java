/*
 * Checks the fixed knife level tables in KnifeUtils and the level coin rewards in KnifeConfig. It
 * also checks when KnifeUtils.pickReward hands out cash, given the stored coin and money balances.
 */
package clover.golden.redeem.rewards.match.tb.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.animation.LinearInterpolator;

import clover.golden.redeem.rewards.match.tb.config.RemoteConfigManager;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.KnifeConfig;
import clover.golden.redeem.rewards.match.tb.config2.MoneyReward;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The knife levels: knives per level, the patterns' preset knives and turns, coins per level, the cash icon's draw. */
@RunWith(RobolectricTestRunner.class)
public class KnifeRulesTest {

    @Test
    public void everyLevelPatternLeavesKnivesToThrowAndNamesARealTurn() {
        // There are five levels, and level 1 has 8 knives to throw.
        assertEquals(5, KnifeUtils.knifeCounts.length);
        assertEquals(8, KnifeUtils.knifeCounts[0]);
        for (int level = 0; level < 5; level++) {
            KnifeLabel[] patterns = KnifeUtils.animationSpecs[level];
            // The level's interpolator spec goes in an extra last slot, so one loop checks it
            // along with the patterns.
            KnifeLabel[] all = java.util.Arrays.copyOf(patterns, patterns.length + 1);
            all[patterns.length] = KnifeUtils.interpolatorSpecs[level];
            for (KnifeLabel pattern : all) {
                // A pattern's values must be fewer than the level's knives. For example, on level
                // 1 with 8 knives a pattern may hold at most 7.
                assertTrue(KnifeUtils.knifeCounts[level] - pattern.values.length > 0);
                if (!pattern.label.equals("LinearInterpolator")) { // an unknown name would fall back to linear
                    // A label other than "LinearInterpolator" must build a different interpolator
                    // class, which shows the name was recognised.
                    assertNotEquals(LinearInterpolator.class, KnifeUtils.createInterpolator(pattern.label).getClass());
                }
            }
        }
    }

    @Test
    public void coinsPerLevelFollowTheCoinBalanceAndCashComesOnlyOnTheLastLevels() {
        // At a coin balance of 0, level 1 pays 1400 and level 5 pays 7000. At 500000 coins level 1
        // drops to 1050, three quarters of 1400.
        AppPreferences.setCoinValue(0);
        assertEquals(1400, KnifeConfig.getInstance().getCoinReward(0));
        assertEquals(7000, KnifeConfig.getInstance().getCoinReward(4));
        AppPreferences.setCoinValue(500000);
        assertEquals(1050, KnifeConfig.getInstance().getCoinReward(0));

        RemoteConfigManager.getInstance(); // the splash stores the money limit's default
        AppPreferences.setMoneyValue(0f); // below the cash limit: level 5 always carries cash, levels 1-3 never
        // A null reward means no cash on level 1.
        assertNull(KnifeUtils.pickReward(0));
        MoneyReward cash = KnifeUtils.pickReward(4);
        float multiple = AppPreferences.getDollarRewardMultiple();
        // Level 5 cash is one of two amounts, 0.02 or 0.1, scaled by the stored dollar multiple.
        assertTrue(cash.getValue() == 0.02f * multiple || cash.getValue() == 0.1f * multiple);
    }
}
