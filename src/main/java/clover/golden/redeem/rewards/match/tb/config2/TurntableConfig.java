/*
 * Holds a second game's odds tables and counters in BasePrefs storage, following the same pattern
 * as TigerConfig but with its own defaults and its own config key. The singleton parses four
 * comma-separated JSON tables at creation, and updateConfig swaps in a new string, falling back to
 * the old one when the new one fails to parse. Odds lookups choose rows from the coin total or
 * from the money total scaled by the reward multiple, and an hourly call counter can redirect coin
 * lookups. Further methods track free plays, daily counts and spin counts, and send statistics
 * events at fixed spin counts.
 */
package clover.golden.redeem.rewards.match.tb.config2;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;
import clover.golden.redeem.rewards.match.tb.utils.Logger2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 转盘配置
 */
public class TurntableConfig extends BasePrefs
{
    /**
     * Built when the class initializes, and load has already run by the time getInstance returns
     * it.
     */
    private static final TurntableConfig INSTANCE = new TurntableConfig("clover.golden.redeem.rewards.match.tb.TURNTABLE_CONFIG");

    private TurntableConfig(String name)
    {
        super(name);
        load();
    }

    public static TurntableConfig getInstance()
    {
        return INSTANCE;
    }

    // 金币出金币的概率
    private ArrayList<int[]> coinMoneyRates = new ArrayList<>();
    // 按rate等级的钱奖励概率
    private ArrayList<int[]> moneyRates = new ArrayList<>();
    // 金币中奖励金币的数值对应的概率: key对应下标，value为概率
    private ArrayList<int[]> coinRates = new ArrayList<>();
    // 金币>=900万时使用的奖励概率
    private ArrayList<int[]> coinBigRates = new ArrayList<>();

    /**
     * coin_money and money have nine rows, picked by getRateTier 0 to 8. coin has five rows,
     * picked by getWealthTier 0 to 4, and coin_big has one. A parse failure leaves the remaining
     * tables empty or partly filled and returns false.
     */
    private boolean load()
    {
        try
        {
            coinMoneyRates.clear();
            moneyRates.clear();
            coinRates.clear();
            coinBigRates.clear();

            // The defaults differ from TigerConfig's: coin_money tier 7 is "2,98" rather than
            // "0,100", money rows have four columns and are all zero at tiers 4, 5, 6 and 8, and
            // coin rows have fourteen columns, with coin_big equal to the last coin row.
            String tmp = getString("key_turntable_config", "{\n" +
                    "            \"coin_money\": [\n" +
                    "            \"20,80\",\n" +
                    "            \"10,90\",\n" +
                    "            \"5,95\",\n" +
                    "            \"2,98\",\n" +
                    "            \"0,100\",\n" +
                    "            \"0,100\",\n" +
                    "            \"0,100\",\n" +
                    "            \"2,98\",\n" +
                    "            \"0,100\"\n" +
                    "            ],\n" +
                    "            \"money\": [\n" +
                    "            \"20,20,50,10\",\n" +
                    "            \"30,25,40,5\",\n" +
                    "            \"40,30,30,0\",\n" +
                    "            \"50,30,20,0\",\n" +
                    "            \"0,0,0,0\",\n" +
                    "            \"0,0,0,0\",\n" +
                    "            \"0,0,0,0\",\n" +
                    "            \"50,30,20,0\",\n" +
                    "            \"0,0,0,0\"\n" +
                    "            ],\n" +
                    "            \"coin\": [\n" +
                    "            \"0,0,0,0,2,3,4,5,5,10,13,16,20,22\",\n" +
                    "            \"0,0,0,3,4,6,8,8,10,10,12,12,13,14\",\n" +
                    "            \"0,1,1,5,8,10,10,10,13,10,8,8,8,8\",\n" +
                    "            \"9,13,6,16,18,5,8,6,5,5,5,0,0,4\",\n" +
                    "            \"60,30,10,0,0,0,0,0,0,0,0,0,0,0\"\n" +
                    "            ],\n" +
                    "            \"coin_big\": [\n" +
                    "            \"60,30,10,0,0,0,0,0,0,0,0,0,0,0\"\n" +
                    "            ]\n" +
                    "            }");
            JSONObject root = new JSONObject(tmp);

            // A missing array or a non-integer token throws and makes load return false, with the
            // earlier tables already filled. Example: "20,20,50,10" becomes {20, 20, 50, 10}.
            JSONArray coin_money_array = root.optJSONArray("coin_money");
            for (int i = 0; i < coin_money_array.length(); i++)
            {
                String odd_array = coin_money_array.optString(i);
                String[] odd_array_index = odd_array.split(",");
                int[] odds = new int[odd_array_index.length];
                for (int i1 = 0; i1 < odd_array_index.length; i1++)
                {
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
            Logger2.logDebugThrowable("Golden", e);
            return false;
        }
    }

    /**
     * The string is persisted before it is parsed. If it does not parse, the previous stored value
     * is put back and loaded again.
     */
    public void updateConfig(String turntableConfig)
    {
        String previous = getString("key_turntable_config", null);
        putString("key_turntable_config", turntableConfig);
        // If the new string fails, the old string is written back and parsed, so the tables return
        // to their previous contents rather than staying cleared.
        if (!load())
        {
            putString("key_turntable_config", previous);
            load();
        }
    }

    public int getCoinMoneyChance()
    {
        // Returns column 0 of the coin_money row for the rate tier. With money from 10 up to just
        // under 12 times the multiple (tier 7), the default row "2,98" gives 2. An empty or short
        // table makes get throw to the caller.
        return coinMoneyRates.get(getRateTier())[0];
    }

    public int getMoneyRate(int moneyRate)
    {
        try
        {
            // With the default table, tier 0 and index 2 give 50, and tiers 4, 5, 6 and 8 give 0
            // for every index. An index of 4 or more, or a negative one, also gives 0.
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

    public int getCoinRate(int coinKey, boolean isRateLimited)
    {
        try
        {
            // Same priority as TigerConfig: 9,000,000 or more uses coin_big; below 5,000,000 with
            // isRateLimited uses row 4; otherwise the wealth tier row is used. Example with the
            // defaults: 500,000 coins and coinKey 13 give 22 normally (tier 0) but 0 when limited,
            // because row 4 ends in zeros.
            if (AppPreferences.getTotalCoinValue() >= 9000000)
            {
                return coinBigRates.get(0)[coinKey];
            }
            else if (AppPreferences.getTotalCoinValue() < 5000000 && isRateLimited)
            {
                return coinRates.get(4)[coinKey];
            }
            if (coinKey >= coinRates.get(getWealthTier()).length)
            {
                return 0;
            }
            return coinRates.get(getWealthTier())[coinKey];
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    // 財富等級
    private int getWealthTier()
    {
        // Inclusive lower bounds at 1, 3, 5 and 8 million pick rows 1 to 4; for example, exactly
        // 8,000,000 gives 4.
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
        // Example with multiple 1 and money 9.2: the value is not below 9 but is below 9.5, so the
        // tier is 5, and that tier's default money row is all zeros.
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
        // Defaults to 3, and is kept apart from the free_count_any counter below.
        return getInt("free_count", 3);
    }

    public void setFreeCount(int freeCount)
    {
        putInt("free_count", freeCount);
    }


    // 免费次数增加的时间(服务器时间)
    public long getFreeChanceServerTime()
    {
        return getLong("free_chance_server_time", 0);
    }

    public void setFreeChanceServerTime(long serverTime)
    {
        putLong("free_chance_server_time", serverTime);
    }


    /**
     * 任何時間可以免費點擊的次數
     */
    public int getFreeCountAny()
    {
        // Defaults to 0 when no value has been stored.
        return getInt("free_count_any", 0);
    }

    public void setFreeCountAny(int freeCount)
    {
        putInt("free_count_any", freeCount);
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
        // A stored time of 0 or less opens the first window at the current time without touching
        // the count.
        long lastTime = getOneHourLastTime();
        if (lastTime <= 0)
        {
            putLong("key_one_hour_last_time", TimeManager.getInstance().getCurrentTime());
            return;
        }

        long current = TimeManager.getInstance().getCurrentTime();
        long timeGap = current - lastTime;
        // A gap of more than an hour restarts the window at the current time and zeroes the count.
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
        if (count >= 31)
        {
            count = 31;
        }
        putInt("key_one_hour_count", count);
    }

    public boolean isRateLimited()
    {
        // Counts this call in both counters before rolling the hour window, so a call that opens a
        // new window ends with an hourly count of 0.
        incrementOneHourCount();
        setTodayCount(getTodayCount() + 1);

        checkOneHourWindow();
        long lastTime = getOneHourLastTime();
        long timeGap = TimeManager.getInstance().getCurrentTime() - lastTime;
        int count = getOneHourCount();
        // True only while the count sits at its cap of 31 and the window is less than an hour old.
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

        // When the calendar day from DateUtils.startOfDay changes, this stores the new day's
        // start, zeroes the today count and sets the half-time count to 3.
        if (DateUtils.startOfDay(current).getTime() != DateUtils.startOfDay(limitTime).getTime())
        {
            setTodayLimitTime(startTime);
            setTodayCount(0);
            setHalfTimeUsedCount(3);
        }
    }

    public int getHalfTimeUsedCount()
    {
        return getInt("KEY_HALF_TIME_USED_COUNT", 0);
    }

    public void setHalfTimeUsedCount(int count)
    {
        putInt("KEY_HALF_TIME_USED_COUNT", count);
    }

    public int getDollarFreezeSurplusCount()
    {
        // Defaults to -1 here, unlike TigerConfig's 0, so the first increment stores 0.
        return getInt("KEY_DOLLAR_FREEZE_SURPLUS_COUNT", -1);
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

    public void trackSpin() {
        // count is the stored value plus one, and the stored value is written as the same sum. So
        // the events fire on the 10th, 20th and 30th calls, one call earlier than
        // TigerConfig.trackGamePlay, which checks before adding.
        int count = getTurntableUsedCount() + 1;
        putInt("KEY_TURNTABLE_USED_COUNT", getTurntableUsedCount() + 1);

        if (count == 10) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "spin_click_10");
        } else if (count == 20) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "spin_click_20");
        } else if (count == 30) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "spin_click_30");
        }
    }

    public int getTurntableUsedCount() {
        return getInt("KEY_TURNTABLE_USED_COUNT", 0);
    }
}
