/*
 * Stores remote configuration as raw JSON text in the default MMKV store and parses it back with
 * Gson into the config classes when asked. Most values come in save and load pairs sharing one
 * key: a save method stores the string as given, and the matching loader returns null when nothing
 * usable is stored. A few plain int and long settings sit beside them, with defaults applied on
 * read. Nothing is cached, so each load reads and parses the stored text again.
 */
package clover.golden.redeem.rewards.match.tb.config;

import android.text.TextUtils;

import clover.golden.redeem.rewards.match.tb.utils.DateUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class ConfigStorage {
    /**
     * Empty or null content is ignored, which leaves any earlier value in place. The same check
     * guards every other JSON save method except saveNotification.
     */
    public static void saveQuizRevival(String content) {
        if (!TextUtils.isEmpty(content)) {
            MMKV.defaultMMKV().putString("KEY_QUIZ_REVIVAL", content);
        }
    }

    /**
     * Returns null if the key was never written. Malformed JSON makes Gson throw, and that
     * exception reaches the caller. serializeNulls affects only writing JSON, so it has no effect
     * on this parse.
     */
    public static QuizConfig loadQuizRevival() {
        String content = MMKV.defaultMMKV().decodeString("KEY_QUIZ_REVIVAL");
        Gson gson = new GsonBuilder().serializeNulls().create();
        return TextUtils.isEmpty(content) ? null : gson.fromJson(content, new TypeToken<QuizConfig>(){}.getType());
    }



    /**
     * putString and encode write to the same MMKV store, so a key saved either way can be read
     * back with decodeString.
     */
    public static void saveMoneyLimit(String content) {
        if (!TextUtils.isEmpty(content)) {
            MMKV.defaultMMKV().putString("KEY_MONEY_LIMIT", content);
        }
    }

    public static MoneyLimit loadMoneyLimit() {
        String content = MMKV.defaultMMKV().decodeString("KEY_MONEY_LIMIT");
        Gson gson = new GsonBuilder().serializeNulls().create();
        return TextUtils.isEmpty(content) ? null : gson.fromJson(content, new TypeToken<MoneyLimit>(){}.getType());
    }

    public static void saveSecondarySwitch(long switchValue) {
        MMKV.defaultMMKV().putLong("KEY_SECONDARY_SWITCH", switchValue);
    }

    public static void saveDollarFreezeCount(int freezeCount) {
        MMKV.defaultMMKV().putInt("KEY_DOLLAR_FREEZE_COUNT", freezeCount);
    }

    public static int getDollarFreezeCount() {
        // Returns 5 when no count has been saved yet.
        return MMKV.defaultMMKV().getInt("KEY_DOLLAR_FREEZE_COUNT", 5);
    }

    public static void saveRewardDoubleLimit(int limit) {
        MMKV.defaultMMKV().putInt("KEY_REWARD_DOUBLE_LIMIT", limit);
    }

    public static int getRewardDoubleLimit() {
        // Returns 10 when no limit has been saved yet.
        return MMKV.defaultMMKV().getInt("KEY_REWARD_DOUBLE_LIMIT", 10);
    }


    /**
     * Writes without an emptiness check, so an empty string replaces the stored notification and
     * loadNotification then returns null.
     */
    public static void saveNotification(String content) {
        MMKV.defaultMMKV().encode("KEY_NOTIFICATION", content);
    }

    public static NotificationConfig loadNotification() {
        String content = MMKV.defaultMMKV().decodeString("KEY_NOTIFICATION");
        Gson gson = new GsonBuilder().serializeNulls().create();
        return TextUtils.isEmpty(content) ? null : gson.fromJson(content, new TypeToken<NotificationConfig>(){}.getType());
    }

    /**
     * MoneyApplication.checkVersion writes 0 here to clear the saved time.
     */
    public static void saveUpdateTime(long time) {
        MMKV.defaultMMKV().encode("KEY_UPDATE_TIME", time);
    }

    /**
     * decodeLong yields 0 when the key is absent, so the comparison then runs between time 0 and
     * now. The check uses the device clock, not TimeManager.
     */
    public static boolean isUpdateDue() {
        long updateTime = MMKV.defaultMMKV().decodeLong("KEY_UPDATE_TIME");
        long currentTime = System.currentTimeMillis();
        return !DateUtils.isSameDay(updateTime, currentTime);
    }

    public static void saveLuckyCoinDollarConfig(String content) {
        if (!TextUtils.isEmpty(content)) {
            // The key string must stay exactly as written, because it is how the saved value is
            // found again on later launches.
            MMKV.defaultMMKV().encode("KEY_LUCKY_COIN_DOALLR_CONFIG", content);
        }
    }

    public static LuckyCoinDollarAllConfig loadLuckyCoinDollarConfig() {
        String content = MMKV.defaultMMKV().decodeString("KEY_LUCKY_COIN_DOALLR_CONFIG");
        Gson gson = new GsonBuilder().serializeNulls().create();
        return TextUtils.isEmpty(content) ? null : gson.fromJson(content, new TypeToken<LuckyCoinDollarAllConfig>(){}.getType());
    }

    public static void saveLuckyCoinConfig(String content) {
        if (!TextUtils.isEmpty(content)) {
            MMKV.defaultMMKV().encode("KEY_LUCKY_COIN_CONFIG", content);
        }
    }

    public static LuckyCoinAllConfig loadLuckyCoinConfig() {
        String content = MMKV.defaultMMKV().decodeString("KEY_LUCKY_COIN_CONFIG");
        Gson gson = new GsonBuilder().serializeNulls().create();
        return TextUtils.isEmpty(content) ? null : gson.fromJson(content, new TypeToken<LuckyCoinAllConfig>(){}.getType());
    }

    public static void saveLuckyDollarConfig(String content) {
        if (!TextUtils.isEmpty(content)) {
            MMKV.defaultMMKV().encode("KEY_LUCKY_DOLLAR_CONFIG", content);
        }
    }

    public static LuckyDollarAllConfig loadLuckyDollarConfig() {
        String content = MMKV.defaultMMKV().decodeString("KEY_LUCKY_DOLLAR_CONFIG");
        Gson gson = new GsonBuilder().serializeNulls().create();
        return TextUtils.isEmpty(content) ? null : gson.fromJson(content, new TypeToken<LuckyDollarAllConfig>(){}.getType());
    }


    public static void saveScratchCardConfig(String content) {
        if (!TextUtils.isEmpty(content)) {
            MMKV.defaultMMKV().encode("KEY_SCRATCH_CARD_CONFIG", content);
        }
    }

    public static void saveCardDollarConfig(String content) {
        if (!TextUtils.isEmpty(content)) {
            MMKV.defaultMMKV().encode("KEY_CARD_DOLLAR_CONFIG", content);
        }
    }

    /**
     * A missing config gives null, so callers must check the result before calling selectStep on
     * it.
     */
    public static CardDollarAllConfig loadCardDollarConfig() {
        String content = MMKV.defaultMMKV().decodeString("KEY_CARD_DOLLAR_CONFIG");
        Gson gson = new GsonBuilder().serializeNulls().create();
        return TextUtils.isEmpty(content) ? null : gson.fromJson(content, new TypeToken<CardDollarAllConfig>(){}.getType());
    }

    public static void saveCardCoinConfig(String content) {
        if (!TextUtils.isEmpty(content)) {
            MMKV.defaultMMKV().encode("KEY_CARD_COIN_CONFIG", content);
        }
    }

    /**
     * Same pattern as loadCardDollarConfig: null when nothing is stored, otherwise a freshly
     * parsed CardCoinAllConfig.
     */
    public static CardCoinAllConfig loadCardCoinConfig() {
        String content = MMKV.defaultMMKV().decodeString("KEY_CARD_COIN_CONFIG");
        Gson gson = new GsonBuilder().serializeNulls().create();
        return TextUtils.isEmpty(content) ? null : gson.fromJson(content, new TypeToken<CardCoinAllConfig>(){}.getType());
    }

    public static void saveSecondaryConfig(String content) {
        if (!TextUtils.isEmpty(content)) {
            MMKV.defaultMMKV().putString("KEY_SECONDARY_CONFIG", content);
        }
    }

    public static SecondaryAllConfig loadSecondaryConfig() {
        String content = MMKV.defaultMMKV().decodeString("KEY_SECONDARY_CONFIG");
        Gson gson = new GsonBuilder().serializeNulls().create();
        return TextUtils.isEmpty(content) ? null : gson.fromJson(content, new TypeToken<SecondaryAllConfig>(){}.getType());
    }

    public static void saveQuizConfig(String content) {
        if (!TextUtils.isEmpty(content)) {
            MMKV.defaultMMKV().putString("KEY_QUIZ_CONFIG", content);
        }
    }

    /**
     * The anonymous TypeToken keeps the element type, so Gson builds QuizCategory objects rather
     * than generic maps. An empty JSON array gives an empty list, not null.
     */
    public static List<QuizCategory> loadQuizConfig() {
        String content = MMKV.defaultMMKV().decodeString("KEY_QUIZ_CONFIG");
        Gson gson = new GsonBuilder().serializeNulls().create();
        return TextUtils.isEmpty(content) ? null : gson.fromJson(content, new TypeToken<List<QuizCategory>>(){}.getType());
    }

    public static void saveQuizMoneyConfig(String content) {
        if (!TextUtils.isEmpty(content)) {
            MMKV.defaultMMKV().putString("KEY_QUIZ_MONEY_CONFIG", content);
        }
    }

    /**
     * Parses the text saved by saveQuizMoneyConfig into a QuizDollarAllConfig.
     */
    public static QuizDollarAllConfig loadQuizMoneyConfig() {
        String content = MMKV.defaultMMKV().decodeString("KEY_QUIZ_MONEY_CONFIG");
        Gson gson = new GsonBuilder().serializeNulls().create();
        return TextUtils.isEmpty(content) ? null : gson.fromJson(content, new TypeToken<QuizDollarAllConfig>(){}.getType());
    }
}
