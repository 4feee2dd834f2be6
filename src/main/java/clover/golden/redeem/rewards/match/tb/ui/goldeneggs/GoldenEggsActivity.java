/*
 * Runs a nine-egg lucky draw: a 3x3 grid where each tap spends one stored free try, plays a crack
 * animation, then grants the egg's coins, cash, knife count or lucky count. GoldenEggsConfig holds
 * the state that outlives the screen: the free count, the saved egg list, the waiting-period start
 * and limit, and the uses left for halving the wait. openedCount and isOpening track the round in
 * memory. Once all nine eggs are open, prepareRound refills the counts and starts a waiting
 * period, shown by a countdown that re-reads the stored times every second and calls resetGame
 * when the wait runs out. Rewarded video ads either set the free count back to three or halve the
 * remaining wait.
 */
package clover.golden.redeem.rewards.match.tb.ui.goldeneggs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.base.BaseActivity;
import clover.golden.redeem.rewards.match.tb.base.NetworkDialog;
import clover.golden.redeem.rewards.match.tb.base.adapter.BaseBindingViewHolder;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.DailyCoinsConfig;
import clover.golden.redeem.rewards.match.tb.config2.GoldenEggsConfig;
import clover.golden.redeem.rewards.match.tb.config2.KnifeConfig;
import clover.golden.redeem.rewards.match.tb.binding.FreeSpinDialogBinding;
import clover.golden.redeem.rewards.match.tb.binding.GoldenEggsGuideBinding;
import clover.golden.redeem.rewards.match.tb.binding.GoldenEggsWaitingBinding;
import clover.golden.redeem.rewards.match.tb.binding.HolderGoldenEggsBinding;
import clover.golden.redeem.rewards.match.tb.network.ApiClient;
import clover.golden.redeem.rewards.match.tb.service.AppJobService;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.anim.PulseAnimator;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.common.LuckyGameStorage;
import clover.golden.redeem.rewards.match.tb.ui.main.CashRewardAnimator;
import clover.golden.redeem.rewards.match.tb.ui.main.CoinRewardAnimator;
import clover.golden.redeem.rewards.match.tb.ui.main.RewardCallback;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;
import clover.golden.redeem.rewards.match.tb.utils.MathUtils;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.RewardTracker;
import clover.golden.redeem.rewards.match.tb.utils.SvgaLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implements RewardCallback so the egg holders can route coin and cash rewards through
 * onTaskCompleted and onCashEarned, and the adapter's item-click listener so grid taps reach
 * onItemClick.
 */
public class GoldenEggsActivity extends BaseActivity<FreeSpinDialogBinding>
        implements RewardCallback, com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {

    private EggAdapter eggAdapter;
    /**
     * The nine eggs of the current grid, shared with the adapter; openEgg flips opened on these
     * same objects, and setOpenedEggs(eggItems) saves them so a reopened page can restore the
     * round.
     */
    private ArrayList<GoldenEgg> eggItems;
    /**
     * Count of opened eggs in eggItems; reaching 9 ends the round. createEmptyEggs and the fresh
     * path of loadEggs set it to 0, while the restore path adds one for each saved opened egg.
     */
    private int openedCount;
    /**
     * Set from a tap until that egg's reveal animation ends; onItemClick ignores taps while it is
     * true, so only one egg opens at a time.
     */
    private boolean isOpening;
    /**
     * Created while the activity is constructed on the main thread, so countdownTask runs on the
     * UI thread and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Waiting-period layout, inflated once and then reused. Whether its root has a parent is how
     * onEggButtonClick and onResume tell that the waiting screen is showing.
     */
    private GoldenEggsWaitingBinding binding;
    /**
     * First-run guide overlay; hideTips sets it back to null once its fade-out ends.
     */
    private GoldenEggsGuideBinding tipsBinding;

    /**
     * Formats a remaining duration in milliseconds as six digits. It works only because onCreate
     * sets it to UTC, so no local offset is added to the count.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    /**
     * Reused by countdownTask on every tick instead of allocating a new Date each second.
     */
    private Date currentTime = new Date();

    private CoinRewardAnimator coinView;
    private CashRewardAnimator dollarView;

    private PulseAnimator pulseAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // In UTC, a Date built from a count of milliseconds formats as elapsed time. For example,
        // 3,725,000 ms gives "01:02:05". HH wraps at 24, so 90,000,000 ms (25 h) shows as
        // "01:00:00".
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "lucky_egg_show");
    }

    @Override
    protected void initView() {
        coinView = new CoinRewardAnimator(viewBinding.rootLayout);
        dollarView = new CashRewardAnimator(viewBinding.rootLayout);
        eggAdapter = new EggAdapter(null);
        // Three columns, so the nine eggs form three rows of three.
        viewBinding.recycler.setLayoutManager(new GridLayoutManager(this, 3));
        eggAdapter.bindToRecyclerView(viewBinding.recycler);
        viewBinding.titleBinding.backButton.setVisibility(View.VISIBLE);
        viewBinding.titleBinding.titleText.setVisibility(View.GONE);
        viewBinding.titleBinding.getRoot().setBackgroundColor(0x00000000);
        // The back arrow shares the "no thanks" handler, so with no free tries left it reveals the
        // eggs instead of leaving the page.
        viewBinding.titleBinding.backButton.setOnClickListener(this::onEggButtonClick);
        viewBinding.btnFree.setOnClickListener(this::onVideoClick);
        viewBinding.noThanksText.setOnClickListener(this::onEggButtonClick);
        viewBinding.noThanksText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        viewBinding.noThanksText.getPaint().setAntiAlias(true);//抗锯齿

        //根据高度设置左右内边距，使九宫格居中
        viewBinding.recycler.post(() -> {
            // Each cell is a third of the grid's height (EggAdapter gives each holder the same
            // height), and the side padding splits the leftover width. With height 900 and screen
            // width 1080: h = 300 and pw = (1080 - 900) / 2 = 90. When the grid is wider than the
            // screen, pw is negative and no padding is set.
            int h = viewBinding.recycler.getHeight() / 3;
            int pw = (DimenUtils.getScreenWidth(getApplicationContext()) - h * 3) / 2;
            if (pw > 0) viewBinding.recycler.setPadding(pw, 0, pw, 0);
        });

        eggAdapter.setOnItemClickListener(this);
        // Entering with no free tries restarts the round. prepareRound(false) refills the count
        // and stamps the waiting-period start with the current time, and the check below then
        // compares against that new start.
        if (GoldenEggsConfig.getInstance().getFreeCount() <= 0) {
            prepareRound(false);
        }
        // Still inside the waiting period: show the countdown over nine blank eggs. Otherwise
        // resetGame restores the saved eggs or builds a new shuffled set.
        if (TimeManager.getInstance().getCurrentTime() - GoldenEggsConfig.getInstance().getFreezeStartTime()
                < GoldenEggsConfig.getInstance().getFreezeTimeLimit()) {
            showWaitingView();
            createEmptyEggs();
            eggAdapter.setNewData(eggItems);
        } else {
            resetGame();
            eggAdapter.setNewData(eggItems);
        }
        showTips();

        viewBinding.titleBinding.rightButton.setVisibility(View.GONE);
    }

    private void showTips() {
        // The guide is shown only while the config flag allows it. dismissFirstGuide runs even if
        // inflating the overlay threw, so the guide is not retried on a later visit.
        if (GoldenEggsConfig.getInstance().isOpenedEggsFirstGuide()) {
            try {
                tipsBinding = GoldenEggsGuideBinding.inflate(getLayoutInflater());
                // A width of 0 with matchConstraintPercentWidth 0.8 makes the overlay 80% of the
                // parent's width, centred between the start and end constraints, below the
                // free-count text.
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                params.topToBottom = viewBinding.freeCountText.getId();
                params.bottomToBottom = 0;
                params.startToStart = 0;
                params.endToEnd = 0;
                params.matchConstraintPercentWidth = 0.8f;
                viewBinding.rootLayout.addView(tipsBinding.getRoot(), params);
                // The 100 ms delay lets the grid lay out its holders first. Position 2 is the
                // right-hand egg of the top row, where the axe hint plays until hideTips resets
                // it.
                viewBinding.recycler.postDelayed(() -> {
                    EggViewHolder egg = (EggViewHolder) viewBinding.recycler.findViewHolderForLayoutPosition(2);
                    egg.showAxeAnimation();
                }, 100);
            } catch (Exception e) {
            }
            GoldenEggsConfig.getInstance().dismissFirstGuide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts a plain string event on the default EventBus when the page is destroyed, for
        // whichever subscribers listen for it.
        org.greenrobot.eventbus.EventBus.getDefault().post(
                "EVENT_REFRESH_TIPS");
    }

    private void hideTips() {
        try {
            if (tipsBinding != null) {
                // The overlay is removed and the field cleared only when the fade ends. The
                // top-right egg is reset at once, replacing the looping axe animation with the
                // static egg image.
                tipsBinding.getRoot().animate()
                        .alpha(0f)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                viewBinding.rootLayout.removeView(tipsBinding.getRoot());
                                tipsBinding = null;
                            }
                        }).start();
                EggViewHolder egg = (EggViewHolder) viewBinding.recycler.findViewHolderForLayoutPosition(2);
                egg.resetEgg();
            }
        } catch (Exception e) {
        }
    }

    private void showDialog() {
        NetworkDialog networkDialog = NetworkDialog.newInstance(getSupportFragmentManager());
        networkDialog.showNow();
    }

    /**
     * With no network a dialog is shown and no ad is requested. Otherwise the button is disabled
     * and a loader is shown. Every callback except onAdClosed and onAdStarted re-enables the
     * button and hides the loader.
     */
    private void onVideoClick(View view) {
        if(!ApiClient.isNetworkAvailable(getApplicationContext())){
            showDialog();
            return;
        }
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "lucky_egg_video_click");
        viewBinding.freeLeftText.setVisibility(View.INVISIBLE);
        viewBinding.loadingView.show();
        viewBinding.loadingView.setVisibility(View.VISIBLE);
        viewBinding.btnFree.setEnabled(false);
        AdManager.getInstance().showRewardAd(this, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                viewBinding.btnFree.setEnabled(true);
                viewBinding.loadingView.setVisibility(View.GONE);
                viewBinding.loadingView.hide();
                viewBinding.freeLeftText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShowResult(boolean result) {
                viewBinding.btnFree.setEnabled(true);
                viewBinding.loadingView.setVisibility(View.GONE);
                viewBinding.loadingView.hide();
                viewBinding.freeLeftText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
                viewBinding.btnFree.setEnabled(true);
                viewBinding.loadingView.setVisibility(View.GONE);
                viewBinding.loadingView.hide();
                viewBinding.freeLeftText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                // The free tries are granted when the ad closes, not in onAdCompleted.
                grantFreeEggs();
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "lucky_egg_video_success");
            }

            @Override
            public void onAdCompleted() {
                viewBinding.btnFree.setEnabled(true);
                viewBinding.loadingView.setVisibility(View.GONE);
                viewBinding.loadingView.hide();
                viewBinding.freeLeftText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdStarted() {
            }
        });
    }

    private void grantFreeEggs() {
        // This sets the free count to 3; it does not add 3. The text is set to 3 right away, then
        // counts up from 0 to 3 over 1 s after a 3 s delay, never above the stored free count.
        GoldenEggsConfig.getInstance().setFreeCount(3);
        updateFreeCount();
        Toast.makeText(MoneyApplication.getAppContext(), R.string.golden_eggs_add_free_count, Toast.LENGTH_SHORT).show();
        ValueAnimator animator = ValueAnimator.ofInt(0, 3).setDuration(1000);
        animator.addUpdateListener(animation -> {
            int val = (int) animation.getAnimatedValue();
            viewBinding.freeCountText.setText(getString(R.string.golden_eggs_free_count,
                    Math.min(val, GoldenEggsConfig.getInstance().getFreeCount())));
        });
        animator.setStartDelay(3000);
        animator.start();
    }

    /**
     * If the waiting view is attached, the page just closes. With no free tries, the remaining
     * eggs are revealed and no reward is given. Otherwise the current eggs are saved first, so
     * loadEggs restores the half-played round next time.
     */
    private void onEggButtonClick(View view) {
        if (binding != null && binding.getRoot().getParent() != null) {
            closePage();
        } else {
            if (GoldenEggsConfig.getInstance().getFreeCount() <= 0) {
                revealAll();
            } else {
                GoldenEggsConfig.getInstance().setOpenedEggs(eggItems);
                closePage();
            }
        }
    }

    private void revealAll() {
        // Only holders that are currently laid out are revealed; a null holder is skipped.
        for (int i = 0; i < 9; i++) {
            EggViewHolder holder = (EggViewHolder) viewBinding.recycler.findViewHolderForLayoutPosition(i);
            if (holder != null) holder.revealFinalEgg();
        }
    }

    /**
     * Used after revealAll reaches nine eggs. createEggs is false, so the revealed grid stays on
     * screen under the new waiting view.
     */
    private void resetRound() {
        prepareRound(false);
        showWaitingView();
    }

    /**
     * Refills the free tries and halve uses to 3, refreshes the wait length, stamps the wait start
     * with the current time, and clears the saved eggs so the next loadEggs builds a new shuffled
     * set. With createEggs true, the grid is also blanked at once.
     */
    private void prepareRound(boolean createEggs) {
        GoldenEggsConfig.getInstance().setFreeCount(3);
        GoldenEggsConfig.getInstance().setHalfTimeUsedCount(3);
        GoldenEggsConfig.getInstance().updateFreezeTimeLimit();
        GoldenEggsConfig.getInstance().setFreezeStartTime(TimeManager.getInstance().getCurrentTime());
        GoldenEggsConfig.getInstance().setOpenedEggs(null);
        if (createEggs) {
            createEmptyEggs();
            eggAdapter.setNewData(eggItems);
        }
    }

    private void createEmptyEggs() {
        openedCount = 0;
        eggItems = new ArrayList<>();
        //创建了九个空蛋
        for (int i = 0; i < 9; i++) {
            // Placeholders only: type 0 with an empty value carries no reward, and setItem leaves
            // its icon blank while it is unopened.
            eggItems.add(new GoldenEgg("", 0));
        }
    }

    private void showWaitingView() {
        // The layout is inflated once. It is attached, and the show event sent, only when it has
        // no parent, so repeated calls neither add it twice nor repeat the event. The countdown is
        // restarted on every call.
        if (binding == null) {
            binding = GoldenEggsWaitingBinding.inflate(getLayoutInflater());
            binding.btnFree.setOnClickListener(this::onHalveVideoClick);
        }
        if (binding.getRoot().getParent() == null) {
            viewBinding.waitingParent.addView(binding.getRoot());
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "lucky_egg_waiting_show");
        }
        startCountdown();
        viewBinding.noThanksText.setVisibility(View.INVISIBLE);
        viewBinding.btnFree.setVisibility(View.INVISIBLE);
        viewBinding.freeCountText.setVisibility(View.INVISIBLE);
    }

    private void onHalveVideoClick(View view) {
        if(!ApiClient.isNetworkAvailable(getApplicationContext())){
            showDialog();
            return;
        }
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "lucky_egg_halvevideo_click");

        // With no halve uses left, only a toast is shown and no ad is requested.
        if (GoldenEggsConfig.getInstance().getHalfTimeUsedCount() <= 0) {
            Toast.makeText(MoneyApplication.getAppContext(), R.string.golden_eggs_waiting_reduce_limit, Toast.LENGTH_SHORT).show();
        } else {
            binding.tvFreeLeft.setVisibility(View.INVISIBLE);
            binding.avi.show();
            binding.avi.setVisibility(View.VISIBLE);
            binding.btnFree.setEnabled(false);
            AdManager.getInstance().showRewardAd(this, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    binding.btnFree.setEnabled(true);
                    binding.avi.setVisibility(View.GONE);
                    binding.avi.hide();
                    binding.tvFreeLeft.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdShowResult(boolean result) {
                    binding.btnFree.setEnabled(true);
                    binding.avi.setVisibility(View.GONE);
                    binding.avi.hide();
                    binding.tvFreeLeft.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked() {
                    binding.btnFree.setEnabled(true);
                    binding.avi.setVisibility(View.GONE);
                    binding.avi.hide();
                    binding.tvFreeLeft.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    // The wait is halved when the ad closes; the loader and button state are left
                    // as the earlier callbacks set them.
                    halveWaitingTime();
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "lucky_egg_halvevideo_success");
                }

                @Override
                public void onAdCompleted() {
                    binding.btnFree.setEnabled(true);
                    binding.avi.setVisibility(View.GONE);
                    binding.avi.hide();
                    binding.tvFreeLeft.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdStarted() {
                }
            });
        }
    }

    /**
     * Moves the wait start earlier by half of what remains. With a 3,600,000 ms limit and
     * 1,200,000 ms elapsed: remaining = 2,400,000, the start moves back 1,200,000, and 1,200,000
     * ms are left. The countdown re-reads the start every tick, so the display updates on its own.
     * One use is spent even when no time remains.
     */
    private void halveWaitingTime() {
        long startTime = GoldenEggsConfig.getInstance().getFreezeStartTime();
        long remainedTime = GoldenEggsConfig.getInstance().getFreezeStartTime()
                + GoldenEggsConfig.getInstance().getFreezeTimeLimit()
                - TimeManager.getInstance().getCurrentTime();
        //计算减半后的时间
        if (remainedTime > 0) {
            long reducedTime = remainedTime / 2;
            GoldenEggsConfig.getInstance().setFreezeStartTime(startTime - reducedTime);
        }
        //减少次数
        GoldenEggsConfig.getInstance().setHalfTimeUsedCount(GoldenEggsConfig.getInstance().getHalfTimeUsedCount() - 1);
        //更新当前按钮显示
        refreshHalveButton();
    }

    private void refreshHalveButton() {
        // The waiting layout does not exist until showWaitingView first runs, and onResume can
        // call this before then.
        if (binding == null) return;
        if (GoldenEggsConfig.getInstance().getHalfTimeUsedCount() <= 0) {
            binding.btnFree.setVisibility(View.INVISIBLE);
        } else {
            binding.btnFree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the two alarm times in the config, stops the ticking, loads the eggs, and removes the
     * waiting layout from its parent. The binding is kept but is now detached, which other methods
     * read as "not waiting".
     */
    private void resetGame() {
        GoldenEggsConfig.getInstance().setTimeLimitAlarmHome(0);
        GoldenEggsConfig.getInstance().setTimeLimitAlarmProfile(0);
        stopCountdown();
        loadEggs();
        updateFreeCount();
        viewBinding.waitingParent.removeAllViews();
        eggAdapter.setNewData(eggItems);
        viewBinding.freeCountText.setVisibility(View.VISIBLE);
    }

    private void loadEggs() {
        // A saved list from an unfinished round is used as is. An empty or missing list falls
        // through to building a new set.
        eggItems = GoldenEggsConfig.getInstance().getOpenedEggs();
        if (eggItems != null && eggItems.size() > 0) {
            for (GoldenEgg item : eggItems) {
                if (item.opened) openedCount++;
            }
        } else {
            // Nine eggs in total: 1 empty, 2 coin (type 1), 2 lucky (type 4), 2 knife (type 3) and
            // 2 cash (type 2). The reward for each comes from the config by index 0 or 1.
            eggItems = new ArrayList<>();
            eggItems.add(new GoldenEgg("", 0));
            for (int i = 0; i < 2; i++) {
                eggItems.add(new GoldenEgg(String.valueOf(GoldenEggsConfig.getInstance().getCoinReward(i)), 1));
            }
            for (int i = 0; i < 2; i++) {
                eggItems.add(new GoldenEgg(String.valueOf(GoldenEggsConfig.getInstance().getLuckyReward(i)), 4));
            }
            for (int i = 0; i < 2; i++) {
                eggItems.add(new GoldenEgg(String.valueOf(GoldenEggsConfig.getInstance().getKnifeReward(i)), 3));
            }
            for (int i = 0; i < 2; i++) {
                // The cash amount is the configured reward times the dollar multiple, rounded to 3
                // decimals. If that rounds to zero, the egg becomes a coin egg worth half the coin
                // reward at the same index, using integer division, so 25 gives 12.
                float amount = (float) MathUtils.round(
                        GoldenEggsConfig.getInstance().getMoneyReward(i) * AppPreferences.getDollarRewardMultiple(), 3);
                if (amount == 0f) {
                    eggItems.add(new GoldenEgg(String.valueOf(GoldenEggsConfig.getInstance().getCoinReward(i) / 2), 1));
                } else {
                    // grantReward later reads this string back with Float.parseFloat, so the
                    // formatted amount has to stay a plain number.
                    eggItems.add(new GoldenEgg(MoneyFormatter.formatAmount(amount), 2));
                }
            }
            //打乱顺序
            Collections.shuffle(eggItems);
            openedCount = 0;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the counts, which may have changed elsewhere. The countdown resumes only when
        // the waiting layout is attached; onPause stops it, so no ticks run in the background.
        updateFreeCount();
        refreshHalveButton();
        if (binding != null && binding.getRoot().getParent() != null) {
            startCountdown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopCountdown();
    }

    private void startCountdown() {
        // Removing any queued tick first keeps repeated calls from running two ticks per second.
        handler.removeCallbacks(countdownTask);
        handler.post(countdownTask);
    }


    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Recomputed from the stored start and limit on every tick, so halving the wait or a
            // change to the current time shows up on the next second.
            long remainedTime = GoldenEggsConfig.getInstance().getFreezeStartTime()
                    + GoldenEggsConfig.getInstance().getFreezeTimeLimit()
                    - TimeManager.getInstance().getCurrentTime();
            if (remainedTime > 0) {
                try {
                    currentTime.setTime(remainedTime);
                    String timeText = timeFormat.format(currentTime);
                    // "01:02:05" splits into "01", "02", "05", and each character fills one digit
                    // box. The catch also covers a null binding.
                    String[] split = timeText.split(":");
                    binding.tvHourOne.setText(String.valueOf(split[0].charAt(0)));
                    binding.tvHourTwo.setText(String.valueOf(split[0].charAt(1)));
                    binding.tvMinOne.setText(String.valueOf(split[1].charAt(0)));
                    binding.tvMinTwo.setText(String.valueOf(split[1].charAt(1)));
                    binding.tvSecOne.setText(String.valueOf(split[2].charAt(0)));
                    binding.tvSecTwo.setText(String.valueOf(split[2].charAt(1)));
                } catch (Exception e) {
                }
                //继续倒计时
                handler.postDelayed(this, 1000);
            } else {
                //结束倒计时
                AppJobService.cancelJob(4100);
                GoldenEggsConfig.getInstance().setOpenedEggs(null);
                resetGame();
            }
        }
    };

    private void stopCountdown() {
        handler.removeCallbacks(countdownTask);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_golden_eggs;
    }


    /**
     * Binds one GoldenEgg to a cell and runs its reveal. item is the egg most recently passed to
     * setItem.
     */
    private class EggViewHolder extends BaseBindingViewHolder<GoldenEgg, HolderGoldenEggsBinding> {

        public EggViewHolder(HolderGoldenEggsBinding binding) {
            super(binding);
        }

        @Override
        public void setItem(GoldenEgg item) {
            super.setItem(item);
            // An opened egg shows its value at once over the last egg frame. An unopened one hides
            // the value at zero alpha and scale, so openEgg or revealFinalEgg can animate it in.
            if (item.opened) {
                binding.valueText.setAlpha(1f);
                binding.valueImage.setAlpha(1f);
                binding.eggsImage.setImageResource(R.mipmap.img_lucky_eggs_last);
            } else {
                //未显示时初始属性
                binding.valueText.setAlpha(0f);
                binding.valueImage.setAlpha(0f);
                binding.valueImage.setScaleX(0f);
                binding.valueImage.setScaleY(0f);
            }
            // Type picks the icon and text: coin shows the plain number, cash adds "$", and knife
            // and lucky add "×". An empty egg shows its icon only once opened.
            switch (item.type) {
                case 1:
                    binding.valueImage.setBackgroundResource(R.mipmap.img_lucky_eggs_coin);
                    binding.valueText.setText(item.value);
                    break;
                case 2:
                    binding.valueImage.setBackgroundResource(R.mipmap.img_lucky_eggs_money);
                    binding.valueText.setText("$" + item.value);
                    break;
                case 3:
                    binding.valueImage.setBackgroundResource(R.mipmap.img_lucky_eggs_knife);
                    binding.valueText.setText("×" + item.value);
                    break;
                case 4:
                    binding.valueImage.setBackgroundResource(R.mipmap.img_lucky_eggs_grabs);
                    binding.valueText.setText("×" + item.value);
                    break;
                case 0:
                    if (item.opened)
                        binding.valueImage.setBackgroundResource(R.mipmap.img_lucky_eggs_empty);
                    else
                        binding.valueImage.setBackgroundResource(0);
                    binding.valueText.setText(item.value);
                    break;
            }
        }

        void openEgg() {
            // Order matters here. The egg is marked opened and counted, and its free try is spent,
            // at tap time. The listener runs at least 1.5 s later, so it already sees this egg in
            // openedCount: for the ninth egg, openedCount is 9 and a new round starts after 2 s.
            if (item.opened) return;
            DailyCoinsConfig.getInstance().increaseCount(2);
            // Cleared in the reveal listener; onItemClick ignores taps until then.
            isOpening = true;

            item.opened = true;
            // The value fades in after a 1.5 s delay, leaving time for the crack animation loaded
            // below.
            binding.valueText.animate().alpha(1f).setStartDelay(1500).setDuration(1000).start();
            binding.valueImage.animate().alpha(1f).scaleX(1f).scaleY(1f).setStartDelay(1500).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isOpening = false;
                    //发放奖励
                    grantReward();
                    if (openedCount >= 9) {
                        binding.getRoot().postDelayed(() -> {
                            prepareRound(true);
                            showWaitingView();
                        }, 2000);
                    } else {
                        // Saving after each egg lets a closed page resume with the same grid and
                        // opened states.
                        GoldenEggsConfig.getInstance().setOpenedEggs(eggItems);
                        updateFreeCount();
                    }
                }
            }).start();
            openedCount++;
            // The stored free count drops immediately, but the count text and buttons are
            // refreshed only when the reveal ends.
            GoldenEggsConfig.getInstance().setFreeCount(GoldenEggsConfig.getInstance().getFreeCount() - 1);
            // 禁止点击重复开启
            itemView.setEnabled(false);
            binding.eggsImage.setClearsAfterStop(false);
            // Plays once. clearsAfterStop false keeps the last frame, so the cell stays cracked.
            binding.eggsImage.setLoops(1);
            if (item.type == 0) {
                SvgaLoader.loadSvgaFromAssets("img_lucky_eggs_empty.svga", binding.eggsImage);
            } else {
                SvgaLoader.loadSvgaFromAssets("img_lucky_eggs_gif.svga", binding.eggsImage);
            }
        }

        private void grantReward() {
            // Values are parsed back from the strings built in loadEggs. Type 0 matches no case,
            // so an empty egg grants nothing.
            switch (item.type) {
                case 1:
                    // Coin rewards go through the activity's callback, which plays the coin
                    // animation.
                    GoldenEggsActivity.this.onTaskCompleted(Integer.parseInt(item.value), "lucky_egg");
                    break;
                case 2:
                    GoldenEggsActivity.this.onCashEarned(Float.parseFloat(item.value), "lucky_egg");
                    break;
                case 3:
                    KnifeConfig.getInstance().addFreeCountAny(Integer.parseInt(item.value));
                    break;
                case 4:
                    // Adds to the stored lucky count read just before.
                    LuckyGameStorage.setLuckyCount(LuckyGameStorage.getLuckyCount() + Integer.parseInt(item.value));
                    break;
            }
        }

        /**
         * Same reveal as openEgg but grants nothing, spends no free try and does not set
         * isOpening. It only shows what each unopened egg held; after the ninth, resetRound starts
         * the wait while the revealed grid stays visible.
         */
        void revealFinalEgg() {
            if (item.opened) return;

            item.opened = true;
            binding.valueText.animate().alpha(1f).setStartDelay(1500).setDuration(1000).start();
            binding.valueImage.animate().alpha(1f).scaleX(1f).scaleY(1f).setStartDelay(1500).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (openedCount >= 9) {
                        binding.valueImage.postDelayed(() -> {
                            resetRound();
                        }, 2000);
                    }
                }
            }).start();
            openedCount++;
            // 禁止点击重复开启
            itemView.setEnabled(false);
            binding.eggsImage.setClearsAfterStop(false);
            binding.eggsImage.setLoops(1);
            if (item.type == 0) {
                SvgaLoader.loadSvgaFromAssets("img_lucky_eggs_empty.svga", binding.eggsImage);
            } else {
                SvgaLoader.loadSvgaFromAssets("img_lucky_eggs_gif.svga", binding.eggsImage);
            }
        }

        void resetEgg() {
            // Replaces the guide's axe animation with the static egg image.
            binding.eggsImage.clearAnimation();
            binding.eggsImage.setImageResource(R.mipmap.img_lucky_eggs);
        }

        /**
         * Only the guide uses this, on the egg at position 2. resetEgg, called from hideTips, puts
         * the static image back.
         */
        void showAxeAnimation() {
            binding.eggsImage.setClearsAfterStop(false);
            binding.eggsImage.setLoops(-1);
            SvgaLoader.loadSvgaFromAssets("img_lucky_eggs_axe.svga", binding.eggsImage);
        }
    }

    @Override
    public void onTaskCompleted(int number, String moduleKey) {
        // The listener adds nothing beyond the coin animation itself.
        coinView.playCoinRain(number, moduleKey,new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    @Override
    public void onCashEarned(float amount, String moduleKey) {
        // The statistic is sent before the cash animation starts.
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "egg_dollar_show");
        dollarView.collectCash(amount, moduleKey,new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    @Override
    public void onRewardClaimed(int number, String moduleKey) {
        coinView.decreaseCoins(number, moduleKey);
    }

    @Override
    public void onItemSelected(int state) {
        coinView.increaseCoins(state);
    }

    /**
     * The video button and "no thanks" link show only when no free tries remain. onItemClick reads
     * the video button's visibility as the "no free tries" signal, so both must change together.
     */
    private void updateFreeCount() {
        int currentFreeCount = GoldenEggsConfig.getInstance().getFreeCount();
        if (currentFreeCount <= 0) {
            viewBinding.btnFree.setVisibility(View.VISIBLE);
            viewBinding.noThanksText.setVisibility(View.VISIBLE);
        } else {
            viewBinding.btnFree.setVisibility(View.INVISIBLE);
            viewBinding.noThanksText.setVisibility(View.INVISIBLE);
        }
        viewBinding.freeCountText.setText(getString(R.string.golden_eggs_free_count, currentFreeCount));
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (isOpening) return;
        // These counters and events are recorded before the check below, so a blocked click still
        // counts; the daily task counts only an egg that opens.
        GoldenEggsConfig.getInstance().recordTurntableUse();
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "lucky_egg_click");
        RewardTracker.recordTaskCompletion("lucky_eggs");
        // With the video button visible there are no free tries, so the tap only pulses the
        // button, and no egg opens.
        if (viewBinding.btnFree.getVisibility() == View.VISIBLE) {
            if (pulseAnimator == null) {
                // Built once and reused; a tap while it is running does not restart it.
                pulseAnimator = PulseAnimator.create(viewBinding.btnFree, null);
                pulseAnimator.setDuration(1000);
            }
            if (!pulseAnimator.isRunning()) pulseAnimator.start();
            return;
        }
        // The first real open dismisses the guide before the egg animates.
        hideTips();
        EggViewHolder holder = (EggViewHolder) viewBinding.recycler.findViewHolderForLayoutPosition(position);
        if (holder != null) holder.openEgg();
    }

    /**
     * BaseQuickAdapter that builds EggViewHolder instances and binds each GoldenEgg through
     * setItem.
     */
    private class EggAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<GoldenEgg, EggViewHolder> {

        public EggAdapter(List<GoldenEgg> data) {
            super(data);
        }

        @Override
        protected EggViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            HolderGoldenEggsBinding binding = HolderGoldenEggsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            EggViewHolder holder = new EggViewHolder(binding);
            //重置高度
            holder.itemView.getLayoutParams().height = parent.getHeight() / 3;
            return holder;
        }

        @Override
        protected void convert(EggViewHolder helper, GoldenEgg item) {
            // All binding logic lives in EggViewHolder.setItem, so rebinding after setNewData also
            // restores each egg's opened or hidden look.
            helper.setItem(item);
        }
    }
}
