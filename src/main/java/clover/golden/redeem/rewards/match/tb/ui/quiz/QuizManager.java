/*
 * Keeps the quiz's persistent state in the default MMKV store and builds its question and reward
 * data. Hearts, the lock start time, the revival and half counts and the current question list and
 * index each live under a fixed key and fall back to defaults when absent. buildQuestions draws up
 * to 20 questions from the configured categories, gives each one options from its category's pool
 * and caches the list as JSON until clearCurrentQuizItems empties it. buildRewardOptions picks one
 * real reward, either coins from tiers keyed on the user's coin total or a configured cash roll,
 * and adds two nearby random amounts.
 */
package clover.golden.redeem.rewards.match.tb.ui.quiz;

import android.text.TextUtils;

import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.config.ConfigStorage;
import clover.golden.redeem.rewards.match.tb.config.QuizCategory;
import clover.golden.redeem.rewards.match.tb.config.QuizItem;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.utils.FloatMath;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuizManager {

    /**
     * This is the option pool for the arithmetic category and replaces that category's question
     * names. It is shared across calls, so fillOptions copies it before changing it.
     */
    private static final List<String> digits = new ArrayList<>();
    static {
        digits.add("0");
        digits.add("1");
        digits.add("2");
        digits.add("3");
        digits.add("4");
        digits.add("5");
        digits.add("6");
        digits.add("7");
        digits.add("8");
        digits.add("9");
    }

    public static void saveCoinRevivalCount(int count) {
        MMKV.defaultMMKV().putInt("KEY_COIN_REVIVAL_COUNT", count);
    }

    private static int getCoinRevivalCount() {
        return MMKV.defaultMMKV().getInt("KEY_COIN_REVIVAL_COUNT", 0);
    }

    public static void increaseCoinRevivalCount() {
        int count = getCoinRevivalCount();
        count ++;
        saveCoinRevivalCount(count);
    }

    /**
     * Coin revival is allowed while the stored count is below the configured coins_revival. The
     * count starts at 0 when the key is absent.
     */
    public static boolean canReviveByCoin() {
        int count = getCoinRevivalCount();
        return count < ConfigStorage.loadQuizRevival().getCoinsRevival();
    }

    public static int getCoinRevivalCost() {
        return ConfigStorage.loadQuizRevival().getRevivalCount();
    }

    /**
     * The quiz is locked while fewer than getLimitInterval milliseconds have passed since the
     * stored lock time, and an absent time reads as 0, which leaves it unlocked. Example: with a 4
     * h interval and a lock set 3 h ago, 10,800,000 < 14,400,000, so the quiz is locked.
     */
    public static boolean isQuizLocked() {
        long currentTime = TimeManager.getInstance().getCurrentTime();
        long l =  currentTime - getLastLimitTime();
        return l < getLimitInterval();
    }

    public static void increaseQuizHalfCount() {
        int count = getQuizHalfCount();
        setQuizHalfCount(count + 1);
    }

    public static void setQuizHalfCount(int count) {
        MMKV.defaultMMKV().putInt("KEY_QUIZ_HALF_COUNT", count);
    }

    public static int getQuizHalfCount() {
        return MMKV.defaultMMKV().getInt("KEY_QUIZ_HALF_COUNT", 0);
    }

    /**
     * Moving the lock start earlier shortens the remaining wait by the same amount: with a 4 h
     * interval, reducing by 1 h after a lock set at T unlocks at T + 3 h.
     */
    public static void reduceLastLimitTime(long interval) {
        long time = getLastLimitTime();
        time -= interval;
        setLastLimitTime(time);
    }

    public static void setLastLimitTime(long time) {
        MMKV.defaultMMKV().putLong("KEY_QUIZ_LAST_LIMIT_TIME", time);
    }

    public static long getLastLimitTime() {
        return MMKV.defaultMMKV().getLong("KEY_QUIZ_LAST_LIMIT_TIME", 0L);
    }

    // shorter wait while the user's balance is still low
    public static long getLimitInterval() {
        float dollarsValue = AppPreferences.getTotalMoneyValue();
        int coins = AppPreferences.getTotalCoinValue();
        float multiple = AppPreferences.getDollarRewardMultiple();
        // Example: with a multiple of 1.0, a $5.50 total and 2,000,000 coins, both tests pass and
        // the wait is 4 h (14,400,000 ms); either a $6.10 total or 6,000,000 coins gives 8 h.
        boolean standard1 = dollarsValue <= multiple * 6.0F;
        boolean standard2 = coins < 6000000;
        if (standard1 && standard2) {
            return 4 * 60 * 60 * 1000L;
        }
        return 8 * 60 * 60 * 1000L;
    }

    public static List<QuizItem> buildQuestions() {
        // A non-empty cached list wins, so the question set stays fixed across calls until
        // clearCurrentQuizItems stores an empty string, which getCurrentQuizItems reads as null.
        List<QuizItem> existingQuestions = getCurrentQuizItems();
        if (existingQuestions != null) {
            return existingQuestions;
        }

        List<QuizCategory> list = ConfigStorage.loadQuizConfig();

        Map<String, List<String>> stringMap = new HashMap<>();
        List<QuizItem> items = new ArrayList<>();
        for (QuizCategory category : list) {
            List<QuizItem> rawTopics = category.getData();
            List<String> names = new ArrayList<>();
            for (QuizItem q : rawTopics) {
                names.add(q.getName());
            }
            // Arithmetic questions draw options from the ten digit strings. Every other category
            // uses the names of its own questions, so wrong answers come from the same category.
            if (TextUtils.equals(category.getCategory(), "arithmetic")) {
                stringMap.put(category.getCategory(), digits);
            } else {
                stringMap.put(category.getCategory(), names);
            }
            items.addAll(rawTopics);
        }
        // All questions are shuffled together before the first 20 are taken, so the set mixes
        // categories; with fewer than 20 configured questions, all of them are used.
        Collections.shuffle(items);
        List<QuizItem> topics = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (i >= 20) break;
            QuizItem question = items.get(i);
            topics.add(question);
        }
        for (QuizItem topic : topics) {
            String category = topic.getCategory();
            List<String> options = stringMap.get(category);
            // The pool is looked up by each question's own category field; if no pool matches,
            // fillOptions receives null and leaves the options as loaded.
            fillOptions(topic, options);
        }

        saveCurrentQuizItems(topics);

        return topics;
    }

    private static void fillOptions(QuizItem quizItem, List<String> topicOptions) {
        // A pool of fewer than three entries is skipped and the question keeps its loaded options.
        if (topicOptions == null || topicOptions.size() < 3) return;
        // The copy keeps the shuffle and removal from changing the shared digits list or the names
        // list used by other questions. remove drops only the first match, so a pool of ten digits
        // with answer 7 keeps nine.
        List<String> tempOptions = new ArrayList<>();
        tempOptions.addAll(topicOptions);
        // Removes the correct name, so the options, up to three, are all other entries. A pool of
        // three leaves two. The correct answer itself is not added here.
        if (tempOptions.contains(quizItem.getName())) {
            tempOptions.remove(quizItem.getName());
        }
        Collections.shuffle(tempOptions);
        List<String> options = new ArrayList<>();
        options.add(tempOptions.get(0));
        options.add(tempOptions.get(1));
        if (tempOptions.size() > 2) options.add(tempOptions.get(2));
        quizItem.setOptions(options);
    }

    public static void setCurrentQuizIndex(int index) {
        MMKV.defaultMMKV().putInt("KEY_CURRENT_QUIZ_INDEX", index);
    }

    public static int getCurrentQuizIndex() {
        return MMKV.defaultMMKV().getInt("KEY_CURRENT_QUIZ_INDEX", 0);
    }

    public static void clearCurrentQuizItems() {
        // This stores an empty string rather than removing the key; getCurrentQuizItems treats the
        // empty value as no cached list.
        MMKV.defaultMMKV().putString("KEY_CURRENT_QUIZ_ITEMS", "");
    }

    public static void addHearts(int heart) {
        int count = getHeartCount();
        count += heart;
        MMKV.defaultMMKV().putInt("KEY_QUIZ_HEART_COUNT", count);
    }

    /**
     * The count has no lower bound, so losing a heart at 0 stores -1; the fragment treats any
     * count of 0 or less as none left.
     */
    public static void loseHeart() {
        int count = getHeartCount();
        count -= 1;
        MMKV.defaultMMKV().putInt("KEY_QUIZ_HEART_COUNT", count);
    }

    public static int getHeartCount() {
        // A new install starts with 3 hearts because the key is absent.
        return MMKV.defaultMMKV().getInt("KEY_QUIZ_HEART_COUNT", 3);
    }

    public static void saveCurrentQuizItems(List<QuizItem> items) {
        String json = new Gson().toJson(items);
        MMKV.defaultMMKV().putString("KEY_CURRENT_QUIZ_ITEMS", json);
    }

    public static List<QuizItem> getCurrentQuizItems() {
        String json = MMKV.defaultMMKV().decodeString("KEY_CURRENT_QUIZ_ITEMS");
        // Returns null for an absent or empty value; otherwise it parses the JSON written by
        // saveCurrentQuizItems back into QuizItem objects.
        Gson gson = new GsonBuilder().serializeNulls().create();
        List<QuizItem> list = null;
        if (!TextUtils.isEmpty(json)) {
            list = gson.fromJson(json, new com.google.gson.reflect.TypeToken<List<QuizItem>>(){}.getType());
        }
        return list;
    }

    /**
     * Holds one reward choice: type 4097 uses intAmount and type 4098 uses floatAmount. Each
     * constructor sets only one of the two, so the other stays 0, and claimed starts false.
     */
    public static class RewardItem {
        private float floatAmount;
        private int intAmount;
        private int type;
        private boolean claimed;

        public RewardItem(int type, int amount) {
            this.type = type;
            this.intAmount = amount;
        }

        public RewardItem(int type, float amount) {
            this.type = type;
            this.floatAmount = amount;
        }

        public boolean isClaimed() {
            return claimed;
        }

        public void setClaimed(boolean claimed) {
            this.claimed = claimed;
        }

        public int getType() {
            return type;
        }

        public float getFloatAmount() {
            return floatAmount;
        }

        public int getIntAmount() {
            return intAmount;
        }
    }


    public static List<RewardItem> buildRewardOptions() {
        // the real reward, marked claimed, plus two random amounts around it
        // type 4097: coins, type 4098: cash
        List<RewardItem> itemList = new ArrayList<>();
        // buildRandomReward returns only type 4097 or 4098, so one of the branches below always
        // runs and the list always ends with three items.
        RewardItem revealedItem = buildRandomReward();
        revealedItem.setClaimed(true);
        itemList.add(revealedItem);

        if (revealedItem.getType() == 4097) {
            int coins = revealedItem.getIntAmount();
            int coins1 = randomAroundInt(coins);
            int coins2 = randomAroundInt(coins);
            itemList.add(new RewardItem(4097, coins1));
            itemList.add(new RewardItem(4097, coins2));
        } else if (revealedItem.getType() == 4098) {
            float dollars = revealedItem.getFloatAmount();
            float dollars1 = randomAroundFloat(dollars);
            float dollars2 = randomAroundFloat(dollars);
            itemList.add(new RewardItem(4098, FloatMath.roundToTwoDecimals(dollars1)));
            itemList.add(new RewardItem(4098, FloatMath.roundToTwoDecimals(dollars2)));
        }
        // The shuffle varies the claimed item's position. Cash decoys are rounded to two decimals,
        // while the real cash amount keeps its rolled value.
        Collections.shuffle(itemList);
        return itemList;
    }

    /**
     * The amount moves up or down with equal odds, by a factor a2 in roughly [0.05, 0.55).
     * Example: for 10,000 with Math.random giving 0.4, a1 is about 0.5 and a2 about 0.25, so the
     * result is 12,500 upward or 7,500 downward; the int cast truncates the offset.
     */
    private static int randomAroundInt(int intAmount) {
        boolean moveUp = (Math.random() < 0.5);
        double a1 = 0.1f + Math.random();
        double a2 = 0.5 * a1;
        if (moveUp) {
            return intAmount + (int) (a2 * intAmount);
        } else {
            return intAmount - (int) (a2 * intAmount);
        }
    }

    /**
     * This uses the same spread as randomAroundInt without truncation: 2.00 with a2 = 0.25 gives
     * 2.50 or 1.50 before the caller rounds it.
     */
    private static float randomAroundFloat(float floatAmount) {
        boolean moveUp = (Math.random() < 0.5);
        double a1 = 0.1f + Math.random();
        double a2 = 0.5 * a1;
        if (moveUp) {
            return floatAmount + (float) (a2 * floatAmount);
        } else {
            return floatAmount - (float) (a2 * floatAmount);
        }
    }

    private static RewardItem buildRandomReward() {
        // The coin amount and the cash roll are both computed up front. Cash is chosen only when
        // the roll is positive and RewardUtils reports the user below its threshold; otherwise the
        // reward is coins.
        int amount = QuizManager.randomRewardAmount();
        float currentDollars = ConfigStorage.loadQuizMoneyConfig().selectStep().rollAmount();
        if (currentDollars <= 0) {
            return new RewardItem(4097, amount);
        }

        if (RewardUtils.isBelowRewardThreshold()) {
            return new RewardItem(4098, currentDollars);
        }

        return new RewardItem(4097, amount);
    }

    public static int randomRewardAmount() {
        // Math.random returns a value in [0, 1), so the low, mid and high tiers are taken about
        // 70%, 20% and 10% of the time.
        double random = Math.random();
        if (random <= 0.7) {
            return rewardAmountLow();
        } else if (random <= 0.9) {
            return rewardAmountMid();
        } else {
            return rewardAmountHigh();
        }
    }

    /**
     * Tiers are chosen by total coins, with each upper bound exclusive. Example: 4,000,000 coins
     * falls in the under-5,000,000 band and gets 5000 here, 2000 from rewardAmountMid and 1000
     * from rewardAmountHigh. The 10,000,000 to 11,999,999 band returns more than the band below it
     * in all three tables.
     */
    public static int rewardAmountLow() {
        int totalCoins = AppPreferences.getTotalCoinValue();
        if (totalCoins < 1000000) {
            return 10000;
        } else if (totalCoins < 3000000) {
            return 8000;
        } else if (totalCoins < 5000000) {
            return 5000;
        } else if (totalCoins < 8000000) {
            return 2000;
        } else if (totalCoins < 9000000) {
            return 1000;
        } else if (totalCoins < 10000000) {
            return 200;
        } else if (totalCoins < 12000000) {
            return 2000;
        } else {
            return 200;
        }
    }

    public static int rewardAmountMid() {
        int totalCoins = AppPreferences.getTotalCoinValue();
        if (totalCoins < 1000000) {
            return 8000;
        } else if (totalCoins < 3000000) {
            return 5000;
        } else if (totalCoins < 5000000) {
            return 2000;
        } else if (totalCoins < 8000000) {
            return 1000;
        } else if (totalCoins < 9000000) {
            return 500;
        } else if (totalCoins < 10000000) {
            return 150;
        } else if (totalCoins < 12000000) {
            return 1000;
        } else {
            return 150;
        }
    }

    /**
     * Below 1,000,000 coins the high tier returns 5000, less than the low tier's 10000, so there
     * the rarest draw is the smallest.
     */
    public static int rewardAmountHigh() {
        int totalCoins = AppPreferences.getTotalCoinValue();
        if (totalCoins < 1000000) {
            return 5000;
        } else if (totalCoins < 3000000) {
            return 2000;
        } else if (totalCoins < 5000000) {
            return 1000;
        } else if (totalCoins < 8000000) {
            return 200;
        } else if (totalCoins < 9000000) {
            return 200;
        } else if (totalCoins < 10000000) {
            return 100;
        } else if (totalCoins < 12000000) {
            return 200;
        } else {
            return 100;
        }
    }

}
