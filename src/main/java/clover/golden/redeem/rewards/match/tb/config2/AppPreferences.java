/*
 * Wraps the default MMKV store with typed static getters and setters for the app's persisted
 * state: coin and money balances, daily counters, flags, timestamps and JSON-encoded lists. Lists
 * and objects are stored as Gson JSON strings and decoded again on each read; malformed JSON is
 * caught, so readers return null or a fresh default object instead of throwing. Each balance is
 * split into a base value and a current value that are summed on read. Writes to the current value
 * can trigger progress reporting, a data sync and an EventBus refresh. Several setters also reset
 * or stamp related keys.
 */
package clover.golden.redeem.rewards.match.tb.config2;

import android.text.TextUtils;

import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.base.common.helper.EmptyUtils;
import clover.golden.redeem.rewards.match.tb.config.ConfigStorage;
import clover.golden.redeem.rewards.match.tb.network.model.CashModel;
import clover.golden.redeem.rewards.match.tb.network.model.CommonStatus;
import clover.golden.redeem.rewards.match.tb.ui.exchange.model.ExchangeRewardsModel;
import clover.golden.redeem.rewards.match.tb.ui.exchange.model.NewExchangeRewardsModel;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;
import clover.golden.redeem.rewards.match.tb.utils.RewardTracker;
import clover.golden.redeem.rewards.match.tb.utils.SyncDataUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds no state besides key names, so each read goes straight to MMKV and sees the latest write
 * from any caller.
 */
public final class AppPreferences {
    /**
     * Each constant's string value is the actual MMKV key, so changing a value orphans data
     * already stored under the old key.
     */
    private static final String KEY_CASH_LIST = "KEY_CASH_LIST";
    private static final String KEY_COMMON_STATUS = "KEY_COMMON_STATUS";
    private static final String KEY_VERSION_CODE = "KEY_VERSION_CODE";
    private static final String KEY_FIRST_DAY_DATA_SENDED = "KEY_FIRST_DAY_DATA_SENDED";
    private static final String KEY_FIRST_EXIT = "KEY_FIRST_EXIT";
    private static final String KEY_SCRATCH_NOTIFY_COUNT = "KEY_SCRATCH_NOTIFY_COUNT";
    private static final String KEY_SLOT_COUNT = "KEY_SLOT_COUNT";

    private static final String KEY_LUCKY_NEWS_SHOW_COUNT = "KEY_LUCKY_NEWS_SHOW_COUNT";
    private static final String KEY_SCRATCH_GUIDE = "KEY_SCRATCH_GUIDE";

    private static final String KEY_LAST_ENTER_TIME = "KEY_LAST_ENTER_TIME";

    private static final String KEY_DOUBLE_COIN_USED_TIME = "KEY_DOUBLE_COIN_USED_TIME";
    private static final String KEY_DOUBLE_COIN_FREEZE_TIME = "KEY_DOUBLE_COIN_FREEZE_TIME";
    private static final String KEY_MULTIPLE_COIN_CONFIG = "KEY_MULTIPLE_COIN_CONFIG";
    private static final String KEY_MULTIPLE_COIN_NOT_CLICK = "KEY_MULTIPLE_COIN_NOT_CLICK";

    /**
     * Read with a default of 1f, so an unset multiplier leaves dollar rewards unchanged.
     */
    private static final String DOLLAR_REWARD_MULTIPLE = "DOLLAR_REWARD_MULTIPLE";

    //当前币值
    private static final String key_current_coin_value = "key_current_coin_value";
    /**
     * The "current" keys hold the part of each balance that the notify-aware setters change; the
     * base keys below hold the rest.
     */
    private static final String key_current_money_value = "key_current_money_value";

    /**
     * Base parts of the totals; getTotalCoinValue and getTotalMoneyValue add the current parts to
     * these.
     */
    private static final String key_coin_value = "key_coin_value";
    private static final String key_money_value = "key_money_value";

    //记录每天币数变化
    private static final String key_coin_daily_start_value = "key_coin_daily_start_value";
    private static final String key_money_daily_start_value = "key_money_daily_start_value";

    //上一次显示更新时间
    private static final String key_last_show_update_time = "key_last_show_update_time";

    //个人中心卡片
    private static final String key_personal_center_card = "key_personal_center_card";
    //用户IP所属国家
    private static final String USER_IP_COUNTRY_CODE = "USER_IP_COUNTRY_CODE";
    //个人中心卡片
    private static final String KEY_PERSONAL_CENTER_CARD_NEW = "KEY_PERSONAL_CENTER_CARD_NEW";

    //后台屏蔽标识
    private static final String key_server_shield = "key_server_shield";
    private static final String key_hidden_survey = "key_hidden_survey";
    //安装时间
    private static final String key_install_time = "key_install_time";
    //是否计数了开启
    private static final String key_start_count = "key_start_count";
    //每日奖励数据
    private static final String KEY_DAILY_REWARD_DATA = "KEY_DAILY_REWARD_DATA";
    private static final String KEY_REDUCE = "KEY_REDUCE";
    private static final String KEY_DAILY_AUTO_REWARD_TIME = "KEY_DAILY_AUTO_REWARD_TIME";
    private static final String KEY_DAILY_LAST_REWARD_TIME = "KEY_DAILY_LAST_REWARD_TIME";
    private static final String KEY_SHOW_GDPR = "KEY_SHOW_GDPR";
    private static final String KEY_REWARD_DOUBLE_COUNT_DAY = "KEY_REWARD_DOUBLE_COUNT_DAY";
    private static final String KEY_REWARD_DOUBLE_LAST_TIME = "KEY_REWARD_DOUBLE_LAST_TIME";

    //HOME页面的功能
    private static final String KEY_HOME_FUNCTION = "KEY_HOME_FUNCTION";
    //申请反馈ID
    private static final String KEY_APPLY_FEEDBACK_ID = "KEY_APPLY_FEEDBACK_ID";
    private static final String KEY_DOLLAR_COLLECT = "KEY_DOLLAR_COLLECT";

    //用户的advertisingId
    private static final String KEY_USER_ADVERTISING_ID = "KEY_USER_ADVERTISING_ID";

    //(疯狂)现金任务首次获得引导
    private static final String KEY_DAILY_CASH_TASK_FIRST_MONEY_GUIDE = "KEY_DAILY_CASH_TASK_FIRST_MONEY_GUIDE";
    //FB现金任务
    private static final String KEY_FACEBOOK_REWARD_TIME = "KEY_FACEBOOK_REWARD_TIME";

    //新的金币和美元奖励机制测试，1：按照新的机制
    private static final String KEY_NEW_REWARD_TEST = "KEY_NEW_REWARD_TEST";

    //每日首次现金引导
    private static final String KEY_FIRST_MONEY_GET_GUIDE = "KEY_FIRST_MONEY_GET_GUIDE";

    private static final String KEY_CRAZY_SENT_TIME = "KEY_CRAZY_SENT_TIME";
    private static final String KEY_CRAZY_SENT_NUMBER = "KEY_CRAZY_SENT_NUMBER";

    //飞刀的单独标识
    private static final String KEY_KNIFE_SIMPLE_FLAG = "KEY_KNIFE_SIMPLE_FLAG";

    /**
     * A null list is ignored rather than stored, so the previously saved list stays in place.
     */
    public static void saveCashList(List<CashModel> cashModel) {
        if (cashModel != null) {
            MMKV.defaultMMKV().putString(KEY_CASH_LIST, new Gson().toJson(cashModel));
        }
    }

    /**
     * Returns null when nothing is stored, the stored string is empty, or the JSON fails to parse;
     * the parse error is swallowed.
     */
    private static List<CashModel> loadCashList() {
        try {
            Gson gson = new Gson();
            String data = MMKV.defaultMMKV().getString(KEY_CASH_LIST, "");
            if (!TextUtils.isEmpty(data)) {
                return gson.fromJson(data, new TypeToken<List<CashModel>>() {
                }.getType());
            }
        } catch (com.google.gson.JsonSyntaxException e) {
        }
        return null;
    }

    /**
     * Uses only the first stored entry. Its apply timestamp is treated as seconds and scaled to
     * milliseconds, e.g. 1000 becomes 1,000,000. A missing, empty or unparseable list gives 0.
     */
    public static long getCashTimeMillis() {
        List<CashModel> models = loadCashList();
        if (EmptyUtils.isEmptyCollection(models)) {
            return 0;
        }
        return models.get(0).getApplyTs() * 1000L;
    }

    public static void saveCommonStatus(CommonStatus status) {
        MMKV.defaultMMKV().encode(KEY_COMMON_STATUS, new Gson().toJson(status));
    }

    /**
     * Never returns null for missing or malformed data: both cases fall through to a fresh
     * CommonStatus, so callers see default field values.
     */
    public static CommonStatus loadCommonStatus() {
        try {
            Gson gson = new Gson();
            String data = MMKV.defaultMMKV().getString(KEY_COMMON_STATUS, "");
            if (!TextUtils.isEmpty(data)) {
                return gson.fromJson(data, new TypeToken<CommonStatus>() {
                }.getType());
            }
        } catch (com.google.gson.JsonSyntaxException e) {
        }
        return new CommonStatus();
    }

    public static void saveVersionCode(int versionCode) {
        MMKV.defaultMMKV().putInt(KEY_VERSION_CODE, versionCode);
    }

    /**
     * An unset version code reads as 5, not 0.
     */
    public static int getVersionCode() {
        return MMKV.defaultMMKV().getInt(KEY_VERSION_CODE, 5);
    }

    /**
     * Stamps the server time on each increment. canDoubleReward compares against that stamp to
     * decide whether the count belongs to today.
     */
    public static void incrementDoubleRewardCount() {
        int value = MMKV.defaultMMKV().getInt(KEY_REWARD_DOUBLE_COUNT_DAY, 0);
        value++;
        MMKV.defaultMMKV().putInt(KEY_REWARD_DOUBLE_COUNT_DAY, value);
        MMKV.defaultMMKV().putLong(KEY_REWARD_DOUBLE_LAST_TIME, DateUtils.serverTime());
    }

    /**
     * Lazily resets the daily count. If the last increment was on a different server day, the
     * count is zeroed before it is read. Example: with limit 3 and count 3 from yesterday, the
     * count resets to 0 and this returns true. On the same day it stays 3 and returns false. The
     * stamp itself is only moved by incrementDoubleRewardCount.
     */
    public static boolean canDoubleReward() {
        long lastTime = MMKV.defaultMMKV().getLong(KEY_REWARD_DOUBLE_LAST_TIME, 0);
        boolean sameDay = DateUtils.isSameDay(DateUtils.serverTime(), lastTime);
        if (!sameDay) {
            MMKV.defaultMMKV().putInt(KEY_REWARD_DOUBLE_COUNT_DAY, 0);
        }

        //获取当天次数
        int value = MMKV.defaultMMKV().getInt(KEY_REWARD_DOUBLE_COUNT_DAY, 0);
        int limit = ConfigStorage.getRewardDoubleLimit();

        return (value < limit);
    }

    /**
     * 设置首日数据已发送
     */
    public static void setFirstDayDataSent(boolean isSended) {
        MMKV.defaultMMKV().encode(KEY_FIRST_DAY_DATA_SENDED, isSended);
    }

    /**
     * 首日数据是否已发
     */
    public static boolean isFirstDayDataSent() {
        return MMKV.defaultMMKV().decodeBool(KEY_FIRST_DAY_DATA_SENDED, false);
    }

    public static void setFirstExit(boolean isFlag) {
        MMKV.defaultMMKV().encode(KEY_FIRST_EXIT, isFlag);
    }

    public static boolean isFirstExit() {
        return MMKV.defaultMMKV().decodeBool(KEY_FIRST_EXIT);
    }

    public static void setScratchGuide(boolean isFlag) {
        MMKV.defaultMMKV().encode(KEY_SCRATCH_GUIDE, isFlag);
    }

    public static boolean isScratchGuide() {
        return MMKV.defaultMMKV().decodeBool(KEY_SCRATCH_GUIDE);
    }

    public static long getLastEnterTime() {
        return MMKV.defaultMMKV().decodeLong(KEY_LAST_ENTER_TIME);
    }

    /**
     * Records the enter time and then zeroes the scratch notify, slot and lucky news counters, so
     * those counters run from the latest recorded enter time.
     */
    public static void setLastEnterTime(long time) {
        MMKV.defaultMMKV().encode(KEY_LAST_ENTER_TIME, time);

        setScratchNotifyCount(0);
        setSlotCount(0);
        setLuckyNewsShowCount(0);
    }

    public static int getScratchNotifyCount() {
        return MMKV.defaultMMKV().decodeInt(KEY_SCRATCH_NOTIFY_COUNT);
    }

    public static void setScratchNotifyCount(int count) {
        MMKV.defaultMMKV().encode(KEY_SCRATCH_NOTIFY_COUNT, count);
    }

    public static int getLuckyNewsShowCount() {
        return MMKV.defaultMMKV().decodeInt(KEY_LUCKY_NEWS_SHOW_COUNT);
    }

    public static void setLuckyNewsShowCount(int count) {
        MMKV.defaultMMKV().encode(KEY_LUCKY_NEWS_SHOW_COUNT, count);
    }

    public static int getSlotCount() {
        return MMKV.defaultMMKV().decodeInt(KEY_SLOT_COUNT);
    }

    public static void setSlotCount(int count) {
        MMKV.defaultMMKV().encode(KEY_SLOT_COUNT, count);
    }

    /**
     * Tests the summed total, not just the current part, so a nonzero base value keeps this false.
     */
    public static boolean isCoinEmpty() {
        return getTotalCoinValue() == 0;
    }

    public static boolean isMoneyEmpty() {
        return getTotalMoneyValue() == 0;
    }

    //获取当前币值
    public static float getCurrentMoneyValue() {
        return MMKV.defaultMMKV().decodeFloat(key_current_money_value, 0f);
    }

    public static void setCurrentMoneyValue(float moneyValue) {
        setCurrentMoneyValueAndNotify(moneyValue, true);
    }

    /**
     * Pass notify as false to write the value without reporting progress or syncing. With notify
     * true, the report and sync run only when the total read before the write differs from the new
     * value.
     */
    public static void setCurrentMoneyValueAndNotify(float moneyValue, boolean notify) {
        float oldTotal = getTotalMoneyValue();
        MMKV.defaultMMKV().encode(key_current_money_value, moneyValue);

        if(notify && oldTotal != moneyValue) {
            RewardTracker.reportCashProgress(oldTotal, moneyValue);
            SyncDataUtils.syncData();
        }
    }

    public static int getCurrentCoinValue() {
        return MMKV.defaultMMKV().decodeInt(key_current_coin_value, 0);
    }

    public static void setCurrentCoinValue(int coinValue) {
        setCurrentCoinValueAndNotify(coinValue, true);
    }

    /**
     * Besides reporting and syncing, a change also posts the "EVENT_LEADERBOARD_REFRESH" string on
     * the default EventBus. Subscribers listening for that string react only through this path.
     */
    public static void setCurrentCoinValueAndNotify(int coinValue, boolean notify) {
        int oldTotal = getTotalCoinValue();
        MMKV.defaultMMKV().encode(key_current_coin_value, coinValue);
        if(notify && coinValue != oldTotal) {
            RewardTracker.reportCoinProgress(oldTotal, coinValue);
            SyncDataUtils.syncData();
            org.greenrobot.eventbus.EventBus.getDefault().post("EVENT_LEADERBOARD_REFRESH");
        }
    }

    //获取总金币值
    public static int getTotalCoinValue() {
        return MMKV.defaultMMKV().decodeInt(key_coin_value, 0) + getCurrentCoinValue();
    }

    public static void setCoinValue(int coinValue) {
        MMKV.defaultMMKV().encode(key_coin_value, coinValue);
    }

    //获取总美元值
    public static float getTotalMoneyValue() {
        return MMKV.defaultMMKV().decodeFloat(key_money_value, 0f) + getCurrentMoneyValue();
    }

    public static void setMoneyValue(float moneyValue) {
        MMKV.defaultMMKV().encode(key_money_value, moneyValue);
    }

    //获取每日金币开始值
    public static int getCoinDailyStartValue() {
        return MMKV.defaultMMKV().decodeInt(key_coin_daily_start_value);
    }

    //获取每日美元开始值
    public static float getMoneyDailyStartValue() {
        return MMKV.defaultMMKV().decodeFloat(key_money_daily_start_value);
    }

    //设置每日金币开始值
    public static void setCoinDailyStartValue(int dailyStartValue) {
        MMKV.defaultMMKV().encode(key_coin_daily_start_value, dailyStartValue);
    }

    //设置每日美元开始值
    public static void setMoneyDailyStartValue(float dailyStartValue) {
        MMKV.defaultMMKV().encode(key_money_daily_start_value, dailyStartValue);
    }

    //获取上一次显示更新时间
    public static long getLastShowUpdateTime() {
        return MMKV.defaultMMKV().decodeLong(key_last_show_update_time);
    }

    //设置上一次显示更新时间
    public static void setLastShowUpdateTime(long time) {
        MMKV.defaultMMKV().encode(key_last_show_update_time, time);
    }

    /**
     * Gson returns null for a null string, so an unset key yields null; malformed JSON is logged
     * and also yields null.
     */
    public static ArrayList<ExchangeRewardsModel> getPersonalCenterCards() {
        try {
            Gson gson = new Gson();
            String data = MMKV.defaultMMKV().decodeString(key_personal_center_card);
            return gson.fromJson(data, new TypeToken<ArrayList<ExchangeRewardsModel>>() {
            }.getType());
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setPersonalCenterCards(String json) {
        MMKV.defaultMMKV().encode(key_personal_center_card, json);
    }

    //后台是否已屏蔽
    public static boolean isServerShielded() {
        return MMKV.defaultMMKV().decodeInt(key_server_shield) > 0;
    }

    public static void setServerShield(int code) {
        MMKV.defaultMMKV().encode(key_server_shield, code);
    }

    public static void setHiddenSurveyTime(long time) {
        MMKV.defaultMMKV().encode(key_hidden_survey, time);
    }

    //安装时间
    public static long getInstallTime() {
        return MMKV.defaultMMKV().decodeLong(key_install_time, 0l);
    }

    public static void setInstallTime(long time) {
        MMKV.defaultMMKV().encode(key_install_time, time);
    }

    public static boolean isStartCounted() {
        return MMKV.defaultMMKV().decodeBool(key_start_count, false);
    }

    public static void setStartCounted(boolean counted) {
        MMKV.defaultMMKV().encode(key_start_count, counted);
    }

    //获取每日奖励数据
    public static ArrayList<DailyRewardState> getDailyRewardData() {
        String json = MMKV.defaultMMKV().decodeString(KEY_DAILY_REWARD_DATA);
        ArrayList<DailyRewardState> list = null;
        if (json != null) {
            try {
                list = new Gson().fromJson(json, new TypeToken<ArrayList<DailyRewardState>>() {
                }.getType());
            } catch (com.google.gson.JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    //每日奖励数据
    public static void setDailyRewardData(ArrayList<DailyRewardState> list) {
        MMKV.defaultMMKV().encode(KEY_DAILY_REWARD_DATA, new Gson().toJson(list));
    }

    public static void setReduceTime(long time) {
        MMKV.defaultMMKV().encode(KEY_REDUCE, time);
    }

    //设置自动领取时间
    public static void setDailyAutoRewardTime(long time) {
        MMKV.defaultMMKV().encode(KEY_DAILY_AUTO_REWARD_TIME, time);
    }

    //保存最后领取日期
    public static void saveDailyLastRewardTime() {
        MMKV.defaultMMKV().encode(KEY_DAILY_LAST_REWARD_TIME, DateUtils.startOfDay(TimeManager.getInstance().getCurrentTime()).getTime());
    }

    public static boolean isShowGdpr() {
        return MMKV.defaultMMKV().decodeBool(KEY_SHOW_GDPR, false);
    }

    public static void setShowGdpr(boolean isShow) {
        MMKV.defaultMMKV().encode(KEY_SHOW_GDPR, isShow);
    }

    //单次游戏金币翻倍的使用时间
    public static long getDoubleCoinUsedTime() {
        return MMKV.defaultMMKV().decodeLong(KEY_DOUBLE_COIN_USED_TIME);
    }

    /**
     * Stamps the time at the call; pair it with getDoubleCoinFreezeTime to work out when the boost
     * becomes usable again.
     */
    public static void saveDoubleCoinUsedTime() {
        MMKV.defaultMMKV().encode(KEY_DOUBLE_COIN_USED_TIME, TimeManager.getInstance().getCurrentTime());
    }

    //单次游戏金币翻倍的冰冻时间
    public static int getDoubleCoinFreezeTime() {
        return MMKV.defaultMMKV().decodeInt(KEY_DOUBLE_COIN_FREEZE_TIME);
    }

    public static void setDoubleCoinFreezeTime(int freezeTime) {
        MMKV.defaultMMKV().encode(KEY_DOUBLE_COIN_FREEZE_TIME, freezeTime);
    }

    //倍数金币奖励功能的配置
    public static int getMultipleCoinConfig() {
        // An unset config reads as 2.
        return MMKV.defaultMMKV().decodeInt(KEY_MULTIPLE_COIN_CONFIG, 2);
    }

    public static void setMultipleCoinConfig(int config) {
        MMKV.defaultMMKV().encode(KEY_MULTIPLE_COIN_CONFIG, config);
    }

    //未点击倍数金币奖励功能的次数
    public static int getMultipleCoinNotClick() {
        return MMKV.defaultMMKV().decodeInt(KEY_MULTIPLE_COIN_NOT_CLICK, 0);
    }

    //未点击倍数金币奖励功能的次数
    public static void setMultipleCoinNotClick(int count) {
        MMKV.defaultMMKV().encode(KEY_MULTIPLE_COIN_NOT_CLICK, count);
    }

    public static float getDollarRewardMultiple() {
        return MMKV.defaultMMKV().decodeFloat(DOLLAR_REWARD_MULTIPLE, 1f);
    }

    public static void setDollarRewardMultiple(float count) {
        MMKV.defaultMMKV().encode(DOLLAR_REWARD_MULTIPLE, count);
    }

    //存储用户IP所属国家
    public static void setUserIpCountryCode(String countryCode) {
        MMKV.defaultMMKV().encode(USER_IP_COUNTRY_CODE, countryCode);
    }

    //获取兑换卡片
    public static ArrayList<NewExchangeRewardsModel> getExchangeCards() {
        try {
            Gson gson = new Gson();
            String data = MMKV.defaultMMKV().decodeString(KEY_PERSONAL_CENTER_CARD_NEW);
            ArrayList<clover.golden.redeem.rewards.match.tb.ui.exchange.model.NewExchangeRewardsModel> models = gson.fromJson(data, new TypeToken<ArrayList<NewExchangeRewardsModel>>() {
            }.getType());
            if (models == null) {
                return null;
            }
            for (NewExchangeRewardsModel model :
                    models) {
                //按卡片名称设置类型
                int type = 0;
                switch (model.getTitle()) {
                    case "PayPal":
                        type = 1;
                        break;
                    case "Amazon":
                        type = 2;
                        break;
                    case "Google Play":
                        type = 3;
                        break;
                    case "Starbucks":
                        type = 4;
                        break;
                    case "Walmart":
                        type = 5;
                        break;
                    default:
                        break;
                }
                // Skipping keeps unmatched groups from having their items' type overwritten with
                // 0.
                if (type == 0) {
                    continue;
                }
                for (ExchangeRewardsModel cardItem : model.getData()) {
                    cardItem.setCoinWdType(type);
                }
            }
            return models;
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setExchangeCards(String json) {
        MMKV.defaultMMKV().encode(KEY_PERSONAL_CENTER_CARD_NEW, json);
    }

    public static void setHomeFunction(int function) {
        MMKV.defaultMMKV().encode(KEY_HOME_FUNCTION, function);
    }

    /**
     * 获取从天开始获得的金币值
     *
     * @return 总金币-每日开始金币
     */
    public static int getCoinGainedSinceDayStart() {
        int totalCoin = AppPreferences.getTotalCoinValue();
        int dailyStartCoin = AppPreferences.getCoinDailyStartValue();
        return totalCoin - dailyStartCoin;
    }

    /**
     * Reads the whole set, adds the id and writes the whole set back. Adding an id already present
     * changes nothing, since the set holds each id once.
     */
    public static void addApplyFeedbackId(String id) {
        Set<String> applyFeedbackIds = getApplyFeedbackIds();
        applyFeedbackIds.add(id);
        MMKV.defaultMMKV().encode(KEY_APPLY_FEEDBACK_ID, applyFeedbackIds);
    }

    public static void clearApplyFeedbackIds() {
        MMKV.defaultMMKV().encode(KEY_APPLY_FEEDBACK_ID, new HashSet<>());
    }

    /**
     * An unset key yields an empty HashSet, so addApplyFeedbackId can always add to the result.
     */
    public static Set<String> getApplyFeedbackIds() {
        return MMKV.defaultMMKV().decodeStringSet(KEY_APPLY_FEEDBACK_ID, new HashSet<>());
    }

    public static long getDollarCollect() {
        // An unset value reads as 50.
        return MMKV.defaultMMKV().decodeLong(KEY_DOLLAR_COLLECT, 50L);
    }

    public static void setDollarCollect(long collect) {
        MMKV.defaultMMKV().encode(KEY_DOLLAR_COLLECT, collect);
    }

    public static long getCrazySentTime() {
        return MMKV.defaultMMKV().decodeLong(KEY_CRAZY_SENT_TIME, 0L);
    }

    public static void setCrazySentTime(long time) {
        MMKV.defaultMMKV().encode(KEY_CRAZY_SENT_TIME, time);
    }

    public static int getCrazySentNumber() {
        return MMKV.defaultMMKV().decodeInt(KEY_CRAZY_SENT_NUMBER, 0);
    }

    /**
     * Also stamps the current time, so the stored number and its time always change together.
     */
    public static void setCrazySentNumber(int number) {
        MMKV.defaultMMKV().encode(KEY_CRAZY_SENT_NUMBER, number);
        setCrazySentTime(TimeManager.getInstance().getCurrentTime());
    }

    public static long getFacebookRewardTime() {
        return MMKV.defaultMMKV().decodeLong(KEY_FACEBOOK_REWARD_TIME, 0L);
    }

    public static String getUserAdvertisingId() {
        return MMKV.defaultMMKV().decodeString(KEY_USER_ADVERTISING_ID, "");
    }

    public static void setUserAdvertisingId(String id) {
        MMKV.defaultMMKV().encode(KEY_USER_ADVERTISING_ID, id);
    }

    public static boolean isDailyCashTaskFirstMoneyGuide() {
        // Unlike the other flags here, this one defaults to true when unset.
        return MMKV.defaultMMKV().decodeBool(KEY_DAILY_CASH_TASK_FIRST_MONEY_GUIDE, true);
    }

    public static void setDailyCashTaskFirstMoneyGuide(boolean isGuide) {
        MMKV.defaultMMKV().encode(KEY_DAILY_CASH_TASK_FIRST_MONEY_GUIDE, isGuide);
    }

    /**
     * Only a stored value of exactly 1 enables the test; 0, unset or any other number reads as
     * false.
     */
    public static boolean isNewRewardTest() {
        int newReward = MMKV.defaultMMKV().decodeInt(KEY_NEW_REWARD_TEST, 0);
        return newReward == 1;
    }

    //1：按照新的机制;
    public static void setNewRewardTest(int newReward) {
        MMKV.defaultMMKV().encode(KEY_NEW_REWARD_TEST, newReward);
    }

    //记录是否展示了首次获得现金的引导
    public static void setFirstMoneyGetGuide(boolean isGuide) {
        MMKV.defaultMMKV().encode(KEY_FIRST_MONEY_GET_GUIDE, isGuide);
    }

    //是否展示了首次获得现金的引导
    public static boolean isFirstMoneyGetGuide() {
        return MMKV.defaultMMKV().decodeBool(KEY_FIRST_MONEY_GET_GUIDE, false);
    }

    //是否Knife生效
    public static boolean isKnifeSimpleFlag() {
        return MMKV.defaultMMKV().decodeBool(KEY_KNIFE_SIMPLE_FLAG, false);
    }

    //是否Knife生效
    public static void setKnifeSimpleFlag(boolean flag) {
        MMKV.defaultMMKV().encode(KEY_KNIFE_SIMPLE_FLAG, flag);
    }
}
