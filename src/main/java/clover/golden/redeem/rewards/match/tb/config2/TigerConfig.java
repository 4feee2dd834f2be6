/*
 * Holds a game's odds tables and its per-device counters, all read from and written to BasePrefs
 * storage under fixed keys. The singleton parses four JSON tables when it is created, and
 * updateConfig replaces them, putting the old string back when the new one fails to parse. Each
 * odds lookup picks a row either from the total coin value or from the total money value scaled by
 * AppPreferences.getDollarRewardMultiple. getCoinRate also switches rows when isRateLimited finds
 * 31 counted calls inside one hour. Prize, spin cost, symbol value and symbol image are fixed per
 * cumulative level from 1 to 10. The remaining methods keep free-play, hourly, daily and play
 * counters, and resetTodayIfNeeded clears the daily ones when the day changes.
 */
package clover.golden.redeem.rewards.match.tb.config2;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;
import clover.golden.redeem.rewards.match.tb.utils.Logger2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 老虎机配置
 */
public class TigerConfig extends BasePrefs
{
    /**
     * Built when the class initializes. The list fields are instance initializers that run before
     * the constructor body, so they already exist when the constructor calls load.
     */
    private static final TigerConfig INSTANCE = new TigerConfig("clover.golden.redeem.rewards.match.tb.TIGER_CONFIG");

    private TigerConfig(String name)
    {
        super(name);
        // The boolean from load is not used here. If parsing fails, getMoneyRate and getCoinRate
        // return 0 for missing rows, while getCoinMoneyChance throws.
        load();
    }

    public static TigerConfig getInstance()
    {
        return INSTANCE;
    }

    // 金币出金币的概率
    private ArrayList<int[]> coinMoneyRates = new ArrayList<>();
    // 按rate等级的钱奖励概率
    private ArrayList<int[]> moneyRates = new ArrayList<>();
    // 金币中奖励金币的数值对应的概率
    private ArrayList<int[]> coinRates = new ArrayList<>();
    // 金币>=900万时使用的奖励概率，优先于区间表
    private ArrayList<int[]> coinBigRates = new ArrayList<>();

    /**
     * Parses the stored JSON, or the built-in default, into four tables of int rows. Each entry is
     * a comma-separated string that becomes one int[]. Rows of coin_money and money are picked by
     * getRateTier (0 to 8, nine rows), rows of coin by getWealthTier (0 to 4, five rows), and
     * coin_big uses only row 0. Returns false when the string does not parse.
     */
    private boolean load()
    {
        // Clearing first makes a reload replace the rows instead of appending to them. If parsing
        // later throws, each table keeps only the rows added before the failure.
        try
        {
            coinMoneyRates.clear();
            moneyRates.clear();
            coinRates.clear();
            coinBigRates.clear();

            // In the default, each coin_money row sums to 100, and its first value falls from 20
            // at tier 0 to 0 from tier 4 up. Every money row is 60,10,10, coin rows have eight
            // columns, and coin_big equals the last coin row.
            String tmp = getString("key_tiger_config", "{\n" +
                    "            \"coin_money\": [\n" +
                    "            \"20,80\",\n" +
                    "            \"10,90\",\n" +
                    "            \"5,95\",\n" +
                    "            \"2,98\",\n" +
                    "            \"0,100\",\n" +
                    "            \"0,100\",\n" +
                    "            \"0,100\",\n" +
                    "            \"0,100\",\n" +
                    "            \"0,100\"\n" +
                    "            ],\n" +
                    "            \"money\": [\n" +
                    "            \"60,10,10\",\n" +
                    "            \"60,10,10\",\n" +
                    "            \"60,10,10\",\n" +
                    "            \"60,10,10\",\n" +
                    "            \"60,10,10\",\n" +
                    "            \"60,10,10\",\n" +
                    "            \"60,10,10\",\n" +
                    "            \"60,10,10\",\n" +
                    "            \"60,10,10\"\n" +
                    "            ],\n" +
                    "            \"coin\": [\n" +
                    "            \"35,10,12,7,10,11,12,3\",\n" +
                    "            \"40,9,12,10,10,8,8,3\",\n" +
                    "            \"50,8,8,8,9,8,6,3\",\n" +
                    "            \"60,6,8,9,6,5,4,2\",\n" +
                    "            \"95,5,0,0,0,0,0,0\"\n" +
                    "            ],\n" +
                    "            \"coin_big\": [\n" +
                    "            \"95,5,0,0,0,0,0,0\"\n" +
                    "            ]\n" +
                    "            }");
            JSONObject root = new JSONObject(tmp);

            // optJSONArray gives null for a missing key, so length() throws and load returns
            // false. The four loops run in order, so a failure in a later table leaves the earlier
            // tables filled.
            JSONArray coin_money_array = root.optJSONArray("coin_money");
            for (int i = 0; i < coin_money_array.length(); i++)
            {
                String odd_array = coin_money_array.optString(i);
                // Example: "20,80" splits into two tokens and becomes the row {20, 80}.
                String[] odd_array_index = odd_array.split(",");
                int[] odds = new int[odd_array_index.length];
                for (int i1 = 0; i1 < odd_array_index.length; i1++)
                {
                    // Integer.parseInt rejects tokens with spaces or decimals, so "20, 80" makes
                    // the whole load fail.
                    odds[i1] = Integer.parseInt(odd_array_index[i1]);
                }
                coinMoneyRates.add(odds);
            }

            JSONArray money_array = root.optJSONArray("money");
            for (int i = 0; i < money_array.length(); i++)
            {
                String odd_array = money_array.optString(i);
                String[] odd_array_index = odd_array.split(",");
                int[] odds = new int[odd_array_index.length];
                for (int i1 = 0; i1 < odd_array_index.length; i1++)
                {
                    odds[i1] = Integer.parseInt(odd_array_index[i1]);
                }
                moneyRates.add(odds);
            }

            JSONArray coin_array = root.optJSONArray("coin");
            for (int i = 0; i < coin_array.length(); i++)
            {
                String odd_array = coin_array.optString(i);
                String[] odd_array_index = odd_array.split(",");
                int[] odds = new int[odd_array_index.length];
                for (int i1 = 0; i1 < odd_array_index.length; i1++)
                {
                    odds[i1] = Integer.parseInt(odd_array_index[i1]);
                }
                coinRates.add(odds);
            }

            // getCoinRate only ever reads row 0 of this table.
            JSONArray coin_big_array = root.optJSONArray("coin_big");
            for (int i = 0; i < coin_big_array.length(); i++)
            {
                String odd_array = coin_big_array.optString(i);
                String[] odd_array_index = odd_array.split(",");
                int[] odds = new int[odd_array_index.length];
                for (int i1 = 0; i1 < odd_array_index.length; i1++)
                {
                    odds[i1] = Integer.parseInt(odd_array_index[i1]);
                }
                coinBigRates.add(odds);
            }
            return true;
        }
        catch (Exception e)
        {
            // The exception is only logged; callers learn of the failure through the false result.
            Logger2.logDebugThrowable("Golden", e);
            return false;
        }
    }

    /**
     * The raw string is saved before it is parsed. If it does not parse, the previous stored value
     * is put back and loaded again.
     */
    public void updateConfig(String tigerConfig)
    {
        String previous = getString("key_tiger_config", null);
        putString("key_tiger_config", tigerConfig);
        // A failed load may already have cleared or partly refilled the tables, so the old string
        // is stored again and parsed again to rebuild them.
        if (!load())
        {
            putString("key_tiger_config", previous);
            load();
        }
    }

    // 获得如果中金币是否拿到多倍，返回多倍的概率
    public int getCoinMoneyChance()
    {
        // Returns column 0 of the coin_money row for the current rate tier. With the default table
        // and money below 5 times the multiple, the row is "20,80", giving 20. It needs a row at
        // that tier: an empty or short table makes get throw to the caller.
        return coinMoneyRates.get(getRateTier())[0];
    }

    public int getMoneyRate(int moneyRate)
    {
        // Returns column moneyRate of the money row for the current rate tier. It returns 0 when
        // the index is past the row's end, and 0 on any exception, such as a negative index or a
        // missing row. With the defaults every row is {60,10,10}, so index 0 gives 60, index 2
        // gives 10 and index 3 gives 0.
        try
        {
            if (moneyRate >= moneyRates.get(getRateTier()).length)
            {
                return 0;
            }
            return moneyRates.get(getRateTier())[moneyRate];
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    /**
     * Picks one coin row by priority and returns its column coinRate, or 0 on a bad index or any
     * exception.
     */
    public int getCoinRate(int coinRate, boolean isRateLimited)
    {
        try
        {
            // A total of 9,000,000 or more uses coin_big row 0 whatever isRateLimited says. This
            // branch has no length check, so a column past the row's end ends in the catch and
            // gives 0.
            if (AppPreferences.getTotalCoinValue() >= 9000000)
            {
                return coinBigRates.get(0)[coinRate];
            }
            else if (AppPreferences.getTotalCoinValue() < 5000000 && isRateLimited)
            {
                return coinRates.get(4)[coinRate];
            }
            if (coinRate >= coinRates.get(getWealthTier()).length)
            {
                return 0;
            }
            return coinRates.get(getWealthTier())[coinRate];
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    // 財富等級
    private int getWealthTier()
    {
        // Lower bounds are inclusive: exactly 3,000,000 gives tier 2, 2,999,999 gives tier 1, and
        // any negative total gives 0.
        int value = AppPreferences.getTotalCoinValue();
        if (value >= 8000000)
        {
            return 4;
        }
        else if (value >= 5000000)
        {
            return 3;
        }
        else if (value >= 3000000)
        {
            return 2;
        }
        else if (value >= 1000000)
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }

    // rate等级
    private int getRateTier()
    {
        // The thresholds are 5, 6, 7, 8, 9, 9.5, 10 and 12 times the reward multiple, and each is
        // an exclusive upper bound. Example: with multiple 2, money 11.0 is not below 10 but is
        // below 12, so it gives tier 1; money 24.0 is not below 24, so it gives tier 8.
        float money = AppPreferences.getTotalMoneyValue();
        double rewardMultiple = AppPreferences.getDollarRewardMultiple();

        if (money < 5d * rewardMultiple)
        {
            return 0;
        }
        else if (money < 6d * rewardMultiple)
        {
            return 1;
        }
        else if (money < 7d * rewardMultiple)
        {
            return 2;
        }
        else if (money < 8d * rewardMultiple)
        {
            return 3;
        }
        else if (money < 9d * rewardMultiple)
        {
            return 4;
        }
        else if (money < 9.5d * rewardMultiple)
        {
            return 5;
        }
        else if (money < 10d * rewardMultiple)
        {
            return 6;
        }
        else if (money < 12d * rewardMultiple)
        {
            return 7;
        }
        else
        {
            return 8;
        }
    }

    // 免费次数
    public int getFreeCount()
    {
        // Defaults to 3 when no value has been stored.
        return getInt("free_count_tiger", 3);
    }

    public void setFreeCount(int freeCount)
    {
        putInt("free_count_tiger", freeCount);
    }


    // 免费次数增加的时间(服务器时间)
    public long getFreeChanceServerTime()
    {
        // Stays 0 until setFreeChanceServerTime stores a value.
        return getLong("free_chance_server_time_tiger", 0);
    }

    public void setFreeChanceServerTime(long serverTime)
    {
        putLong("free_chance_server_time_tiger", serverTime);
    }

    /**
     * 中奖的金币
     */
    public int getPrizeAmount()
    {
        int prize = 0;
        // auto is true below 8,000,000 total coins and selects the larger prize. For example,
        // level 3 pays 6000 below that total and 400 at or above it. Levels outside 1 to 10 leave
        // the prize at 0.
        boolean auto = AppPreferences.getTotalCoinValue() < 8000_000;
        int cumulativeLevel = getCumulativeLevel();
        if (cumulativeLevel == 1)
        {
            prize = auto ? 2000 : 200;
        }
        else if (cumulativeLevel == 2)
        {
            prize = auto ? 4000 : 300;
        }
        else if (cumulativeLevel == 3)
        {
            prize = auto ? 6000 : 400;
        }
        else if (cumulativeLevel == 4)
        {
            prize = auto ? 8000 : 500;
        }
        else if (cumulativeLevel == 5)
        {
            prize = auto ? 10000 : 600;
        }
        else if (cumulativeLevel == 6)
        {
            prize = auto ? 12000 : 700;
        }
        else if (cumulativeLevel == 7)
        {
            prize = auto ? 14000 : 800;
        }
        else if (cumulativeLevel == 8)
        {
            prize = auto ? 16000 : 900;
        }
        else if (cumulativeLevel == 9)
        {
            prize = auto ? 18000 : 1000;
        }
        else if (cumulativeLevel == 10)
        {
            prize = auto ? 20000 : 1000;
        }

        return prize;
    }

    /**
     * 一次點擊扣除的金幣數
     */
    public int getSpinCost()
    {
        int spinCost = 0;
        // Cost rises from 3 at level 1 to 20 at level 10, with levels 2 and 3, and levels 8 and 9,
        // sharing a cost. Any other level returns 0.
        int level = getCumulativeLevel();
        if (level == 1)
        {
            spinCost = 3;
        }
        else if (level == 2)
        {
            spinCost = 5;
        }
        else if (level == 3)
        {
            spinCost = 5;
        }
        else if (level == 4)
        {
            spinCost = 6;
        }
        else if (level == 5)
        {
            spinCost = 8;
        }
        else if (level == 6)
        {
            spinCost = 10;
        }
        else if (level == 7)
        {
            spinCost = 12;
        }
        else if (level == 8)
        {
            spinCost = 15;
        }
        else if (level == 9)
        {
            spinCost = 15;
        }
        else if (level == 10)
        {
            spinCost = 20;
        }

        return spinCost;
    }

    /**
     * 獲得中間轉盤的數字
     */
    public int getSymbolValue()
    {
        int randomNum = 0;
        // Each level maps to a fixed number, and the pairs 1–2, 5–6 and 9–10 share one. A level
        // outside 1 to 10 gives 0.
        int cumulativeLevel = getCumulativeLevel();
        if (cumulativeLevel == 1)
        {
            randomNum = 611;
        }
        else if (cumulativeLevel == 2)
        {
            randomNum = 611;
        }
        else if (cumulativeLevel == 3)
        {
            randomNum = 998;
        }
        else if (cumulativeLevel == 4)
        {
            randomNum = 346;
        }
        else if (cumulativeLevel == 5)
        {
            randomNum = 400;
        }
        else if (cumulativeLevel == 6)
        {
            randomNum = 400;
        }
        else if (cumulativeLevel == 7)
        {
            randomNum = 523;
        }
        else if (cumulativeLevel == 8)
        {
            randomNum = 32;
        }
        else if (cumulativeLevel == 9)
        {
            randomNum = 755;
        }
        else if (cumulativeLevel == 10)
        {
            randomNum = 755;
        }

        return randomNum;
    }

    /**
     * 獲得滾動圖片
     */
    public int getSymbolImage()
    {
        int res = 0;
        // Uses the same level pairs as getSymbolValue, so levels 1–2, 5–6 and 9–10 share an image.
        // A level outside 1 to 10 returns 0.
        int cumulativeLevel = getCumulativeLevel();
        if (cumulativeLevel == 1) //mipmap/img_slot_machine_mango
        {
            res = R.mipmap.img_slot_machine_mango;
        }
        else if (cumulativeLevel == 2) //mipmap/img_slot_machine_mango
        {
            res = R.mipmap.img_slot_machine_mango;
        }
        else if (cumulativeLevel == 3) //mipmap/img_slot_machine_watermelon
        {
            res = R.mipmap.img_slot_machine_watermelon;
        }
        else if (cumulativeLevel == 4) //mipmap/img_slot_machine_apple
        {
            res = R.mipmap.img_slot_machine_apple;
        }
        else if (cumulativeLevel == 5) //mipmap/img_slot_machine_orange
        {
            res = R.mipmap.img_slot_machine_orange;
        }
        else if (cumulativeLevel == 6) //mipmap/img_slot_machine_orange
        {
            res = R.mipmap.img_slot_machine_orange;
        }
        else if (cumulativeLevel == 7) //mipmap/img_slot_machine_garape
        {
            res = R.mipmap.img_slot_machine_garape;
        }
        else if (cumulativeLevel == 8)
        {
            res = R.mipmap.img_slot_machine_small_bell;
        }
        else if (cumulativeLevel == 9)
        {
            res = R.mipmap.img_slot_machine_seven;
        }
        else if (cumulativeLevel == 10)
        {
            res = R.mipmap.img_slot_machine_seven;
        }

        return res;
    }

    // 1 2 3 4 5 6 7 8 9 10
    public int getCumulativeLevel()
    {
        // Starts at 1 when unset. The prize, spin cost, symbol value and symbol image lookups
        // above all depend on this value.
        return getInt("key_cumulative_level", 1);
    }

    public void incrementCumulativeLevel()
    {
        // Adds one to the stored level; once the level passes 10, the per-level lookups above
        // return 0.
        int cumulative = getCumulativeLevel() + 1;
        putInt("key_cumulative_level", cumulative);
    }

    public int getCumulativeCount()
    {
        return getInt("key_cumulative_count", 0);
    }

    public void incrementCumulativeCount()
    {
        // Reads, adds one and stores. It starts from 0 when unset, and resetCumulativeCount puts
        // it back to 0.
        int cumulative = getCumulativeCount() + 1;
        putInt("key_cumulative_count", cumulative);
    }

    public void resetCumulativeCount()
    {
        putInt("key_cumulative_count", 0);
    }

    // 完全免費點擊次數
    public int getCompletelyFreeCount()
    {
        return getInt("KEY_COMPLETELY_FREE_COUNT", 0);
    }

    public void decrementCompletelyFreeCount()
    {
        // Floors at 0: a stored 1 becomes 0, and a stored 0 stays 0 instead of going to -1.
        int cfc = getCompletelyFreeCount() - 1;
        cfc = cfc <= 0 ? 0 : cfc;
        putInt("KEY_COMPLETELY_FREE_COUNT", cfc);
    }

    public void setCompletelyFreeCount(int value)
    {
        putInt("KEY_COMPLETELY_FREE_COUNT", value);
    }


    // 是否是第一次打开
    public boolean isFirstOpen()
    {
        return getBoolean("KEY_FIRST_OPEN", true);
    }

    public void setFirstOpen(boolean isFirstOpen)
    {
        putBoolean("KEY_FIRST_OPEN", isFirstOpen);
    }

    private void checkOneHourWindow()
    {
        // A stored time of 0 or less means no window has started yet. The current time opens one,
        // and the hourly count is left as it is.
        long lastTime = getOneHourLastTime();
        if (lastTime <= 0)
        {
            putLong("key_one_hour_last_time", TimeManager.getInstance().getCurrentTime());
            return;
        }

        long current = TimeManager.getInstance().getCurrentTime();
        long timeGap = current - lastTime;
        // Only a gap of more than one hour starts a new window. The new window begins at the
        // current time, and the hourly count returns to 0.
        if (timeGap > 1 * 60 * 60 * 1000)
        {
            putLong("key_one_hour_last_time", current);
            setOneHourCount(0);
        }
    }

    private long getOneHourLastTime()
    {
        return getLong("key_one_hour_last_time", 0L);
    }

    private void setOneHourCount(int count)
    {
        putInt("key_one_hour_count", count);
    }

    private void incrementOneHourCount()
    {
        int count = getOneHourCount() + 1;
        // The hourly count never goes above 31, one past the limit of 30.
        if (count >= 31)
        {
            count = 31;
        }
        putInt("key_one_hour_count", count);
    }

    public boolean isRateLimited()
    {
        // The call is counted in both counters before the window is checked. So when this call
        // opens a fresh window, its hourly increment is wiped by the reset to 0.
        incrementOneHourCount();
        setTodayCount(getTodayCount() + 1);

        checkOneHourWindow();
        long lastTime = getOneHourLastTime();
        long timeGap = TimeManager.getInstance().getCurrentTime() - lastTime;
        int count = getOneHourCount();
        // True only when the count has reached its cap of 31 inside the current window. Example:
        // 31 calls within 40 minutes of the window start give count 31 and a gap under an hour, so
        // the result is true. The first call more than an hour after the start resets the window
        // and returns false. The very first call ever opens the window with count 1 and returns
        // false.
        return timeGap < 3600 * 1000 && count > 30;
    }

    private int getOneHourCount()
    {
        return getInt("key_one_hour_count", 0);
    }

    public void setTodayCount(int count)
    {
        putInt("key_today_count", count);
    }

    public int getTodayCount()
    {
        return getInt("key_today_count", 0);
    }

    public long getTodayLimitTime()
    {
        return getLong("key_today_limit_time", 0L);
    }

    public void setTodayLimitTime(long limitTime)
    {
        putLong("key_today_limit_time", limitTime);
    }

    public void resetTodayIfNeeded()
    {
        long current = TimeManager.getInstance().getCurrentTime();
        long limitTime = getTodayLimitTime();

        long startTime = DateUtils.startOfDay(current).getTime();

        // When the start of the current day differs from the start of the stored day, this stores
        // today's start, zeroes the today count and sets the half-time count to 3. A stored 0
        // normally falls on an earlier day, so the first use resets.
        if (DateUtils.startOfDay(current).getTime() != DateUtils.startOfDay(limitTime).getTime())
        {
            setTodayLimitTime(startTime);
            setTodayCount(0);
            setHalfTimeUsedCount(3);
        }
    }

    public int getHalfTimeUsedCount()
    {
        // Defaults to 0 until resetTodayIfNeeded or the setter stores a value; each new day sets
        // it to 3.
        return getInt("KEY_HALF_TIME_USED_COUNT", 0);
    }

    public void setHalfTimeUsedCount(int count)
    {
        putInt("KEY_HALF_TIME_USED_COUNT", count);
    }

    public int getDollarFreezeSurplusCount()
    {
        // Defaults to 0 here, so the first increment stores 1.
        return getInt("KEY_DOLLAR_FREEZE_SURPLUS_COUNT", 0);
    }

    public void setDollarFreezeSurplusCount(int count)
    {
        putInt("KEY_DOLLAR_FREEZE_SURPLUS_COUNT", count);
    }

    public void incrementDollarFreezeSurplusCount()
    {
        int count = getDollarFreezeSurplusCount() + 1;
        putInt("KEY_DOLLAR_FREEZE_SURPLUS_COUNT", count);
    }

    public void setGamePlayCount(int gamePlayCount) {
        putInt("key_game_play_count", gamePlayCount);
    }

    public int getGamePlayCount() {
        return getInt("key_game_play_count", 0);
    }

    public void trackGamePlay() {
        // The event check uses the count from before this call. Starting from 0, the events fire
        // on the 11th, 21st and 31st calls. After that the count keeps growing with no further
        // events.
        int count = getGamePlayCount();
        if (count == 10) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "slot_click_10");
        } else if (count == 20) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "slot_click_20");
        } else if (count == 30) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "slot_click_30");
        }

        count++;
        setGamePlayCount(count);
    }
}
