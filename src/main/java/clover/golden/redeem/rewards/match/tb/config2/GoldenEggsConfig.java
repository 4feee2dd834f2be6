/*
 * Persists the golden-egg game state (free count, freeze timer, opened eggs, guide flag, use
 * count) through the BasePrefs key-value methods, and draws rewards from a per-level table.
 * parseConfig turns a JSON string of "min~max" items into three per-level lists. The constructor
 * fills them, and setConfig fills them again. Each draw picks a level from the user's current
 * totals in AppPreferences (coins for coin, knife and lucky rewards, money for cash), then draws a
 * random value inside that level's range for the given material. setFreezeStartTime also schedules
 * the job that ends the freeze, using the stored freeze limit.
 */
package clover.golden.redeem.rewards.match.tb.config2;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.service.AppJobService;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.goldeneggs.GoldenEgg;
import clover.golden.redeem.rewards.match.tb.utils.Logger2;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoldenEggsConfig extends BasePrefs {
    /**
     * Inclusive upper coin bounds per level; coinLevelIndex maps a total to the first bound it
     * does not exceed, giving indexes 0 to 7.
     */
    private static final int[] levelLimits = new int[]{
            500000, 2000000, 5000000, 8000000, 9000000,
            9500000, 10000000, 12000000
    };
    /**
     * Inclusive money bounds per level, as multiples of the dollar reward multiple;
     * moneyLevelIndex yields indexes 0 to 8.
     */
    private static final float[] levelMultipliers = new float[]{
            3.0f, 5.0f, 7.0f, 8.0f, 9.0f, 9.5f, 9.9f, 10.0f,
            12.0f
    };
    /**
     * Built when the class initializes, so the stored or default config is parsed before any
     * caller reaches getInstance.
     */
    private static final GoldenEggsConfig instance = new GoldenEggsConfig("clover.golden.redeem.rewards.match.tb.GOLDEN_EGGS_CONFIG");
    private static final Random random = new Random();
    /**
     * One entry per level from the "other" array; each holds one int array per comma-separated
     * item, of length 2 for "min~max" or length 1 for a fixed value.
     */
    private ArrayList<int[][]> coinRangeConfigs = new ArrayList<>();
    /**
     * Same shape as coinRangeConfigs, read from the "money" array as floats.
     */
    private ArrayList<float[][]> moneyRangeConfigs = new ArrayList<>();
    /**
     * One entry per level from "money_percent": the chance out of 100 of a cash reward for each
     * material.
     */
    private ArrayList<int[]> moneyPercentConfigs = new ArrayList<>();

    private GoldenEggsConfig(String name) {
        super(name);
        parseConfig();
    }

    public static GoldenEggsConfig getInstance() {
        return instance;
    }

    public void setConfig(String config) {
        // Stored first so parseConfig reads the new string. The levels are replaced at once, not
        // on next start. A string that does not parse is replaced by the previous one again.
        String previous = getString("KEY_FREE_CONFIG_V2", null);
        putString("KEY_FREE_CONFIG_V2", config);
        if (!parseConfig()) {
            putString("KEY_FREE_CONFIG_V2", previous);
            parseConfig();
        }
    }

    /**
     * Defaults to 3 free uses when nothing is stored.
     */
    public int getFreeCount() {
        return getInt("KEY_FREE_COUNT", 3);
    }

    public void setFreeCount(int count) {
        putInt("KEY_FREE_COUNT", count);
    }

    public int getHalfTimeUsedCount() {
        return getInt("KEY_HALF_TIME_USED_COUNT", 0);
    }

    public void setHalfTimeUsedCount(int count) {
        putInt("KEY_HALF_TIME_USED_COUNT", count);
    }

    public long getFreezeStartTime() {
        return getLong("KEY_FREEZE_START_TIME", 0L);
    }

    /**
     * The start is stored before scheduling. With a start equal to the current time and the
     * default limit, the delay is 8 × 60 × 60 × 1000 = 28,800,000 ms; a start further in the past
     * shortens it.
     */
    public void setFreezeStartTime(long time) {
        putLong("KEY_FREEZE_START_TIME", time);
        // Passes the time left of the freeze that began at the given start.
        AppJobService.scheduleGoldenEggs(time + getFreezeTimeLimit() - TimeManager.getInstance().getCurrentTime());
    }

    /**
     * Returns the list that setOpenedEggs stored as JSON. With nothing stored, Gson turns the
     * empty default string into null. Malformed JSON is printed and also gives null, so callers
     * must handle null.
     */
    public ArrayList<GoldenEgg> getOpenedEggs() {
        ArrayList<GoldenEgg> openedEggs = null;
        try {
            String openedEggsJson = getString("KEY_OPENED_EGGS", "");
            Gson gson = new Gson();
            openedEggs = gson.fromJson(openedEggsJson, new com.google.gson.reflect.TypeToken<ArrayList<GoldenEgg>>() {
            }.getType());
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return openedEggs;
    }

    /**
     * A null list stores a null string, so a later getOpenedEggs returns null.
     */
    public void setOpenedEggs(ArrayList<GoldenEgg> openedEggs) {
        if (openedEggs == null) {
            putString("KEY_OPENED_EGGS", null);
        } else {
            Gson gson = new Gson();
            putString("KEY_OPENED_EGGS", gson.toJson(openedEggs));
        }
    }

    public void setTimeLimitAlarmHome(int times) {
        putInt("KEY_TIME_LIMIT_ALARM_HOME", times);
    }

    public void setTimeLimitAlarmProfile(int times) {
        putInt("KEY_TIME_LIMIT_ALARM_PROFILE", times);
    }

    public int getTimeLimitAlarmProfile() {
        // Defaults to 1 when unset.
        return getInt("KEY_TIME_LIMIT_ALARM_PROFILE", 1);
    }

    /**
     * True until dismissFirstGuide stores false.
     */
    public boolean isOpenedEggsFirstGuide() {
        return getBoolean("KEY_OPENED_EGGS_FIRST_GUIDE", true);
    }

    public void dismissFirstGuide() {
        putBoolean("KEY_OPENED_EGGS_FIRST_GUIDE", false);
    }

    public long getFreezeTimeLimit() {
        // The default is 8 hours in milliseconds, used until updateFreezeTimeLimit stores a value.
        return getLong("KEY_FREEZE_TIME_LIMIT", 8 * 60 * 60 * 1000);
    }

    /**
     * Stores 4 hours when money is at most six times the dollar multiple and coins are under
     * 6,000,000, otherwise 8 hours. For example, with a multiple of 1, money 5 and 1,000,000
     * coins, the limit becomes 14,400,000 ms. setFreezeStartTime uses whichever limit was stored
     * last.
     */
    public void updateFreezeTimeLimit() {
        if (AppPreferences.getTotalMoneyValue() <= AppPreferences.getDollarRewardMultiple() * 6
                && AppPreferences.getTotalCoinValue() < 6000000) {
            putLong("KEY_FREEZE_TIME_LIMIT", 4 * 60 * 60 * 1000);
        } else {
            putLong("KEY_FREEZE_TIME_LIMIT", 8 * 60 * 60 * 1000);
        }
    }

    /**
     * Material 0 or 1 selects the level's first two items, the coin entries in the default config.
     * The draw steps by 100 coins from min up to, but not including, max: for 3000~6000 the step
     * is 30, nextInt gives 0 to 29, and the result is 3000 to 5900. A single value such as 0 is
     * returned as is, and a range under 100 wide returns min.
     */
    public int getCoinReward(int material) {
        int levelIndex = coinLevelIndex();
        int[][] coinRangeConfig = coinRangeConfigs.get(levelIndex);
        int[] materialConfig = coinRangeConfig[material];
        if (materialConfig.length <= 0) {
            return 0;
        } else if (materialConfig.length == 1) {
            return materialConfig[0];
        }
        int min = materialConfig[0];
        int max = materialConfig[1];
        int step = (max - min) / 100;
        if (step <= 0) {
            return min;
        }
        int percent = random.nextInt(step);
        return min + (percent * 100);
    }

    /**
     * Reads items 2 and 3 of the level, offset by 2 from material, and draws in steps of 1: for
     * 3~6 the step is 3, giving 3, 4 or 5. An equal or reversed range returns min.
     */
    public int getKnifeReward(int material) {
        int levelIndex = coinLevelIndex();
        int[][] coinRangeConfig = coinRangeConfigs.get(levelIndex);
        int[] materialConfig = coinRangeConfig[material + 2];
        if (materialConfig.length <= 0) {
            return 0;
        } else if (materialConfig.length == 1) {
            return materialConfig[0];
        }
        int min = materialConfig[0];
        int max = materialConfig[1];
        int step = max - min;
        if (step <= 0) {
            return min;
        }
        int percent = random.nextInt(step);
        return min + (percent);
    }

    /**
     * Same draw as getKnifeReward, over items 4 and 5 of the level; for 2~4 the result is 2 or 3.
     */
    public int getLuckyReward(int material) {
        int levelIndex = coinLevelIndex();
        int[][] coinRangeConfig = coinRangeConfigs.get(levelIndex);
        int[] materialConfig = coinRangeConfig[material + 4];
        if (materialConfig.length <= 0) {
            return 0;
        } else if (materialConfig.length == 1) {
            return materialConfig[0];
        }
        int min = materialConfig[0];
        int max = materialConfig[1];
        int step = max - min;
        if (step <= 0) {
            return min;
        }
        int percent = random.nextInt(step);
        return min + (percent);
    }

    /**
     * Returns 0 unless RewardUtils reports the user below the reward threshold. Otherwise the
     * money level's percent for the material sets the chance, and a value is then drawn in cent
     * steps from min, below max. For example, at level 1 material 0 has percent 50, so
     * nextInt(100) must be 0 to 49.
     */
    public float getMoneyReward(int material) {
        if (!RewardUtils.isBelowRewardThreshold()) {
            return 0;
        }

        int levelIndex = moneyLevelIndex();

        int[] moneyPercentConfig = moneyPercentConfigs.get(levelIndex);
        int percent = moneyPercentConfig[material];
        // The zero check skips the draw for a percent of 0. A percent of 100 always passes.
        if (percent != 0 && random.nextInt(100) < percent) {
            float[][] moneyRangeConfig = moneyRangeConfigs.get(levelIndex);
            float[] materialConfig = moneyRangeConfig[material];
            if (materialConfig.length <= 0) {
                return 0;
            } else if (materialConfig.length == 1) {
                return materialConfig[0];
            }

            float min = materialConfig[0];
            float max = materialConfig[1];
            // The quotient is truncated toward zero, so any fraction of a cent in the range width
            // is dropped.
            int step = (int) ((max - min) / 0.01f);
            if (step <= 0) {
                return min;
            }
            int m1 = random.nextInt(step);
            return min + (m1 * 0.01f);
        }
        return 0;
    }

    /**
     * Reads the coin total on every call, so a reward follows the user's current balance. A total
     * of 500,000 is level 0, 500,001 is level 1, and anything above 12,000,000 stays at the last
     * level, 7.
     */
    private static int coinLevelIndex() {
        int coin = AppPreferences.getTotalCoinValue();
        for (int i = 0; i < levelLimits.length; ++i) {
            if (coin <= levelLimits[i]) {
                return i;
            }
        }
        return levelLimits.length - 1;
    }

    /**
     * Works like coinLevelIndex, but on money against bounds scaled by the multiple. With a
     * multiple of 1, money 4.0 is level 1 because it exceeds 3.0 but not 5.0; anything above 12
     * times the multiple is level 8.
     */
    private static int moneyLevelIndex() {
        float money = AppPreferences.getTotalMoneyValue();
        float multiple = AppPreferences.getDollarRewardMultiple();
        for (int i = 0; i < levelMultipliers.length; ++i) {
            if (money <= levelMultipliers[i] * multiple) {
                return i;
            }
        }
        return levelMultipliers.length - 1;
    }

    /**
     * Adds one to the stored use count and sends an analytics event only when the new count is 10,
     * 20 or 30.
     */
    public void recordTurntableUse() {
        int counter = getTurntableUsedCount() + 1;
        putInt("KEY_TURNTABLE_USED_COUNT", getTurntableUsedCount() + 1);
        if (counter == 10) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "egg_click_10");
        } else if (counter == 20) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "egg_click_20");
        } else if (counter == 30) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "egg_click_30");
        }
    }

    public int getTurntableUsedCount() {
        return getInt("KEY_TURNTABLE_USED_COUNT", 0);
    }

    /**
     * Clears all three lists first, then rebuilds them from the stored string or, when none is
     * stored, the built-in default. Levels are added in array order, so a list index equals a
     * level index. The draw methods need an entry at every index the level methods can return.
     */
    private boolean parseConfig() {
        try {
            coinRangeConfigs.clear();
            moneyRangeConfigs.clear();
            moneyPercentConfigs.clear();

            // Each array item is one level; within it, commas separate material items and a tilde
            // separates min from max.
            String defaultConfig = "{\n" +
                    "            \"description\": \"other:1-2(coin);3-4(knife);5-6(lucky)\",\n" +
                    "            \"other\": [\n" +
                    "            \"3000~6000,8000~12000,3~6,2~4,3~6,2~4\",\n" +
                    "            \"3000~6000,8000~12000,3~6,2~4,3~6,2~4\",\n" +
                    "            \"3000~6000,8000~12000,3~6,2~4,3~6,2~4\",\n" +
                    "            \"3000~6000,2000~4000,3~6,2~4,3~6,2~4\",\n" +
                    "            \"1000~2000,1000~2000,3~6,2~4,3~6,2~4\",\n" +
                    "            \"500~1000,0,3~6,2~4,3~6,2~4\",\n" +
                    "            \"100~300,0,3~6,2~4,3~6,2~4\",\n" +
                    "            \"3000~6000,2000~4000,3~6,2~4,3~6,2~4\",\n" +
                    "            \"1000~2000,1000~2000,3~6,2~4,3~6,2~4\"\n" +
                    "            ],\n" +
                    "            \"money\": [\n" +
                    "            \"0.02~0.05,0.15~0.2\",\n" +
                    "            \"0.02~0.05,0.1~0.15\",\n" +
                    "            \"0.02~0.05,0.05~0.1\",\n" +
                    "            \"0.02~0.05,0.02~0.05\",\n" +
                    "            \"0.02~0.05,0.02\",\n" +
                    "            \"0,0.02\",\n" +
                    "            \"0,0.02\",\n" +
                    "            \"0,0\",\n" +
                    "            \"0.02~0.05,0.02\",\n" +
                    "            \"0,0\"\n" +
                    "            ],\n" +
                    "            \"money_percent\": [\n" +
                    "            \"100,100\",\n" +
                    "            \"50,100\",\n" +
                    "            \"50,50\",\n" +
                    "            \"50,30\",\n" +
                    "            \"30,30\",\n" +
                    "            \"0,30\",\n" +
                    "            \"0,5\",\n" +
                    "            \"0,0\",\n" +
                    "            \"50,50\",\n" +
                    "            \"0,0\"\n" +
                    "            ]\n" +
                    "            }";
            // A bad number, malformed JSON or a missing array throws, and the catch below turns
            // that into false; the lists then keep the levels added before the failure.
            String configJsonString = getString("KEY_FREE_CONFIG_V2", defaultConfig);
            JSONObject configJson = new JSONObject(configJsonString);
            JSONArray coinConfig = configJson.optJSONArray("other");
            for (int level = 0; level < coinConfig.length(); ++level) {
                String levelConfigString = coinConfig.optString(level);
                String[] levelConfigStringArray = levelConfigString.split(",");
                int[][] levelConfig = new int[levelConfigStringArray.length][];
                for (int i = 0; i < levelConfigStringArray.length; ++i) {
                    // An item with no tilde splits into one element, so "0" becomes a fixed value.
                    String[] reward = levelConfigStringArray[i].split("~");
                    int[] rewardInt = new int[reward.length];
                    for (int j = 0; j < reward.length; ++j) {
                        rewardInt[j] = Integer.parseInt(reward[j]);
                    }
                    levelConfig[i] = rewardInt;
                }
                coinRangeConfigs.add(levelConfig);
            }

            JSONArray moneyConfig = configJson.optJSONArray("money");
            for (int level = 0; level < moneyConfig.length(); ++level) {
                String levelConfigString = moneyConfig.optString(level);
                String[] levelConfigStringArray = levelConfigString.split(",");
                float[][] levelConfig = new float[levelConfigStringArray.length][];
                for (int i = 0; i < levelConfigStringArray.length; ++i) {
                    String[] reward = levelConfigStringArray[i].split("~");
                    float[] rewardInt = new float[reward.length];
                    for (int j = 0; j < reward.length; ++j) {
                        rewardInt[j] = Float.parseFloat(reward[j]);
                    }
                    levelConfig[i] = rewardInt;
                }
                moneyRangeConfigs.add(levelConfig);
            }

            // Percents are plain comma-separated ints with no ranges.
            JSONArray moneyPercentConfig = configJson.optJSONArray("money_percent");
            for (int level = 0; level < moneyPercentConfig.length(); ++level) {
                String levelConfigString = moneyPercentConfig.optString(level);
                String[] levelConfigStringArray = levelConfigString.split(",");
                int[] rewardInt = new int[levelConfigStringArray.length];
                for (int j = 0; j < levelConfigStringArray.length; ++j) {
                    rewardInt[j] = Integer.parseInt(levelConfigStringArray[j]);
                }
                moneyPercentConfigs.add(rewardInt);
            }
            return true;
        } catch (Exception e) {
            // Returns false, so setConfig can put the previous string back.
            Logger2.logDebugThrowable("Golden", e);
            return false;
        }
    }
}
