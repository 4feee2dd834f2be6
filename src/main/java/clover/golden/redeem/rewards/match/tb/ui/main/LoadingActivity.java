/*
 * Main screen host: on creation it records install and daily-entry times, sends statistics once
 * per new day, starts the ad SDK and turns intent extras into EventBus posts or page launches.
 * Subscribed EventBus handlers receive card results, ad events and string messages; rewards play
 * coin or cash animations whose end may show an interstitial ad, gated by adReady and by how
 * recently an ad was reloaded. Back-stack changes swap the title bar between home and child-page
 * buttons. finish() is intercepted to show an exit ad or an exit fragment before the real finish
 * runs a second later, and onDestroy reports per-game task counts and resets them.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.ads.mopub.MopubSdk;
import clover.golden.redeem.rewards.match.tb.ads.mopub.events.AdReloadEvent;
import clover.golden.redeem.rewards.match.tb.ads.mopub.events.AdShowEvent;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.base.BaseActivity;
import clover.golden.redeem.rewards.match.tb.base.NoOpConsumer;
import clover.golden.redeem.rewards.match.tb.binding.HolderLoadingBinding;
import clover.golden.redeem.rewards.match.tb.binding.WaitingDialogBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.KnifeConfig;
import clover.golden.redeem.rewards.match.tb.config2.StatisticalPrefs;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.messge.PushNotificationHelper;
import clover.golden.redeem.rewards.match.tb.service.AppJobService;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.helper.CashCrazyHelper;
import clover.golden.redeem.rewards.match.tb.ui.daily.DailyCoinsActivity;
import clover.golden.redeem.rewards.match.tb.ui.effect.TouchScales;
import clover.golden.redeem.rewards.match.tb.ui.exchange.ExchangeActivity;
import clover.golden.redeem.rewards.match.tb.ui.exchange.ExchangeCoreActivity;
import clover.golden.redeem.rewards.match.tb.ui.login.provider.LoginManager2;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.common.LuckyGameStorage;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.ScratchCardManager;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.CardResult;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.result.ResultWrapper;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.result.ShowWaitingEvent;
import clover.golden.redeem.rewards.match.tb.utils.AppUpdater;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;
import clover.golden.redeem.rewards.match.tb.utils.DelayUtils;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;
import clover.golden.redeem.rewards.match.tb.utils.RewardTracker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.internal.CallbackManagerImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import me.yokeyword.fragmentation.ISupportFragment;

public class LoadingActivity extends BaseActivity<WaitingDialogBinding> implements FragmentManager.OnBackStackChangedListener, View.OnClickListener, RewardCallback {

    /**
     * Set in onCreate only while empty, and set back to null in onDestroy.
     */
    private static LoadingActivity sInstance;
    private HomeFragment homeFragment;

    /**
     * Overlay added to rootLayout by attachBanner; showUserInfo destroys and nulls it, which is
     * why onResume, onPause and onDestroy check for null.
     */
    private LoadingPresenter bannerHolder;

    /**
     * Set by ad events and cleared by showInterstitialAd, so each event allows at most one
     * scheduled show attempt.
     */
    private boolean adReady;
    /**
     * Time of the last AdReloadEvent; showInterstitialAd shows an ad only if the check runs within
     * 1 s (fast mode) or 2 s of this.
     */
    private long adLoadTime;
    /**
     * True only during the synchronous onTaskCompleted call for type 1 card results, and again
     * while the matching ad check is scheduled at the end of its coin animation.
     */
    private boolean fastAdMode;
    /**
     * Read by the delayed ad check so it does nothing once onDestroy has run.
     */
    private boolean destroyed;
    private CoinRewardAnimator coinAnimator;
    private CashRewardAnimator cashAnimator;
    /**
     * Non-null once finish() has started the exit flow; finish() returns early while it is set.
     */
    private ExitAppFragment loadingFragment;
    private boolean resumed = true;
    private int startType = 1;
    private Handler handler = new Handler();

    private boolean rvLimitReached;
    /**
     * Limits the exit ad to one show per activity instance.
     */
    private boolean exitAdShown;

    /**
     * Fallback posted 300 ms after an exit ad is requested: if no ad callback cancels it, it shows
     * the exit fragment and finishes.
     */
    private Runnable hideLoadingTask = new Runnable() {
        @Override
        public void run() {
            if (loadingFragment != null) {
                replaceFragment(loadingFragment, false);
                binding.titleBinding.bottomBar.setVisibility(View.GONE);
            }
            finishDelayed();
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, LoadingActivity.class);
        // NEW_TASK with CLEAR_TASK removes the existing task's activities so this one starts as
        // the only root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sInstance == null) {
            sInstance = this;
        }
        handleIntent(getIntent());
        setupWindow();
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // An install time of 0 means first launch, so it is recorded; any later launch marks the
        // start as counted.
        if (AppPreferences.getInstallTime() == 0) {
            AppPreferences.setInstallTime(System.currentTimeMillis());
        } else {
            AppPreferences.setStartCounted(true);
        }
        // Runs only when the last entry is not on the same server day. A stored 0 just records the
        // time; otherwise the first-day statistics go out once, the next scratch cards are
        // revealed and the entry time moves to now. Example: entered yesterday, opened today, so
        // cards are revealed.
        if (!DateUtils.isSameDay(AppPreferences.getLastEnterTime(), DateUtils.serverTime())) {
            if (AppPreferences.getLastEnterTime() == 0) {
                AppPreferences.setLastEnterTime(DateUtils.serverTime());
            } else {
                if (!AppPreferences.isFirstDayDataSent()) {
                    AppPreferences.setFirstDayDataSent(true);
                    StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "Scratch_card_day_click", "" + StatisticalPrefs.getInstance().getInt("Scratch", 0));
                    StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "doll_day_click", "" + StatisticalPrefs.getInstance().getInt("luckydoll", 0));
                }
                ScratchCardManager.getInstance().revealNextCards();
                AppPreferences.setLastEnterTime(DateUtils.serverTime());
            }
        }
        MopubSdk.init(this);

        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "home_page_show");
        TouchScales.applyTo(this, binding.titleBinding.cashView, binding.titleBinding.rewardsView);
        // Broadcasts the package name and a signature value from DimenUtils with a fixed action
        // string.
        sendExitBroadcast();
    }

    private void sendExitBroadcast() {
        Intent intent = new Intent("com.android.money.ACTION_EXIT_APP");
        intent.putExtra("package_name", "clover.golden.redeem.rewards.match.tb");
        intent.putExtra("sign", DimenUtils.getSign(getApplicationContext()));
        sendBroadcast(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Missing extra falls back to start type 1.
        startType = intent.getIntExtra("start_type", 1);
        int notifyKey = intent.getIntExtra("NOTIFY_KEY", 0);
        // Notification key 4099 posts the slot event after 500 ms, 4102 opens DailyCoinsActivity,
        // and 4104 opens the cash crazy page; other keys do nothing.
        if (notifyKey == 4099) {
            handler.postDelayed(() -> EventBus.getDefault().post("EVENT_NOTIFY_SLOT"), 500);
        } else if (notifyKey == 4102) {
            startActivity(new Intent(this, DailyCoinsActivity.class));
        } else if (notifyKey == 4104) {
            CashCrazyHelper.openCrazyPage(this);
        }

        // Form type 0 posts the scratch card event and 1 the slot event, each 10 ms later through
        // the handler; -1 (missing) is ignored.
        switch (intent.getIntExtra("EXTRA_FORM_TYPE", -1)) {
            case 0:
                handler.postDelayed(() -> EventBus.getDefault().post("EVENT_SCRATCHCARD"), 10);
                break;
            case 1:
                handler.postDelayed(() -> EventBus.getDefault().post("EVENT_NOTIFY_SLOT"), 10);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        // refreshAnimators in onResume and showUserInfo uses both animators, so they are created
        // here before anything else.
        coinAnimator = new CoinRewardAnimator(binding.rootLayout);
        cashAnimator = new CashRewardAnimator(binding.rootLayout);
        attachBanner();
        // Reuses a HomeFragment already in the fragment manager instead of adding a second one.
        homeFragment = findFragment(HomeFragment.class);
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        // Stays invisible until showUserInfo reveals it.
        binding.titleBinding.bottomBar.setVisibility(View.INVISIBLE);
        binding.titleBinding.personalButton.setOnClickListener(this::onPersonalClick);
        binding.titleBinding.backButton.setOnClickListener(this::onBackClick);
        AppUpdater.fetchAppConfig();
        // The update check runs 2 s later, posted on the back button view.
        binding.titleBinding.backButton.postDelayed(() -> openNextPage(), 2000);
        StatisticalPrefs.getInstance().checkDailyReset();
    }

    private void openNextPage() {
        AppUpdater.checkForUpdate(this, false);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // While server time is not synced the banner overlay is attached again; attachBanner
        // reuses the holder and adds its view only when it has no parent.
        if (!TimeManager.getInstance().isSynced()) {
            attachBanner();
        }
        if (bannerHolder != null) {
            bannerHolder.resume();
        }
        refreshAnimators();
    }

    private void attachBanner() {
        if (bannerHolder == null) {
            bannerHolder = new LoadingPresenter(HolderLoadingBinding.inflate(getLayoutInflater(), binding.rootLayout, false));
        }
        if (bannerHolder.itemView.getParent() == null) {
            binding.rootLayout.addView(bannerHolder.itemView);
        }
        bannerHolder.setItem(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Google (9002) and Facebook login results go to LoginManager2 before the normal handling.
        if (requestCode == 9002 || requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            LoginManager2.getInstance().onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void refreshAnimators() {
        coinAnimator.refreshCoinText();
        cashAnimator.refreshMoney();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (bannerHolder != null) {
            bannerHolder.pause();
        }
    }

    private void onRewardsClick(View view) {
        if (AppPreferences.isServerShielded()) {
            ExchangeActivity.start(this, 1);
        }
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "home_dollar_click");
    }

    private void onCashClick(View view) {
        if (AppPreferences.isServerShielded()) {
            ExchangeActivity.start(this, 2);
        }
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "home_gold_click");
    }

    private void onPersonalClick(View view) {
        startActivity(new Intent(this, ExchangeCoreActivity.class));
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "home_personalcenter_click");
    }

    @Override
    public void onTaskCompleted(final int i, final String str) {
        // fastAdMode is true only during this synchronous call, so it is captured now and restored
        // inside the animation end, letting showInterstitialAd see it before it is cleared again.
        final boolean fast = fastAdMode;
        coinAnimator.playCoinRain(i, str, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fastAdMode = fast;
                showInterstitialAd(true, false);
                fastAdMode = false;
            }
        });
    }

    @Override
    public void onCashEarned(float i, final String str) {
        cashAnimator.collectCash(i, str, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showInterstitialAd(false, false);
            }
        });
    }

    /**
     * Does nothing unless adReady, and clears it so later calls wait for the next ad event. The
     * check runs 1000 ms later in fast coin mode, otherwise 100 ms, and is skipped if the activity
     * is destroyed or finishing.
     */
    private void showInterstitialAd(boolean isCoin, boolean retry) {
        if (!adReady) {
            return;
        }
        adReady = false;
        final boolean fastMode = isCoin && fastAdMode;
        DelayUtils.scheduleAfter(new NoOpConsumer<String>() {
            @Override
            public void accept(String s) {
                super.accept(s);
                if (destroyed || isFinishing()) {
                    return;
                }
                // Freshness window: in fast mode an ad reloaded 1500 ms before the check fails
                // (1500 < 1000 is false), while in normal mode it passes (1500 < 2000).
                boolean state = System.currentTimeMillis() - adLoadTime < (fastMode ? 1000 : 2000);
                // Reads as (ready && fresh) || retry, so a retry shows the ad without the
                // readiness and freshness checks.
                if (AdManager.getInstance().isSplashAdReady(false) && state || retry) {
                    AdManager.getInstance().showSplashAdUnlessBlocked(new AdEventListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdShowResult(boolean success) {
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdStarted() {
                        }

                        @Override
                        public void onAdClosed() {
                        }

                        @Override
                        public void onAdCompleted() {
                        }
                    });
                }
            }
        }, fastMode ? 1000 : 100);
    }

    @Subscribe
    public void onEvent(ResultWrapper resultWrapper) {
        CardResult cardResult = resultWrapper.getResult();
        // Type 0 only awards coins. Type 1 plays coins in fast ad mode, then cash 1 s later if
        // coins were shown, otherwise at once. Type 2 also adds the clip count to the lucky count,
        // and type 3 adds the raffle count to free plays. Zero values skip their animation.
        if (cardResult.getType() == 0) {
            int coin1 = (int) cardResult.getAwardCoin().getValue();
            if (coin1 != 0) {
                onTaskCompleted(coin1, "lucky_scratch");
            }
        } else if (cardResult.getType() == 1) {
            int coin2 = (int) cardResult.getAwardCoin().getValue();
            boolean flag = false;
            if (coin2 != 0) {
                fastAdMode = true;
                onTaskCompleted(coin2, "lucky_scratch");
                fastAdMode = false;
                flag = true;
            }

            binding.contentLayout.postDelayed(() -> {
                float value = cardResult.getAwardDollar().getValue();
                if (value != 0) {
                    onCashEarned(value, "lucky_scratch");
                }
            }, flag ? 1000 : 0);
        } else if (cardResult.getType() == 2) {
            int coin3 = (int) cardResult.getAwardCoin().getValue();
            if (coin3 != 0) {
                onTaskCompleted(coin3, "lucky_scratch");
            }
            LuckyGameStorage.setLuckyCount(LuckyGameStorage.getLuckyCount() + cardResult.getClip().getCount());
        } else if (cardResult.getType() == 3) {
            int coin3 = (int) cardResult.getAwardCoin().getValue();
            if (coin3 != 0) {
                onTaskCompleted(coin3, "lucky_scratch");
            }
            KnifeConfig.getInstance().addFreeCountAny(cardResult.getRaffle().getCount());
        }
    }

    @Subscribe
    public void onEvent(ShowWaitingEvent showWaitingEvent) {
        // Shows the waiting view for one second.
        binding.waitingView.setVisibility(View.VISIBLE);
        binding.waitingView.postDelayed(() -> binding.waitingView.setVisibility(View.GONE), 1000);
    }

    @Override
    public void onRewardClaimed(int coins, String taskName) {
        // A claimed reward lowers the coin display through the animator, while a selected item
        // raises it by the position value.
        coinAnimator.decreaseCoins(coins, taskName);
    }

    @Override
    public void onItemSelected(int position) {
        coinAnimator.increaseCoins(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any destroyed instance clears the static reference.
        sInstance = null;
        if (bannerHolder != null) {
            bannerHolder.destroy();
        }
        destroyed = true;
        boolean state = false;
        // The first-exit flag is persisted, so these two events and "first" = true happen on only
        // one exit; later exits send false.
        if (!AppPreferences.isFirstExit()) {
            state = true;
            AppPreferences.setFirstExit(true);
            StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "Scratch_card_exit_click", "" + RewardTracker.getTaskCount("Scratch"));
            StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "doll_exit_click", "" + RewardTracker.getTaskCount("luckydoll"));
        }
        Map<String, Object> hashMap = new HashMap<>();
        // Collects per-game task counts for the Exit event, then resets them so the next session
        // counts from zero.
        for (String str : new String[]{"Scratch", "lucky_spin", "lotto", "lucky_eggs", "slot", "raffle", "luckydoll"}) {
            hashMap.put(str, RewardTracker.getTaskCount(str));
        }
        hashMap.put("first", state);
        StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), "Exit", hashMap);
        RewardTracker.resetTaskCounts();
        AppJobService.scheduleTwoHourJob();
        // Cancels a pending exit-ad fallback so it cannot run after destruction.
        handler.removeCallbacks(hideLoadingTask);
    }

    @Override
    public void onBackStackChanged() {
        // HomeFragment on top shows the home buttons; any other fragment shows the child-page
        // buttons.
        if (getTopFragment() instanceof HomeFragment) {
            setButtonsVisible(false);
        } else {
            setButtonsVisible(true);
        }
    }

    public void setButtonsVisible(boolean isChild) {
        // Child pages show back instead of personal, disable the cash and rewards views and stop
        // the home Lottie animation; the home state reverses each step.
        if (isChild) {
            binding.titleBinding.personalButton.setVisibility(View.GONE);
            binding.titleBinding.backButton.setVisibility(View.VISIBLE);
            binding.titleBinding.backButton.setEnabled(true);

            binding.titleBinding.rewardsView.setEnabled(false);
            binding.titleBinding.cashView.setEnabled(false);
            if (homeFragment != null) {
                homeFragment.stopLottieAnimation();
            }
        } else {
            binding.titleBinding.personalButton.setVisibility(View.VISIBLE);
            binding.titleBinding.backButton.setVisibility(View.GONE);
            binding.titleBinding.backButton.setEnabled(false);

            binding.titleBinding.rewardsView.setEnabled(true);
            binding.titleBinding.cashView.setEnabled(true);
            if (homeFragment != null) {
                homeFragment.playLottieAnimation();
            }
        }
    }

    @Override
    @Subscribe
    public void onMessageEvent(String str) {
        switch (str) {
            case "EVENT_RV_LIMIT_PLAY_OTHER":
                rvLimitReached = true;
                break;
            case "EVENT_DAILY_FIRST_GET_MONEY":
                CashCrazyHelper.openTransparentPage(this);
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_daily_dollar_show");
                break;
            case "EVENT_SHOW_MAIN_FRAGMENT":
                // The first show loads HomeFragment as root; later posts only refresh the user
                // info. Either way the launch intent is checked for a push payload.
                if (!homeFragment.isAdded()) {
                    loadRootFragment(R.id.content, homeFragment);
                } else {
                    showUserInfo();
                }
                handleMessageIntent(getIntent());
                break;
            case "EVENT_REFRESH_TIPS":
                refreshTips();
                break;
            case "EVENT_GAME_RUNNING":
                // Back is locked during a game and unlocked at its end, but only while the back
                // button is shown.
                if (binding.titleBinding.backButton.getVisibility() == View.VISIBLE) {
                    binding.titleBinding.backButton.setEnabled(false);
                }
                break;
            case "EVENT_GAME_END":
                if (binding.titleBinding.backButton.getVisibility() == View.VISIBLE) {
                    binding.titleBinding.backButton.setEnabled(true);
                }
                break;
            default:
                super.onMessageEvent(str);
                break;
        }
    }

    private void handleMessageIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            Set<String> set = bundle.keySet();
            if (set == null) {
                return;
            }
            // Only bundles holding both "content" and "type" are handed to the push helper.
            if (set.contains("content") && set.contains("type")) {
                PushNotificationHelper.getInstance().handleBundle(this, bundle);
            }
        }
    }

    public void showUserInfo() {
        // Reveals the bottom bar and tears down the banner overlay, ignoring any failure during
        // removal, then refreshes the animators.
        binding.titleBinding.bottomBar.setVisibility(View.VISIBLE);
        if (bannerHolder != null) {
            try {
                bannerHolder.destroy();
                binding.rootLayout.removeView(bannerHolder.itemView);
                bannerHolder = null;
            } catch (Exception e) {
            }
        }
        refreshAnimators();
        String avatarUrl = UserStorage.getUser().getAvatarUrl();
        // Loads a non-empty avatar URL circle-cropped, with full disk caching and a placeholder
        // image.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(this)
                    .load(avatarUrl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.img_personal_head))
                    .into(binding.titleBinding.avatar);
        }
    }

    @Override
    public void finish() {
        // Repeat calls return here once the exit flow has started.
        if (loadingFragment != null) {
            return;
        }
        loadingFragment = findFragment(ExitAppFragment.class);
        if (loadingFragment == null) {
            loadingFragment = new ExitAppFragment();
        }

        // The first finish with a ready exit ad shows the ad and returns without finishing; the ad
        // callbacks or the fallback task finish later. Otherwise the exit fragment is shown at
        // once.
        if (AdManager.getInstance().isSplashAdReady(true) && !exitAdShown) {
            showExitAd();
            exitAdShown = true;
        } else {
            replaceFragment(loadingFragment, false);
            binding.titleBinding.bottomBar.setVisibility(View.GONE);
            MopubSdk.release();
            finishDelayed();
        }
    }

    private void finishDelayed() {
        MopubSdk.release();
        handler.removeCallbacks(hideLoadingTask);
        // Calls super.finish() directly, bypassing this class's finish guard, one second after the
        // exit fragment appears.
        binding.getRoot().postDelayed(() -> super.finish(), 1000);
    }

    @Subscribe
    public void onAdsEvent(final AdReloadEvent adReloadEvent) {
        // Marks an ad available, asks AdManager to reload the splash ad and starts the freshness
        // window used by showInterstitialAd.
        adReady = true;
        AdManager.getInstance().retryLoadSplashAd();
        adLoadTime = System.currentTimeMillis();
    }

    @Subscribe
    public void onAdsEvent(final AdShowEvent adShowEvent) {
        adReady = true;
        // Passes retry = true, so the ad is requested after the delay regardless of readiness and
        // freshness.
        showInterstitialAd(false, true);
    }

    private void showExitAd() {
        // Starts the 300 ms fallback before the show request.
        handler.postDelayed(hideLoadingTask, 300);
        AdManager.getInstance().showSplashAdUnlessBlocked(new AdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdShowResult(boolean z) {
                // Show result, close and completion all lead to the delayed finish.
                finishDelayed();
            }

            @Override
            public void onAdClicked() {
                // A click cancels the fallback and, 200 ms later, shows the exit fragment without
                // finishing.
                handler.removeCallbacks(hideLoadingTask);
                binding.getRoot().postDelayed(() -> {
                    if (loadingFragment != null) {
                        replaceFragment(loadingFragment, false);
                        binding.titleBinding.bottomBar.setVisibility(View.GONE);
                    }
                }, 200);
            }

            @Override
            public void onAdStarted() {

            }

            @Override
            public void onAdClosed() {
                finishDelayed();
            }

            @Override
            public void onAdCompleted() {
                finishDelayed();
            }
        });
        // Set after the show request, which ads marked as initializing would refuse.
        MopubSdk.setInitializing(true);
    }

    @Override
    protected void initData() {

    }

    public void refreshTips() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onClick(View view) {
        // The cash and rewards views are told apart by id; other clicks are ignored.
        if (view.getId() == R.id.cl_cash) {
            onCashClick(view);
        } else if (view.getId() == R.id.cl_rewards) {
            onRewardsClick(view);
        }
    }

    @Override
    public void onBackPressedSupport() {
        ISupportFragment topFragment = getTopFragment();
        // With no fragment or HomeFragment on top, back runs the exit flow in finish(); otherwise
        // it pops normally.
        if (null == topFragment) {
            finish();
            return;
        }
        if (topFragment.getClass().equals(HomeFragment.class)) {
            finish();
        } else {
            super.onBackPressedSupport();
        }
    }

    public void updateRewardEntry() {
        // The red dot shows only when the share-cash status is -1 and the server is shielded.
        if (UserStorage.getShareCashStatus() == -1 && AppPreferences.isServerShielded()) {
            binding.titleBinding.redDot.setVisibility(View.VISIBLE);
        } else {
            binding.titleBinding.redDot.setVisibility(View.GONE);
        }
    }
}
