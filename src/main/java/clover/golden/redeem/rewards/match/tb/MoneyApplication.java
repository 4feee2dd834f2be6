/*
 * Sets up the process when the app starts. On the main thread it keeps a static reference to the
 * Application for context lookups, initializes key-value storage and ads, resets data once for
 * older stored versions and subscribes to a push topic. Time sync, statistics and keep-alive work
 * then run on a background thread. Receivers registered afterwards resync the shared TimeManager
 * clock when the system date, time or zone changes, and end the process on an exit broadcast. MMKV
 * must be initialized before checkVersion, because ConfigStorage writes through
 * MMKV.defaultMMKV().
 */
package clover.golden.redeem.rewards.match.tb;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.config.ConfigStorage;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.DailyCoinsConfig;
import clover.golden.redeem.rewards.match.tb.messge.PushNotificationHelper;
import clover.golden.redeem.rewards.match.tb.service.AppJobService;
import clover.golden.redeem.rewards.match.tb.service.KeepService;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.login.provider.LoginManager2;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.common.LuckyGameStorage;
import clover.golden.redeem.rewards.match.tb.utils.Logger2;
import clover.golden.redeem.rewards.match.tb.utils.lifecycle.ActivityLifecycleLogger;

import com.tencent.mmkv.MMKV;

public class MoneyApplication extends Application {
    /**
     * Set at the start of onCreate and never cleared, so getAppContext works only once onCreate
     * has run.
     */
    private static MoneyApplication instance;

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that code started later in onCreate, including the background thread,
        // can already use getAppContext.
        instance = this;

        // 初始化MMKV
        MMKV.initialize(this);
        // 初始化广告管理器
        AdManager.getInstance().registerLifecycleCallbacks(this);
        // 版本数据校验
        checkVersion();
        PushNotificationHelper.getInstance().subscribeToTopic("common_notify");

        // The steps below run off the main thread in a fixed order. onPostInit is called from this
        // thread, so an override must not touch views.
        new Thread(() -> {
            // 抽奖配置 初始化
            LuckyGameStorage.initDefaults();
            // 同步系统时间
            TimeManager.getInstance().syncTime(true);
            StatisticalManager.getInstance().initializeSdk(MoneyApplication.this);
            onPostInit();

            AppJobService.scheduleKeepAlive();
            KeepService.startKeepService(instance);
        }).start();

        // Both receivers are instance fields initialized when the object is constructed, so they
        // are already non-null when registered here.
        registerTimeReceiver();
        registerExitReceiver();
        LoginManager2.getInstance().init(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());
    }

    private void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        registerReceiver(timeChangeReceiver, filter);
    }

    private void registerExitReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.money.ACTION_EXIT_APP");
        registerReceiver(exitReceiver, filter);
    }

    /**
     * Forces a new sync even while one is running, because TimeManager.getCurrentTime measures
     * elapsed time with the system clock that has just changed.
     */
    private BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TimeManager.getInstance().syncTime(true);
        }
    };

    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.android.money.ACTION_EXIT_APP".equals(intent.getAction())) {
                String packageName = intent.getStringExtra("package_name");
                // Exits when the extra names any other package, and also when the extra is
                // missing, since a null packageName never equals the literal.
                if (!"clover.golden.redeem.rewards.match.tb".equals(packageName)) {
                    // 不是本应用的请求，退出本应用
                    Logger2.logDebug("MoneyApplication", "exit app");
                    System.exit(0);
                }
            }
        }
    };

    /**
     * Empty hook, called once at the end of background initialization, after the statistics SDK is
     * set up and before keep-alive scheduling.
     */
    protected void onPostInit() {

    }

    private void checkVersion() {
        int oldVerCode = AppPreferences.getVersionCode();
        // A stored code below 11, for example 9, clears the saved update time to 0 and resets
        // daily coins. The code is then saved as 11 unconditionally, so later launches skip this
        // block.
        if (oldVerCode < 11) {
            ConfigStorage.saveUpdateTime(0L);
            DailyCoinsConfig.getInstance().resetDailyCoins();
        }
        AppPreferences.saveVersionCode(11);
    }
}
