/*
 * Wraps the Firebase Remote Config client as a lazily created singleton and copies its values into
 * local storage. The constructor loads bundled defaults and applies them once, so stored settings
 * exist before any fetch. fetchConfig asks the client for fresh values; when the task reports
 * true, it records the time and applies them again. applyConfig reads each key and hands the raw
 * value to ConfigStorage, AppPreferences or a config singleton.
 */
package clover.golden.redeem.rewards.match.tb.config;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.GoldenEggsConfig;
import clover.golden.redeem.rewards.match.tb.config2.PersonalConfig;
import clover.golden.redeem.rewards.match.tb.config2.TigerConfig;
import clover.golden.redeem.rewards.match.tb.config2.TurntableConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * Manages Firebase Remote Config.
 */
public class RemoteConfigManager {
    private static RemoteConfigManager instance;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Runs once, under the class lock in getInstance. Defaults come from the
     * remote_config_defaults XML resource and are applied with first set to false before any
     * network fetch.
     */
    private RemoteConfigManager() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).b(3600).build();
        remoteConfig.a(settings);
        remoteConfig.a(R.xml.remote_config_defaults);
        applyConfig(false);
    }

    public static RemoteConfigManager getInstance() {
        // This is double-checked locking. The unlocked null test skips the lock once the instance
        // exists, and the second test inside the lock stops two threads that both saw null from
        // building two managers.
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * first is false when called from the constructor and true after a fetch, and here it only
     * reaches PersonalConfig.savePrizeIfEmpty. Integer keys are read as long and cast to int,
     * which drops the high bits of any value outside the int range.
     */
    public void applyConfig(boolean first) {
        String cardCoin = remoteConfig.getString("scratch_card_coin_config_new");
        String cardDollar = remoteConfig.getString("scratch_card_dollar_config_v3");
        String turntable = remoteConfig.getString("turntable_config_v2");
        String prizeConfig = remoteConfig.getString("personal_center_card");
        String tiger = remoteConfig.getString("tiger_config_v2");
        long time = remoteConfig.getLong("hidden_survey");
        String card = remoteConfig.getString("scratch_card_config");
        String coinDollar = remoteConfig.getString("lucky_coin_dollar_new");
        String coin = remoteConfig.getString("lucky_coin_new");
        String dollar = remoteConfig.getString("lucky_dollar_new");
        String notification = remoteConfig.getString("notification");
        long reduceTime = remoteConfig.getLong("reduce");
        long doublebuttonFreeze = remoteConfig.getLong("doublebutton_freeze");
        long doublebuttonMultiple = remoteConfig.getLong("doublebutton_multiple");
        String prizeConfigExtend = remoteConfig.getString("personal_center_card_v3");
        long dollarFreezeCount = remoteConfig.getLong("dollar_freeze_count");
        int homeFunction = (int) remoteConfig.getLong("home_function");
        int dollarCollect = (int) remoteConfig.getLong("dollar_collect");
        String secondaryConfig = remoteConfig.getString("secondary_config");
        long secondarySwitch = remoteConfig.getLong("secondary_switch");
        String quiz = remoteConfig.getString("quiz_config_v2");
        String quizDollar = remoteConfig.getString("quiz_money_config_new");
        int newRewardTest = (int) remoteConfig.getLong("new_reward_test");
        String goldenEggsConfig = remoteConfig.getString("golden_config_v2");
        String moneyLimit = remoteConfig.getString("money_limit");
        String quizRevival = remoteConfig.getString("quiz_revival");

        ConfigStorage.saveNotification(notification);

        ConfigStorage.saveLuckyDollarConfig(dollar);
        ConfigStorage.saveLuckyCoinConfig(coin);
        ConfigStorage.saveLuckyCoinDollarConfig(coinDollar);

        ConfigStorage.saveScratchCardConfig(card);
        ConfigStorage.saveCardCoinConfig(cardCoin);
        ConfigStorage.saveCardDollarConfig(cardDollar);

        TurntableConfig.getInstance().updateConfig(turntable);
        // On every apply, clearPrize receives the v3 value before savePrizeIfEmpty gets the older
        // key and the first flag.
        PersonalConfig.getInstance().clearPrize(prizeConfigExtend);
        PersonalConfig.getInstance().savePrizeIfEmpty(prizeConfig, first);
        TigerConfig.getInstance().updateConfig(tiger);
        AppPreferences.setHiddenSurveyTime(time);
        AppPreferences.setReduceTime(reduceTime);
        AppPreferences.setDoubleCoinFreezeTime((int) doublebuttonFreeze);
        AppPreferences.setMultipleCoinConfig((int) doublebuttonMultiple);

        ConfigStorage.saveDollarFreezeCount((int) dollarFreezeCount);

        AppPreferences.setHomeFunction(homeFunction);
        AppPreferences.setDollarCollect(dollarCollect);

        ConfigStorage.saveSecondaryConfig(secondaryConfig);
        ConfigStorage.saveSecondarySwitch(secondarySwitch);

        ConfigStorage.saveQuizConfig(quiz);
        ConfigStorage.saveQuizMoneyConfig(quizDollar);

        AppPreferences.setNewRewardTest(newRewardTest);

        GoldenEggsConfig.getInstance().setConfig(goldenEggsConfig);
        ConfigStorage.saveMoneyLimit(moneyLimit);
        ConfigStorage.saveQuizRevival(quizRevival);
    }

    public void fetchConfig(Runnable onComplete) {
        // The listener runs whenever the fetch task finishes. Values are reapplied only when
        // task.b() is true, but onComplete runs in both cases, so callers always get their
        // callback.
        remoteConfig.b().addOnCompleteListener((task) -> {
            if (task.b()) {
                // The time is saved before applyConfig, so it is recorded even if applying the
                // values throws.
                ConfigStorage.saveUpdateTime(System.currentTimeMillis());
                applyConfig(true);
            }
            if (onComplete != null) {
                onComplete.run();
            }
        });
    }
}
