/*
 * Stores knife-game counters and guide state through BasePrefs and serves fixed reward tables,
 * indexed first by level and then by material or reward type. Levels come from the user's current
 * coin or money totals in AppPreferences, read on each call. They are compared with strict
 * less-than against limits whose last entry is the largest value of its type.
 */
package clover.golden.redeem.rewards.match.tb.config2;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;

public class KnifeConfig extends BasePrefs {
    private static final String[] rewardTypes = {"money", "coin"};
    private static final String[] rewardLabels = new String[]{
            "$0.01", "$0.05"
    };
    private static final String[] coinAmounts = new String[]{
            "200", "600", "800", "1000", "2000", "3000", "4000", "4500", "5000", "5500",
            "6000", "7000", "8000", "10000"
    };
    /**
     * Exclusive upper bounds; the Integer.MAX_VALUE entry takes all larger totals, so the index
     * runs 0 to 8, matching the nine rows of coinRewards.
     */
    private static final int[] coinLevelLimits = new int[]{
            500000, 2000000, 5000000, 8000000, 9000000,
            9500000, 10000000, 12000000, Integer.MAX_VALUE
    };
    /**
     * Row is the coin level and column the material, so material must be 0 to 4.
     */
    private static final int[][] coinRewards = new int[][]{
            {1400, 2600, 3400, 5600, 7000},
            {1050, 1950, 2550, 4200, 5250},
            {840, 1560, 2040, 3360, 4200},
            {700, 1300, 1700, 2800, 3500},
            {350, 650, 850, 1400, 1750},
            {14, 26, 34, 56, 70},
            {14, 26, 34, 56, 70},
            {350, 650, 850, 1400, 1750},
            {35, 65, 85, 140, 175},
    };
    /**
     * Limits are multiples of the dollar reward multiple, one per row of moneyChances.
     */
    private static final float[] moneyLevelLimits = new float[]{
            5.0f, 6.0f, 7.0f, 8.0f, 9.0f,
            9.5f, 10.0f, 12.0f, Float.MAX_VALUE
    };
    /**
     * Chance per material at each money level; materials 0 to 2 are 0 at every level.
     */
    private static final int[][] moneyChances = new int[][]{
            {0, 0, 0, 30, 100},
            {0, 0, 0, 20, 80},
            {0, 0, 0, 10, 60},
            {0, 0, 0, 5, 40},
            {0, 0, 0, 0, 20},
            {0, 0, 0, 0, 5},
            {0, 0, 0, 0, 0},
            {0, 0, 0, 5, 40},
            {0, 0, 0, 0, 0},
    };
    /**
     * A separate, coarser set of money levels for chanceWeights, also multiples of the dollar
     * reward multiple.
     */
    private static final float[] chanceLevelLimits = new float[]{
            8.0f, 9.0f, 10.0f, 12.0f, Float.MAX_VALUE
    };
    private static final int[][] chanceWeights = new int[][]{
            {60, 40},//分配比例
            {100, 0},
            {0, 0},//全部清零
            {60, 40},
            {0, 0},//全部清零
    };


    private static final KnifeConfig instance = new KnifeConfig("clover.golden.redeem.rewards.match.tb.KNIFE_CONFIG");

    public static KnifeConfig getInstance() {
        return instance;
    }

    private KnifeConfig(String fileName) {
        super(fileName);
    }

    /**
     * For example, 1,000,000 coins is level 1, and material 2 then gives 2550.
     */
    public int getCoinReward(int material) {
        int levelIndex = coinLevelIndex();
        return coinRewards[levelIndex][material];
    }

    /**
     * A total of exactly 500,000 is already level 1, unlike the inclusive bounds of the golden-egg
     * levels.
     */
    private int coinLevelIndex() {
        int coins = AppPreferences.getTotalCoinValue();

        for (int i = 0; i < coinLevelLimits.length; ++i) {
            if (coins < coinLevelLimits[i]) {
                return i;
            }
        }
        return coinLevelLimits.length - 1;
    }

    /**
     * With a multiple of 1 and money 5.5 the level is 1, so material 4 gives 80.
     */
    public int getMoneyChance(int material) {
        int levelIndex = moneyLevelIndex();
        return moneyChances[levelIndex][material];
    }

    private int moneyLevelIndex() {
        float money = AppPreferences.getTotalMoneyValue();
        float multiple = AppPreferences.getDollarRewardMultiple();

        for (int i = 0; i < moneyLevelLimits.length; ++i) {
            if (money < moneyLevelLimits[i] * multiple) {
                return i;
            }
        }
        return moneyLevelLimits.length - 1;
    }

    // The first argument is not used; the weight is picked by rewardType.
    public int getChanceWeight(int material, int rewardType) {
        // Starts at the last level so that a total at or above every limit still maps to a row.
        // With a multiple of 1 and money 8.5 the level is 1, giving 100 for rewardType 0 and 0 for
        // rewardType 1.
        int levelIndex = chanceLevelLimits.length - 1;
        float money = AppPreferences.getTotalMoneyValue();
        float multiple = AppPreferences.getDollarRewardMultiple();

        for (int i = 0; i < chanceLevelLimits.length; ++i) {
            if (money < chanceLevelLimits[i] * multiple) {
                levelIndex = i;
                break;
            }
        }
        return chanceWeights[levelIndex][rewardType];
    }

    public int getFreeCount() {
        return getInt("free_count", 3);
    }

    public void setFreeCount(int freeCount) {
        putInt("free_count", freeCount);
    }

    public long getFreeChanceServerTime() {
        return getLong("free_chance_server_time", 0L);
    }

    public void setFreeChanceServerTime(long time) {
        putLong("free_chance_server_time", time);
    }

    /**
     * Kept apart from free_count, with its own default of 3.
     */
    public int getFreeCountAny() {
        return getInt("free_count_any", 3);
    }

    public void setFreeCountAny(int count) {
        putInt("free_count_any", count);
    }

    /**
     * Read-modify-write; a negative count lowers the stored value.
     */
    public void addFreeCountAny(int count) {
        setFreeCountAny(getFreeCountAny() + count);
    }

    /**
     * Shares its counter key with getTurntableUsedCount and sends an event only when the new count
     * is 10, 20 or 30.
     */
    public void recordKnifeClick() {
        int counter = getTurntableUsedCount() + 1;
        putInt("KEY_TURNTABLE_USED_COUNT", getTurntableUsedCount() + 1);
        if (counter == 10) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_click_10");
        } else if (counter == 20) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_click_20");
        } else if (counter == 30) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_click_30");
        }
    }

    public int getTurntableUsedCount() {
        return getInt("KEY_TURNTABLE_USED_COUNT", 0);
    }
    public boolean isFirstGuide() {
        return getBoolean("KEY_FIRST_GUIDE", true);
    }

    public void dismissFirstGuide() {
        putBoolean("KEY_FIRST_GUIDE", false);
    }
}
