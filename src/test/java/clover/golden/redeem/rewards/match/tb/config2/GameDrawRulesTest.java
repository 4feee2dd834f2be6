/*
 * Checks the draw weights of TigerConfig (the slot) and TurntableConfig (the wheel). It covers
 * which row of weights the cash and coin balances pick, zero weight past a row's end, replacing
 * the tables from JSON, and the daily and hourly draw counts. Balances are set through
 * AppPreferences before each read, since the asserted values change with them. Money balances are
 * multiplied by getDollarRewardMultiple.
 */
package clover.golden.redeem.rewards.match.tb.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The slot's and the wheel's draw tables: rows picked by the cash and coin balances, and the daily spin count. */
@RunWith(RobolectricTestRunner.class)
public class GameDrawRulesTest {

    @Test
    public void slotRowsFollowTheBalances() {
        TigerConfig slot = TigerConfig.getInstance();
        float multiple = AppPreferences.getDollarRewardMultiple();
        AppPreferences.setMoneyValue(0f);
        AppPreferences.setCoinValue(0);
        // Zero balances give a coin/money chance of 20, weight 60 for money slot 0, and weight 35
        // for coin slot 0, or 95 when rate limited.
        assertEquals(20, slot.getCoinMoneyChance());
        assertEquals(60, slot.getMoneyRate(0));
        assertEquals(0, slot.getMoneyRate(3)); // past the row's end
        assertEquals(35, slot.getCoinRate(0, false));
        assertEquals(95, slot.getCoinRate(0, true)); // rate-limited below 5M coins
        // A money balance of 5 times the multiple moves to a row with chance 10.
        AppPreferences.setMoneyValue(5f * multiple);
        assertEquals(10, slot.getCoinMoneyChance());
        // Nine million coins select the big-balance row, where coin slot 1 weighs 5.
        AppPreferences.setCoinValue(9000000);
        assertEquals(5, slot.getCoinRate(1, false)); // the big-balance row

        // Each table becomes a single row of comma-separated weights, e.g. money "1,2,3" gives 3
        // for slot 2.
        slot.updateConfig("{\"coin_money\":[\"50,50\"],\"money\":[\"1,2,3\"],\"coin\":[\"7,1\"],\"coin_big\":[\"9,9\"]}");
        AppPreferences.setMoneyValue(0f);
        AppPreferences.setCoinValue(0);
        assertEquals(50, slot.getCoinMoneyChance());
        assertEquals(3, slot.getMoneyRate(2));
        assertEquals(7, slot.getCoinRate(0, false));
    }

    @Test
    public void wheelRowsFollowTheBalances() {
        TurntableConfig wheel = TurntableConfig.getInstance();
        float multiple = AppPreferences.getDollarRewardMultiple();
        AppPreferences.setMoneyValue(0f);
        AppPreferences.setCoinValue(0);
        assertEquals(20, wheel.getCoinMoneyChance());
        assertEquals(50, wheel.getMoneyRate(2));
        assertEquals(0, wheel.getMoneyRate(4));
        // Six times the multiple drops the wheel's chance to 5 and money slot 0 to 40.
        AppPreferences.setMoneyValue(6f * multiple);
        assertEquals(5, wheel.getCoinMoneyChance());
        assertEquals(40, wheel.getMoneyRate(0));
        AppPreferences.setCoinValue(9000000);
        assertEquals(0, wheel.getCoinRate(99, false)); // a slice past the row gets no weight
    }

    @Test
    public void eachDrawCountsOnceForTheDayAndANewDayStartsAtZero() {
        TigerConfig slot = TigerConfig.getInstance();
        TurntableConfig wheel = TurntableConfig.getInstance();
        slot.resetTodayIfNeeded();
        wheel.resetTodayIfNeeded();
        // After the reset both daily counts start at 0, and the slot's half-time used count reads
        // 3.
        assertEquals(0, slot.getTodayCount());
        assertEquals(3, slot.getHalfTimeUsedCount());
        // isRateLimited counts a draw, so each call adds one to the day's count.
        slot.isRateLimited();
        wheel.isRateLimited();
        assertEquals(1, slot.getTodayCount());
        assertEquals(1, wheel.getTodayCount());
        // more than thirty draws in one hour are rate limited
        int draws = 1;
        // Draws until the limit trips, counting the draw above as the first, and fails past 31
        // draws.
        while (!slot.isRateLimited()) {
            assertTrue(++draws <= 31);
        }
        draws = 1;
        while (!wheel.isRateLimited()) {
            assertTrue(++draws <= 31);
        }
    }

    @Test
    public void aMalformedConfigLeavesTheTablesInUse() {
        AppPreferences.setMoneyValue(0f);
        AppPreferences.setCoinValue(0);
        int slotChance = TigerConfig.getInstance().getCoinMoneyChance();
        int wheelChance = TurntableConfig.getInstance().getCoinMoneyChance();
        // Truncated JSON does not parse, and the chance read afterwards must equal the one read
        // before.
        TigerConfig.getInstance().updateConfig("{\"coin_money\":[");
        TurntableConfig.getInstance().updateConfig("{\"coin_money\":[");
        assertEquals(slotChance, TigerConfig.getInstance().getCoinMoneyChance());
        assertEquals(wheelChance, TurntableConfig.getInstance().getCoinMoneyChance());
    }
}
