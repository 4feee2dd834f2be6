/*
 * Runs the daily coins screen: a task list whose header holds a free-video button, a daily bonus
 * button, a news entry, a survey entry and an invite row, plus coin and cash counters. onResume
 * reloads the tasks from DailyCoinsConfig, recomputes free video chances from WatchStore against
 * TimeManager time, refreshes the daily bonus button from the stored streak, and sets up the
 * survey SDK unless its panel is open. Rewards from videos, finished tasks, news, surveys and the
 * bonus dialogs are routed to onTaskCompleted, which plays a coin animation. While no free video
 * chance is left, a Handler ticks once per second, and onPause stops it.
 */
package clover.golden.redeem.rewards.match.tb.ui.daily;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.base.BaseActivity;
import clover.golden.redeem.rewards.match.tb.base.NetworkDialog;
import clover.golden.redeem.rewards.match.tb.base.common.helper.NetworkUtils;
import clover.golden.redeem.rewards.match.tb.binding.DailyCoinsHeaderBinding;
import clover.golden.redeem.rewards.match.tb.binding.RecyclerBinding3;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.DailyCoinsConfig;
import clover.golden.redeem.rewards.match.tb.config2.DailyCoinsModel;
import clover.golden.redeem.rewards.match.tb.config2.DailyRewardState;
import clover.golden.redeem.rewards.match.tb.config2.GoldenEggsConfig;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.config2.WatchStore;
import clover.golden.redeem.rewards.match.tb.network.ApiClient;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.CashCrazyInviteDialog;
import clover.golden.redeem.rewards.match.tb.ui.claim.ClaimDialog;
import clover.golden.redeem.rewards.match.tb.ui.claim.DailyRewardMissedDialog;
import clover.golden.redeem.rewards.match.tb.ui.daily.adapter.DailyRewardAdapter;
import clover.golden.redeem.rewards.match.tb.ui.dialog.KnifeFragment;
import clover.golden.redeem.rewards.match.tb.ui.exchange.ExchangeActivity;
import clover.golden.redeem.rewards.match.tb.ui.effect.TouchScales;
import clover.golden.redeem.rewards.match.tb.ui.goldeneggs.GoldenEggsActivity;
import clover.golden.redeem.rewards.match.tb.ui.login.provider.LoginManager2;
import clover.golden.redeem.rewards.match.tb.ui.main.CashRewardAnimator;
import clover.golden.redeem.rewards.match.tb.ui.main.CoinRewardAnimator;
import clover.golden.redeem.rewards.match.tb.ui.main.CommonRewardActivity;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;
import clover.golden.redeem.rewards.match.tb.ui.main.RewardCallback;
import clover.golden.redeem.rewards.match.tb.ui.news.LuckyNewsActivity;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;
import clover.golden.redeem.rewards.match.tb.utils.Logger2;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.internal.CallbackManagerImpl;
import com.pollfish.h.b_2;
import com.pollfish.h.c_2;
import com.pollfish.h.d_2;
import com.pollfish.h.e_2;
import com.pollfish.h.g;
import com.pollfish.main.PollFish;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DailyCoinsActivity extends BaseActivity<RecyclerBinding3> implements View.OnClickListener, RewardCallback, BaseQuickAdapter.OnItemClickListener, com.pollfish.h.a_2, b_2, c_2, d_2, e_2, com.pollfish.h.f, g {
    /**
     * Same list that was last handed to the adapter; onItemClick indexes into it by the clicked
     * position.
     */
    private ArrayList<DailyCoinsModel> taskList;
    /**
     * Stored daily streak, reloaded by updateDailyButton and read, and possibly reset, by
     * showDailyBonus.
     */
    private ArrayList<DailyRewardState> dailyRewards;
    private boolean needRefresh;
    private DailyRewardAdapter taskAdapter;
    private CoinRewardAnimator taskHelper;
    private CashRewardAnimator coinHelper;
    /**
     * Set by k() and cleared by e(); while it is true, onResume does not set up the survey SDK
     * again.
     */
    private boolean pollfishOpen;
    /**
     * Set when a survey arrives in b() and cleared when one is completed in a();
     * updateSurveyButton enables the survey button only while it is true.
     */
    private boolean surveyReady;
    /**
     * Reward queued by a() and run once by e(), so the survey coin animation waits until the panel
     * closes.
     */
    private Runnable pendingSurveyAction;

    /**
     * Header view inflated in setupViews; loadTasks adds its root to the adapter, so it must exist
     * before loadTasks runs.
     */
    private DailyCoinsHeaderBinding binding;

    /**
     * Formats a duration as minutes and seconds; onCreate sets its zone to UTC so a Date built
     * from a plain millisecond count prints as that duration.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss ", Locale.getDefault());
    private Date remainingTime = new Date();
    private Handler handler = new Handler();
    // Shows the time left until the next free video chance (15 minutes)
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Equals stored start time plus 15 minutes minus now. Example: start 10:00:00, now
            // 10:05:30 gives 570000 ms, shown as "09:30 ".
            long remain = (900000L - TimeManager.getInstance().getCurrentTime()) + WatchStore.getInstance().getFreeChanceServerTime();
            if (remain > 0) {
                remainingTime.setTime(remain);
                binding.tvWatch.setBackgroundResource(R.drawable.watch_enable_bg);
                binding.tvWatch.setText(timeFormat.format(remainingTime));
                handler.postDelayed(this, 1000);
            } else {
                binding.tvWatch.setBackgroundResource(R.drawable.watch_default_bg);
                binding.tvWatch.setText(R.string.exchange_watch);
                // Once the wait is over, updateCountdown grants the chance and stops ticking, or
                // restarts the countdown if no chance was added.
                updateCountdown();
            }
        }
    };

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the first tick, or the remaining time would be shifted by the device's
        // zone offset.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_coins;
    }

    @Override
    protected void setupViews() {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailycoins_page_show");
        initCommon();
        taskHelper = new CoinRewardAnimator(((RecyclerBinding3) this.dataBinding).rootLayout);
        coinHelper = new CashRewardAnimator(((RecyclerBinding3) this.dataBinding).rootLayout);
        ((RecyclerBinding3) this.dataBinding).moneyTitle.backButton.setVisibility(View.VISIBLE);
        ((RecyclerBinding3) this.dataBinding).moneyTitle.titleText.setVisibility(View.GONE);
        ((RecyclerBinding3) this.dataBinding).moneyTitle.getRoot().setBackgroundColor(Color.parseColor("#f8a424"));
        ((RecyclerBinding3) this.dataBinding).moneyTitle.backButton.setOnClickListener(view -> finish());

        // Inflated without a parent because the adapter attaches it as a list header instead of
        // the activity layout.
        binding = DailyCoinsHeaderBinding.inflate(getLayoutInflater(), null, false);
        binding.tvPollfishCoin.setText("+" + DailyCoinsConfig.getInstance().getBonusCoins());

        binding.clNews.setOnClickListener((v) -> onNewsClick(v));

        TouchScales.applyTo(
                this,
                ((RecyclerBinding3) this.dataBinding).moneyTitle.cashView, ((RecyclerBinding3) this.dataBinding).moneyTitle.rewardsView,
                binding.clWatch, binding.clDaily, binding.clNews, binding.clPollfish);

        this.binding.contentShareCode.setOnClickListener(view -> showInviteDialog(view));

        // The invite row shows the coin value of the config entry at index 5.
        this.binding.tvInviteCoin.setText("+" + MoneyFormatter.formatThousands(DailyCoinsConfig.getInstance().getCoins(5)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_cash) {
            clickCash(null);
        } else if (v.getId() == R.id.cl_rewards) {
            clickRewards(null);
        } else if (v.getId() == R.id.cl_watch) {
            watchVideo();
        } else if (v.getId() == R.id.cl_daily) {
            showDailyBonus(null);
        } else if (v.getId() == R.id.cl_pollfish) {
            onQuizClick(null);
        } else if (v.getId() == R.id.cl_news) {
            onNewsClick(v);
        }
    }

    private void onNewsClick(View v) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailycoins_news_click");
        Intent intent = new Intent(this, LuckyNewsActivity.class);
        // Request code 4096 is matched in onActivityResult to award the coins the news screen
        // returns.
        startActivityForResult(intent, 4096);
    }

    private void onQuizClick(View v) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailycoins_quiz_click");
        PollFish.a();
    }

    private void loadTasks() {
        // Config coin values are updated before the list is rebuilt, so the rows show current
        // amounts.
        DailyCoinsConfig.getInstance().updateCoins();
        // Adapter, layout manager, header and click listener are set up only once; later calls
        // only swap the data.
        if (this.taskAdapter == null) {
            this.taskAdapter = new DailyRewardAdapter();
            ((RecyclerBinding3) this.dataBinding).recycler.setLayoutManager(new LinearLayoutManager(this));
            this.taskAdapter.addHeaderView(this.binding.getRoot());
            this.taskAdapter.bindToRecyclerView(((RecyclerBinding3) this.dataBinding).recycler);
            this.taskAdapter.setOnItemClickListener(this);
        }
        this.taskList = DailyCoinsConfig.getInstance().loadDailyList();
        this.taskAdapter.setNewData(this.taskList);
    }

    private void openGoldenEggs() {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "personalcenter_luckyegg_click");
        Intent intent = new Intent(this, GoldenEggsActivity.class);
        intent.addFlags(536870912);
        startActivity(intent);
        // The time-limit alarm profile is cleared only when it equals 1.
        if (GoldenEggsConfig.getInstance().getTimeLimitAlarmProfile() == 1) {
            GoldenEggsConfig.getInstance().setTimeLimitAlarmProfile(0);
        }
    }

    private void watchVideo() {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "watch_video_click");
        // Checks run in order: no network shows the network dialog, no free chance shows a wait
        // toast, and only then is an ad requested.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showLoginDialog();
        } else if (WatchStore.getInstance().getFreeCount() == 0) {
            Toast.makeText(getApplicationContext(), R.string.toast_watch_wait, 0).show();
        } else {
            setWatchLoading(true);
            AdManager.getInstance().showRewardAd(this, new AdEventListener() {
                @Override
                public void onAdStarted() {
                }

                @Override
                public void onAdLoaded() {
                    DailyCoinsActivity.this.setWatchLoading(false);
                }

                @Override
                public void onAdShowResult(boolean isSuccess) {
                    if (!isSuccess) {
                        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "watch_video_failed");
                    }
                    DailyCoinsActivity.this.setWatchLoading(false);
                }

                @Override
                public void onAdCompleted() {
                    DailyCoinsActivity.this.setWatchLoading(false);
                }

                @Override
                public void onAdClosed() {
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "watch_video_success");
                    // The reward is granted when the ad closes; the callbacks above only end the
                    // loading state or log a failure.
                    DailyCoinsActivity.this.onVideoRewarded();
                }

                @Override
                public void onAdClicked() {
                    DailyCoinsActivity.this.setWatchLoading(false);
                }
            });
        }
    }

    private void showLoginDialog() {
        NetworkDialog.newInstance(getSupportFragmentManager()).showNow();
    }

    private void onVideoRewarded() {
        // Counts progress for the task with id 3, which handleTaskClick leaves without an action.
        DailyCoinsConfig.getInstance().increaseCount(3);
        onTaskCompleted(WatchStore.getInstance().getRewardLimit(), "watch_video");
        // Uses up one free chance; updateCountdown then starts the countdown if none are left.
        WatchStore.getInstance().setFreeCount(WatchStore.getInstance().getFreeCount() - 1);
        // The 15-minute window is restarted from now only when the stored start is at least 15
        // minutes old; otherwise the earlier start is kept.
        if (TimeManager.getInstance().getCurrentTime() - WatchStore.getInstance().getFreeChanceServerTime() >= 900000L) {
            WatchStore.getInstance().setFreeChanceServerTime(TimeManager.getInstance().getCurrentTime());
        }
        updateCountdown();
        // Reloads the list so the video task row shows its new count.
        loadTasks();
    }

    @Override
    public void onTaskCompleted(int value, String source) {
        this.taskHelper.playCoinRain(value, "daily_task", null);
    }

    @Override
    public void onCashEarned(float value, String source) {
        this.coinHelper.collectCash(value, "daily_task", null);
    }

    @Override
    public void onRewardClaimed(int value, String source) {
        this.taskHelper.decreaseCoins(value, source);
    }

    @Override
    public void onItemSelected(int position) {
        this.taskHelper.increaseCoins(position);
    }

    private void setWatchLoading(boolean isLoading) {
        // tvWatch and clWatch are disabled while loading, so repeated taps cannot request a second ad.
        if (isLoading) {
            this.binding.tvWatch.setVisibility(View.INVISIBLE);
            this.binding.aviWatch.show();
            this.binding.aviWatch.setVisibility(View.VISIBLE);
        } else {
            this.binding.aviWatch.setVisibility(View.GONE);
            this.binding.aviWatch.hide();
            this.binding.tvWatch.setVisibility(View.VISIBLE);
        }
        this.binding.tvWatch.setEnabled(!isLoading);
        this.binding.clWatch.setEnabled(!isLoading);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The steps run in this order on every return to the screen, so tasks, video chances, the
        // bonus button, counters and the invite row all reflect changes made elsewhere.
        loadTasks();
        updateCountdown();
        updateDailyButton();
        refreshRewardViews();
        checkInputCodeTask();
        if (!this.pollfishOpen) {
            PollFish.a(this, new PollFish.ParamsBuilder("YOUR_POLLFISH_API_KEY")
                    .a(((RecyclerBinding3) this.dataBinding).rootLayout)
                    .b(true).a(true).a());
            PollFish.b();
        }
        // needRefresh is consumed once: it is cleared, and 4098 is stored through
        // DailyFollowPrefs.
        if (this.needRefresh) {
            this.needRefresh = false;
            DailyFollowPrefs.saveFollow(4098);
        }
    }

    private void refreshRewardViews() {
        this.taskHelper.refreshCoinText();
        this.coinHelper.refreshMoney();
    }

    private void checkInputCodeTask() {
        // The invite row is hidden when the user was invited or a share code succeeded; the finish
        // event is sent on each such check.
        if (UserStorage.getUser().getBeInvited() == 1 || UserStorage.isShareCodeSuccess()) {
            this.binding.contentShareCode.setVisibility(View.GONE);
            hideExtraViews();
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "task_inputcode_finish");
        }
    }

    private void hideExtraViews() {
        // The divider and the daily tasks title are hidden only together with the invite row.
        if (this.binding.contentShareCode.getVisibility() == View.GONE) {
            this.binding.line.setVisibility(View.GONE);
            this.binding.tvDailyTasks.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the tag on the default EventBus so subscribers can refresh their tips after this
        // screen closes.
        org.greenrobot.eventbus.EventBus.getDefault().post("EVENT_REFRESH_TIPS");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the per-second tick while the screen is hidden; onResume restarts it through
        // updateCountdown.
        stopCountdown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful news result with more than zero coins is rewarded; the award is passed
        // to runAction from the base class.
        if (requestCode == 4096 && resultCode == Activity.RESULT_OK && data != null) {
            int totalCoins = data.getIntExtra("totalCoins", 0);
            if (totalCoins > 0) {
                runAction(() -> this.onTaskCompleted(totalCoins, "daily_news"));
            }
        } else if (requestCode == 9002 || requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            // Results for code 9002 and the Facebook login request code are forwarded to
            // LoginManager2.
            LoginManager2.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showDailyBonus(View view) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_setting_click");
        if (!ApiClient.isNetworkAvailable(getApplicationContext())) {
            NetworkDialog.newInstance(getSupportFragmentManager()).showNow();
            return;
        }
        boolean dialogShow = false;
        // Day-start times are compared so claims are judged by calendar day rather than by exact
        // time.
        long startOfToday = DateUtils.startOfDay(TimeManager.getInstance().getCurrentTime()).getTime();

        if (this.dailyRewards != null && this.dailyRewards.size() > 0) {
            // A full streak of 7 entries is reset once today is later than the seventh claim day.
            if (this.dailyRewards.size() == 7 && startOfToday > this.dailyRewards.get(6).dailyStartTime) {
                this.dailyRewards = new ArrayList<>();
                AppPreferences.setDailyRewardData(this.dailyRewards);
            } else if (DateUtils.startOfDay(TimeManager.getInstance().getCurrentTime()).getTime() - this.dailyRewards.get(this.dailyRewards.size() - 1).dailyStartTime > 172800000) {
                this.dailyRewards = new ArrayList<>();
                AppPreferences.setDailyRewardData(this.dailyRewards);
                updateDailyButton();
            } else if (DateUtils.startOfDay(TimeManager.getInstance().getCurrentTime()).getTime() - this.dailyRewards.get(this.dailyRewards.size() - 1).dailyStartTime > 86400000) {
                dialogShow = true;
            }
        }
        // Both dialogs refresh the bonus button on dismiss and route their reward value to
        // onTaskCompleted.
        if (dialogShow) {
            DailyRewardMissedDialog missedDialog = DailyRewardMissedDialog.newInstance(getSupportFragmentManager());

            missedDialog.setDismissListener(dialog -> DailyCoinsActivity.this.updateDailyButton());
            missedDialog.setCloseListener(value -> this.onTaskCompleted(value, "daily_task"));
            missedDialog.show3();
        } else {
            ClaimDialog claimDialog = ClaimDialog.newInstance(getSupportFragmentManager());

            claimDialog.setDismissListener(dialog -> DailyCoinsActivity.this.updateDailyButton());
            claimDialog.setCloseListener(value -> this.onTaskCompleted(value, "daily_task"));
            claimDialog.show3();
        }
    }

    public void clickRewards(View view) {
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "personalcenter_rewards_click");
        // The exchange screen opens on tab 1 only when AppPreferences reports isServerShielded as
        // true; otherwise the click only logs the event.
        if (AppPreferences.isServerShielded()) {
            ExchangeActivity.start(this, 1);
        }
    }

    private void showInviteDialog(View view) {
        CashCrazyInviteDialog inviteDialog = CashCrazyInviteDialog.newInstance(getSupportFragmentManager());
        // Closing the invite dialog rechecks whether a code was entered so the row can be hidden.
        inviteDialog.setDismissListener(dialog -> checkInputCodeTask());
        inviteDialog.show3();
    }

    public void clickCash(View view) {
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "personalcenter_cash_click");
        if (AppPreferences.isServerShielded()) {
            // Opens tab 2 under the same isServerShielded condition as clickRewards.
            ExchangeActivity.start(this, 2);
        }
    }

    @Override
    @org.greenrobot.eventbus.Subscribe
    public void onMessageEvent(String tag) {
        // c stays 65535 unless the tag equals "EVENT_BACK_MAIN"; the hash check only filters
        // before equals.
        char c = 65535;
        if (tag.hashCode() == 869193356 && tag.equals("EVENT_BACK_MAIN")) {
            c = 0;
        }
        // Only the back-to-main tag finishes this screen; every other tag goes to the base
        // handler.
        if (c != 0) {
            super.onMessageEvent(tag);
        } else {
            finish();
        }
    }

    private void startCountdown() {
        // Removing any queued tick first keeps at most one countdown chain running.
        this.handler.removeCallbacks(this.countdownRunnable);
        this.handler.post(this.countdownRunnable);
    }

    private void stopCountdown() {
        this.handler.removeCallbacks(this.countdownRunnable);
    }

    // Restores free video chances for every elapsed 15-minute period, capped at one
    private void updateCountdown() {
        int chances = WatchStore.getInstance().getFreeCount();
        long serverTime = WatchStore.getInstance().getFreeChanceServerTime();
        long now = TimeManager.getInstance().getCurrentTime();
        // A zero start time is treated as first use and replaced by now, so no periods count as
        // elapsed.
        if (serverTime == 0) {
            WatchStore.getInstance().setFreeChanceServerTime(now);
            serverTime = now;
        }
        // Number of whole 15-minute periods since the stored start. Example: 40 minutes gives 2.
        int minus = (int) ((now - serverTime) / 900000L);
        if (chances < 1) {
            int offset = chances + minus;
            // Example: 0 chances and 2 elapsed periods give offset 2, so the count is set to 1 and
            // the start time to now.
            if (offset >= 1) {
                WatchStore.getInstance().setFreeCount(1);
                WatchStore.getInstance().setFreeChanceServerTime(now);
                chances = 1;
            } else if (minus > 0) {
                WatchStore.getInstance().setFreeCount(offset);
                WatchStore.getInstance().setFreeChanceServerTime(serverTime + ((long) minus) * 900000L);
                chances = offset;
            }
        }
        if (chances < 1) {
            startCountdown();
        } else {
            stopCountdown();
        }
    }

    private void updateDailyButton() {
        // Also reloads the task list, so bonus dialogs that call this on dismiss refresh the rows
        // too.
        loadTasks();
        boolean sameDay = false;
        this.dailyRewards = AppPreferences.getDailyRewardData();
        // AppPreferences can return null here, so an empty streak is used in that case.
        if (this.dailyRewards == null) {
            this.dailyRewards = new ArrayList<>();
        }
        boolean allClaimed = false;
        if (this.dailyRewards.size() > 0) {
            DailyRewardState last = this.dailyRewards.get(this.dailyRewards.size() - 1);
            sameDay = last.dailyStartTime == DateUtils.startOfDay(TimeManager.getInstance().getCurrentTime()).getTime();
            // The day is finished when the streak has all 7 entries or its last entry has been
            // doubled.
            allClaimed = this.dailyRewards.size() == 7 || last.doubleReward;
        }
        // Three states: not claimed today shows an enabled claim button; claimed but not finished
        // offers the double reward; finished disables the button.
        if (!sameDay) {
            this.binding.tvDaily.setText(R.string.daily_reward_claim);
            this.binding.tvDaily.setEnabled(true);
            this.binding.clDaily.setEnabled(true);
            this.binding.tvDaily.setBackgroundResource(R.drawable.watch_default_bg);
        } else if (!allClaimed) {
            this.binding.tvDaily.setText(R.string.exchange_daily_reward_double);
            this.binding.tvDaily.setBackgroundResource(R.drawable.watch_default_bg);
        } else {
            this.binding.tvDaily.setText(R.string.daily_reward_claim);
            this.binding.tvDaily.setEnabled(false);
            this.binding.clDaily.setEnabled(false);
            this.binding.tvDaily.setBackgroundResource(R.drawable.watch_enable_bg);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.taskList != null && this.taskList.size() > 0) {
            DailyCoinsModel model = this.taskList.get(position);
            // Rows with receive type 2 ignore clicks.
            if (model != null && model.getReceiveType() != 2) {
                // A row whose complete count equals its max count is paid out and marked complete
                // instead of opening its task.
                if (model.getCompleteCount() == model.getMaxCount()) {
                    sendTaskFinishEvent(model.getId());
                    onTaskCompleted(model.getCoin(), "daily_task");
                    DailyCoinsConfig.getInstance().completeItem(model.getId());
                    loadTasks();
                    return;
                }
                handleTaskClick(model.getId());
            }
        }
    }

    private void sendTaskFinishEvent(int id) {
        switch (id) {
            case 0:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailycoins_scratch_finish");
                return;
            case 1:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailycoins_knife_finish");
                return;
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailycoins_eggs_finish");
                return;
            case 3:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailycoins_video_finish");
                return;
            case 4:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailycoins_checkin_finish");
                return;
            default:
                return;
        }
    }

    private void handleTaskClick(int id) {
        switch (id) {
            case 0:
                openLoadingPage(id);
                return;
            case 1:
                CommonRewardActivity.startFragment(this, KnifeFragment.class);
                return;
            case 2:
                openGoldenEggs();
                return;
            case 3:
            // Id 3 and unknown ids have no action here; the video task is run from the header's
            // watch button.
            default:
                return;
            case 4:
                showDailyBonus(null);
                return;
        }
    }

    private void openLoadingPage(int id) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_FORM_TYPE", id);
        // Flags are added so the launch reuses an existing LoadingActivity; the extra tells it
        // which task opened it.
        intent.addFlags(603979776);
        intent.setClass(this, LoadingActivity.class);
        startActivity(intent);
    }

    private void updateSurveyButton() {
        // The button is disabled when no survey is ready or a survey was already completed today,
        // meaning the stored time is at or after today's start.
        if (!this.surveyReady || DailyCoinsConfig.getInstance().getPollfishTime() >= DateUtils.startOfDay(TimeManager.getInstance().getCurrentTime()).getTime()) {
            this.binding.tvPollfish.setEnabled(false);
            this.binding.tvPollfish.setBackgroundResource(R.drawable.watch_enable_bg);
            this.binding.tvPollfishCoin.setVisibility(View.GONE);
            this.binding.ivPollfishCoin.setVisibility(View.GONE);
            return;
        }
        this.binding.tvPollfish.setEnabled(true);
        this.binding.tvPollfish.setBackgroundResource(R.drawable.watch_default_bg);
        this.binding.tvPollfishCoin.setVisibility(View.VISIBLE);
        this.binding.ivPollfishCoin.setVisibility(View.VISIBLE);
    }

    @Override
    public void e() {
        Logger2.logDebug("Pollfish", "onPollfishClosed()");
        this.pollfishOpen = false;
        if (this.pendingSurveyAction != null) {
            this.pendingSurveyAction.run();
            this.pendingSurveyAction = null;
        }
    }

    @Override
    public void k() {
        Logger2.logDebug("Pollfish", "onPollfishOpened()");
        this.pollfishOpen = true;
    }

    @Override
    public void l() {
        Logger2.logDebug("Pollfish", "onPollfishSurveyNotAvailable()");
    }

    @Override
    public void m() {
        Logger2.logDebug("Pollfish", "onUserNotEligible()");
    }

    @Override
    public void n() {
        Logger2.logDebug("Pollfish", "onUserRejectedSurvey()");
    }

    @Override
    public void a(com.pollfish.d.a_2 a_) {
        Logger2.logDebug("Pollfish", "onPollfishSurveyCompleted with CPA: " + a_.a() + " and SurveyClass: " + a_.d() + " and LOI: " + a_.c() + " and IR: " + a_.b());
        this.surveyReady = false;
        // Stores the completion time so updateSurveyButton keeps the button off for the rest of
        // the day.
        DailyCoinsConfig.getInstance().setPollfishTime(TimeManager.getInstance().getCurrentTime());
        updateSurveyButton();
        this.pendingSurveyAction = () -> onTaskCompleted(DailyCoinsConfig.getInstance().getBonusCoins(), "take_survey");
    }

    @Override
    public void b(com.pollfish.d.a_2 a_) {
        Logger2.logDebug("Pollfish", "onPollfishSurveyReceived with CPA: " + a_.a() + " and SurveyClass: " + a_.d() + " and LOI: " + a_.c() + " and IR: " + a_.b());
        this.surveyReady = true;
        updateSurveyButton();
    }
}
