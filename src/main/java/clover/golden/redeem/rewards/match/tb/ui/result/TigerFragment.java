/*
 * Runs a slot-machine screen. A spin costs 5000 coins unless a token or a rewarded-ad free spin
 * covers it, the prize is drawn by weighted chance before the reels start, and it is paid out
 * through the host activity when the result dialog closes. spin picks a Reward from the shuffled
 * prizes list, turns it into a reel value with pickImageFor and starts tigerView. tigerView then
 * calls showResult, whose dialog dismissal updates the collection progress and restores the
 * controls. Free ad spins refill one per 30 minutes up to 3 and are tracked as a count plus an
 * anchor time in TigerConfig. Every 50 plays a day start a one-hour wait that ads can halve, and
 * both countdowns share one Handler, Date and UTC formatter and are stopped in onPause and
 * restarted in onResume.
 */
package clover.golden.redeem.rewards.match.tb.ui.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.base.BaseFragment;
import clover.golden.redeem.rewards.match.tb.base.NetworkDialog;
import clover.golden.redeem.rewards.match.tb.base.common.helper.NetworkUtils;
import clover.golden.redeem.rewards.match.tb.base.common.helper.SlotsStatistics;
import clover.golden.redeem.rewards.match.tb.binding.GamePlayBinding;
import clover.golden.redeem.rewards.match.tb.binding.GoldenEggsWaitingBinding;
import clover.golden.redeem.rewards.match.tb.config.ConfigStorage;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.CoinReward;
import clover.golden.redeem.rewards.match.tb.config2.MoneyItem;
import clover.golden.redeem.rewards.match.tb.config2.Reward;
import clover.golden.redeem.rewards.match.tb.config2.TigerConfig;
import clover.golden.redeem.rewards.match.tb.network.ApiClient;
import clover.golden.redeem.rewards.match.tb.service.AppJobService;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.anim.PulseAnimator;
import clover.golden.redeem.rewards.match.tb.ui.main.RewardCallback;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;
import clover.golden.redeem.rewards.match.tb.utils.Logger2;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;
import clover.golden.redeem.rewards.match.tb.utils.RewardTracker;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class TigerFragment extends BaseFragment<GamePlayBinding> {

    /**
     * Stays null when the activity is not a RewardCallback. Every charge, payout and refund is
     * guarded by a null check, so spins still run but nothing is credited or charged.
     */
    private RewardCallback host;

    /**
     * Inflated lazily by refreshWaitingView the first time a wait is active, then kept and
     * re-attached as needed. It is null until then, which is why onResume and
     * updateHalfVideoButton check it.
     */
    private GoldenEggsWaitingBinding waitingBinding;

    /**
     * Coin prize amounts. Index 0 is the zero prize that pickPrizeIndex falls back to. Each later
     * entry shares its reel value and image with the SMALL_VALUES entry at the same position.
     */
    private static final int[] COIN_VALUES = {
            0, 5000, 6000, 7000, 8000, 10000, 15000, 20000
    };

    /**
     * Replaces COIN_VALUES once the coin balance reaches 9,000,000 (see initData). pickImageFor
     * and getCoinImage treat each entry like its COIN_VALUES counterpart, e.g. 50 like 6000.
     */
    private static final int[] SMALL_VALUES = {
            0, 10, 50, 100, 150, 200, 300, 500
    };

    /**
     * Each entry becomes the value of a MoneyItem prize. getMoneyImage and pickImageFor match
     * these exact float literals with ==, so a new entry needs matching cases in both.
     */
    private static final float[] MONEY_PROBABILITIES = {
            0.02f, 0.1f, 0.2f
    };

    private int[] activeValues;

    /**
     * Holds all 11 prizes (8 coin, 3 money) in shuffled order. pickPrizeIndex returns positions in
     * this list, not in the value arrays.
     */
    private ArrayList<Reward> prizes = new ArrayList<>();

    /**
     * Set in spin and read in showResult after the reels stop. currentImage is the reel value from
     * pickImageFor, and the dismiss listener compares it with the collection symbol in
     * updateProgress.
     */
    private Reward prize;
    private int currentImage;

    /**
     * Only created when the screen is opened for the first time; otherwise it stays null.
     */
    private PulseAnimator spinAnimator;

    /**
     * Per-result state written by the ResultDialog callbacks in showResult and read in its dismiss
     * listener. showResult resets these before each dialog, so an earlier spin's values cannot
     * reach a later payout.
     */
    private boolean rewardGranted;
    private int pendingCoins;
    private boolean bonusFlag;
    /**
     * True when the last spin charged coins. showResult passes it to showNetworkError, so only a
     * charged spin is refunded.
     */
    private boolean paidSpin;

    /**
     * Set to UTC in onCreate so a millisecond span formats as a plain duration, e.g. 754000 ms as
     * 00:12:34. This formatter and timeDate are shared by both countdown tasks and the free-spin
     * toast.
     */
    private SimpleDateFormat timeFormat= new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private Date timeDate = new Date();
    private Handler handler = new Handler();
    /**
     * Ticks once a second, showing the time until the next free spin as the anchor plus 30 minutes
     * minus now. For example, an anchor set 10 minutes ago shows 00:20:00. When the time runs out
     * it hands over to refreshFreeSpinState, which credits the spin and restarts this task if the
     * count is still below 3.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            long remaining = 30 * 60 * 1000 - TimeManager.getInstance().getCurrentTime() +
                    TigerConfig.getInstance().getFreeChanceServerTime();
            if (remaining > 0) {
                timeDate.setTime(remaining);
                binding.timeText.setText(
                        ResourceUtils.getFormattedString(R.string.tiger_time, timeFormat.format(timeDate)));
                handler.postDelayed(this, 1000);
            } else {
                refreshFreeSpinState();
            }
        }
    };

    /**
     * Ticks once a second, showing what is left of the one-hour wait that starts at
     * getTodayLimitTime, one digit per view. The split relies on HH:mm:ss giving exactly two
     * digits per part. Any exception while filling the digits is swallowed so the next tick is
     * still posted. At zero it calls refreshWaitingView, which removes the wait view.
     */
    private Runnable waitingTask = new Runnable() {
        @Override
        public void run() {
            long remaining = TigerConfig.getInstance().getTodayLimitTime() + 60 * 60 * 1000 - TimeManager.getInstance().getCurrentTime();
            if (remaining > 0) {
                try {
                    timeDate.setTime(remaining);
                    String timeStr = timeFormat.format(timeDate);
                    String[] parts = timeStr.split(":");
                    // 时
                    waitingBinding.tvHourOne.setText(String.valueOf(parts[0].charAt(0)));
                    waitingBinding.tvHourTwo.setText(String.valueOf(parts[0].charAt(1)));
                    // 分
                    waitingBinding.tvMinOne.setText(String.valueOf(parts[1].charAt(0)));
                    waitingBinding.tvMinTwo.setText(String.valueOf(parts[1].charAt(1)));
                    // 秒
                    waitingBinding.tvSecOne.setText(String.valueOf(parts[2].charAt(0)));
                    waitingBinding.tvSecTwo.setText(String.valueOf(parts[2].charAt(1)));
                    
                } catch (Exception e) {
                }
                handler.postDelayed(this, 1000);
            } else {
                refreshWaitingView();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // host is captured once here. Every later use null-checks it instead of re-reading the
        // activity.
        if (getActivity() instanceof RewardCallback) {
            this.host = (RewardCallback) getActivity();
        }
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected void initView(View view) {
        SlotsStatistics.onPageShow(2);
        
        // The play button always starts a manual spin (autoSpin false), so the coin check and
        // charge apply to it.
        binding.playButton.setOnClickListener(v -> spin(false));

        // tigerView calls showResult when the reels stop; this is the only path to payout.
        binding.tigerView.setOnGameEndListener(this::showResult);

        binding.freeButton.setOnClickListener(v -> requestFreeSpin());

        refreshProgress();

        updateSpinCount();

        startSpinHint();

        // Re-attaches the wait overlay when a 50-play wait from an earlier visit is still running.
        refreshWaitingView();
    }

    /**
     * Pulses the play controls only until the first manual spin clears isFirstOpen;
     * releaseAnimator stops the pulse.
     */
    private void startSpinHint() {
        if (TigerConfig.getInstance().isFirstOpen()) {
            spinAnimator = PulseAnimator.create(binding.playLayout, binding.card)
                    .setDuration(1000);
            spinAnimator.start();
        }
    }

    /**
     * While completely-free tokens remain, the play label shows plain play text without the coin
     * icon plus a badge with the token count. updateSlotImage switches back to the priced label
     * when they run out.
     */
    private void updateSpinCount() {
        int count = TigerConfig.getInstance().getCompletelyFreeCount();
        if (count > 0) {
            binding.freeCountText.setVisibility(View.VISIBLE);
            binding.playText.setText(R.string.lotto_play);
            binding.playText.setCompoundDrawables(null, null, null, null);
            binding.freeCountText.setText(String.valueOf(count));
        }
    }

    /**
     * autoSpin is true only for the ad-funded spin from consumeFreeSpin. That spin skips the
     * first-open handling, the coin check and the charge.
     */
    private void spin(boolean autoSpin) {

        if (!autoSpin) {
            if (TigerConfig.getInstance().isFirstOpen()) {
                TigerConfig.getInstance().setFirstOpen(false);
            }
            releaseAnimator();
        }

        // A manual spin with no tokens needs at least 5000 coins. For example, 4999 coins and no
        // tokens gives a toast and no spin.
        if (AppPreferences.getTotalCoinValue() < 5000 && !autoSpin && !hasSpinTokens()) {
            Toast.makeText(getSafeContext(), R.string.toast_coin_not_enough, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // Checked before any tracking or charge, so a tap during a running spin neither counts a
        // play nor charges again.
        if (binding.tigerView.isRunning()) {
            return;
        }

        TigerConfig.getInstance().trackGamePlay();

        RewardTracker.recordTaskCompletion("slot");

        if (host != null) {
            // paidSpin is decided before updateSlotImage decrements the token count, so the spin
            // that uses the last token is still free.
            paidSpin = !autoSpin && !hasSpinTokens();
            if (paidSpin) {
                // Reports the 5000 cost to the host. showNetworkError hands the same amount back
                // through onItemSelected when the result cannot be shown.
                host.onRewardClaimed(5000, "lucky slots");
                SlotsStatistics.onButtonClick(2);
            }

        }

        // Runs on every spin, including paid and ad spins: it decrements the token count and
        // refreshes the play label.
        updateSlotImage();

        // The prize is fixed before the reels move; tigerView only animates toward currentImage.
        int prizeIndex = pickPrizeIndex();

        prize = prizes.get(prizeIndex);

        currentImage = pickImageFor(prize);

        binding.tigerView.startGame(currentImage);

        // Paired with EVENT_GAME_END, which showResult posts when the reels stop.
        EventBus.getDefault().post("EVENT_GAME_RUNNING");

        // Hides the controls until setControlsAlpha(true) runs after the result dialog or the
        // network dialog.
        setControlsAlpha(false);

        SlotsStatistics.onExitClick(2);
        SlotsStatistics.onDayClick(2);
    }

    /**
     * Starts a rewarded ad for a free spin. Only onAdClosed grants the spin, through
     * consumeFreeSpin; the other callbacks only undo the loading state. The checks run in this
     * order: network, free count, reels running.
     */
    private void requestFreeSpin() {
        SlotsStatistics.onFreeButtonClick(2);

        if (!NetworkUtils.isNetworkAvailable(getSafeContext())) {
            showNetworkError(false);
            return;
        }

        // Uses the same formula as countdownTask, so the toast and the timer show the same
        // remaining time.
        if (TigerConfig.getInstance().getFreeCount() == 0) {
            // 距离下次获得免费时间
            long remaining = 30 * 60 * 1000 - TimeManager.getInstance().getCurrentTime() +
                    TigerConfig.getInstance().getFreeChanceServerTime();
            timeDate.setTime(remaining);
            String text = getString(R.string.toast_chance_await, timeFormat.format(timeDate));
            Toast.makeText(getSafeContext(), text, Toast.LENGTH_SHORT).show();
            return;
        }

        if (binding.tigerView.isRunning()) {
            return;
        }

        // While the ad loads, both buttons are disabled so no spin can start. onAdLoaded,
        // onAdShowResult, onAdClicked and onAdCompleted each re-enable them.
        binding.freeLeftText.setVisibility(View.INVISIBLE);
        binding.freeText.setVisibility(View.INVISIBLE);
        binding.loadingView.show();
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.freeButton.setEnabled(false);
        binding.playButton.setEnabled(false);

        AdManager.getInstance().showRewardAd(getActivity(), new AdEventListener() {
            @Override
            public void onAdLoaded() {
                binding.freeButton.setEnabled(true);
                binding.playButton.setEnabled(true);
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.hide();
                binding.freeLeftText.setVisibility(View.VISIBLE);
                binding.freeText.setVisibility(View.VISIBLE);

                SlotsStatistics.onFreeVideoSuccess(2);
            }

            @Override
            public void onAdShowResult(boolean status) {
                binding.freeButton.setEnabled(true);
                binding.playButton.setEnabled(true);
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.hide();
                binding.freeLeftText.setVisibility(View.VISIBLE);
                binding.freeText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdStarted() {

            }

            @Override
            public void onAdClicked() {
                binding.freeButton.setEnabled(true);
                binding.playButton.setEnabled(true);
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.hide();
                binding.freeLeftText.setVisibility(View.VISIBLE);
                binding.freeText.setVisibility(View.VISIBLE);
                SlotsStatistics.onFreeVideoSuccess(2);
            }

            @Override
            public void onAdClosed() {
                // The free spin is given here, when the ad closes. onAdCompleted only restores the
                // buttons and loading view.
                consumeFreeSpin();
            }

            @Override
            public void onAdCompleted() {
                binding.freeButton.setEnabled(true);
                binding.playButton.setEnabled(true);
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.hide();
                binding.freeLeftText.setVisibility(View.VISIBLE);
                binding.freeText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * refreshFreeSpinState credits spins that accrued while the screen was away and restarts the
     * countdown. The wait timer restarts only if its overlay is currently attached.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshFreeSpinState();
        if (waitingBinding != null && waitingBinding.getRoot().getParent() != null) {
            startWaitingTimer();
        }
    }

    /**
     * Stops both tick chains while hidden. The job scheduled in startFreeSpinTimer is left in
     * place.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopFreeSpinTimer();
        stopWaitingTimer();
    }

    /**
     * Schedules job 4099 for 2 s after the 30-minute interval, then restarts countdownTask.
     * removeCallbacks comes first so repeated calls keep a single tick chain.
     */
    private void startFreeSpinTimer() {
        AppJobService.scheduleJob(4099, 30 * 60 * 1000 + 2 * 1000);
        handler.removeCallbacks(countdownTask);
        handler.post(countdownTask);
    }

    private void stopFreeSpinTimer() {
        handler.removeCallbacks(countdownTask);
    }

    /**
     * Shows or hides the controls through alpha; the token badge is touched only when visible.
     * Restoring them also runs the 50-play check and refreshes the wait view.
     */
    private void setControlsAlpha(boolean flag) {
        binding.playLayout.setAlpha(flag ? 1 : 0);
        binding.freeButton.setAlpha(flag ? 1 : 0);
        binding.timeLayout.setAlpha(flag ? 1 : 0);
        binding.timeIcon.setAlpha(flag ? 1 : 0);
        if (binding.freeCountText.getVisibility() == View.VISIBLE) {
            binding.freeCountText.setAlpha(flag ? 1 : 0);
        }
        if (flag) {
            int todayPlay = TigerConfig.getInstance().getTodayCount();
            // For example, a count of 50 or 100 starts a one-hour wait from now and allows 3
            // halvings. A count of 0 is excluded by the first test.
            if (todayPlay > 0 && todayPlay % 50 == 0) {
                TigerConfig.getInstance().setTodayLimitTime(TimeManager.getInstance().getCurrentTime());
                TigerConfig.getInstance().setHalfTimeUsedCount(3);
            }
            refreshWaitingView();
        }
    }

    /**
     * Credits one free spin for every full 30 minutes since the anchor, capped at 3, and moves the
     * anchor to match. It then shows the countdown only while the count is below the cap.
     */
    private void refreshFreeSpinState() {
        int freeCount = TigerConfig.getInstance().getFreeCount();
        long freeServerTime = TigerConfig.getInstance().getFreeChanceServerTime();
        long currentTime = TimeManager.getInstance().getCurrentTime();
        // On first use the anchor becomes now, so no spins are credited for time before the anchor
        // was set.
        if (freeServerTime == 0) {
            freeServerTime = currentTime;
            TigerConfig.getInstance().setFreeChanceServerTime(freeServerTime);
        }
        // Counts whole 30-minute intervals since the anchor; for example, 65 minutes gives 2.
        int t = (int) ((currentTime - freeServerTime) / (30 * 60 * 1000));

        if (freeCount < 3) {
            if (freeCount + t >= 3) {
                // 已经满了三次
                TigerConfig.getInstance().setFreeCount(3);
                TigerConfig.getInstance().setFreeChanceServerTime(currentTime);
                freeCount = 3;
            } else {
                if (t > 0) {
                    // 补满没到三次
                    TigerConfig.getInstance().setFreeCount(freeCount + t);
                    TigerConfig.getInstance().setFreeChanceServerTime(freeServerTime + (30 * 60 * 1000L * t));
                    freeCount += t;
                }
            }
        }

        if (freeCount < 3) {
            // 未满
            binding.timeLayout.setVisibility(View.VISIBLE);
            binding.timeIcon.setVisibility(View.VISIBLE);
            startFreeSpinTimer();
        } else {
            binding.timeLayout.setVisibility(View.INVISIBLE);
            binding.timeIcon.setVisibility(View.INVISIBLE);
            stopFreeSpinTimer();
        }

        String freeText = ResourceUtils.getFormattedString(R.string.tiger_free_count, freeCount);
        binding.freeText.setText(freeText);
    }

    /**
     * Takes one free spin from the stored count before spin(true) runs. If the anchor is 30 or
     * more minutes old, as when the count sat at the cap, it restarts at now. Otherwise
     * refreshFreeSpinState would credit the spin back at once: for example, count 3 with an anchor
     * 2 hours old would become 2 and then t of 4 would refill it.
     */
    private void consumeFreeSpin() {
        int freeCount = TigerConfig.getInstance().getFreeCount();
        freeCount--;

        TigerConfig.getInstance().setFreeCount(freeCount);

        spin(true);

        if (TimeManager.getInstance().getCurrentTime() - TigerConfig.getInstance().getFreeChanceServerTime()
                >= 30 * 60 * 1000) {
            // 重新开启定时器
            TigerConfig.getInstance().setFreeChanceServerTime(TimeManager.getInstance().getCurrentTime());
        }

        refreshFreeSpinState();
    }

    /**
     * Decrements the token count on every spin. Once none remain, the label switches to the priced
     * text with the money icon and the badge is hidden. The catch covers getResources, which
     * throws when the fragment is detached.
     */
    private void updateSlotImage() {
        TigerConfig.getInstance().decrementCompletelyFreeCount();

        if (TigerConfig.getInstance().getCompletelyFreeCount() > 0) {
            int freeNumber = TigerConfig.getInstance().getCompletelyFreeCount();
            binding.freeCountText.setText(String.valueOf(freeNumber));
        } else {
            try {
                Drawable dollar = getResources().getDrawable(R.mipmap.img_slot_machine_money);
                dollar.setBounds(0, 0, dollar.getMinimumWidth(), dollar.getMinimumHeight());
                binding.playText.setCompoundDrawables(dollar, null, null, null);
                binding.playText.setText(R.string.tiger_4000);
                binding.freeCountText.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private boolean hasSpinTokens() {
        return TigerConfig.getInstance().getCompletelyFreeCount() > 0;
    }

    private void refreshProgress() {
        updateProgress(false, 0);
    }

    /**
     * A symbol image of 0 means no active collection level, so the bar is hidden. With
     * addProgress, a reel value equal to getSymbolValue adds one. Reaching getSpinCost hands over
     * to animateProgressAndShowReward instead of drawing. The percentage divides first: with a
     * target of 3 and a count of 2, 100/3 is 33 and times 2 gives 66.
     */
    private void updateProgress(boolean addProgress, int image) {
        TigerConfig tigerConfig = TigerConfig.getInstance();
        if (tigerConfig.getSymbolImage() == 0) {
            binding.progressLayout.setVisibility(View.INVISIBLE);
            return;
        } else {
            binding.progressLayout.setVisibility(View.VISIBLE);
        }

        int mCumulativeCount = tigerConfig.getCumulativeCount();// 当前累计数量
        int mCumulativeLevelNumber = tigerConfig.getSpinCost();// 累计规则
        if (addProgress) {
            if (tigerConfig.getSymbolValue() == image) {
                tigerConfig.incrementCumulativeCount();
                mCumulativeCount = tigerConfig.getCumulativeCount();
            }

            // Uses exact equality, so the collection reward fires on the spin that reaches the
            // target.
            if (mCumulativeCount == mCumulativeLevelNumber) {
               // 领取奖励
                animateProgressAndShowReward(tigerConfig.getPrizeAmount());
                return;
            }
        }

        binding.cumulativeImage.setImageResource(tigerConfig.getSymbolImage());
        String text = mCumulativeCount + "/" + mCumulativeLevelNumber;
        int progress = 100/mCumulativeLevelNumber * mCumulativeCount;
        binding.progressBar.setProgress(progress);
        binding.cumulativeCountText.setText(text);
        binding.cumulativeRewardsText.setText(String.valueOf(tigerConfig.getPrizeAmount()));
    }

    /**
     * Drains the bar from 100 to 0 over one second, then shows a type-3 dialog for the level prize
     * and pays the host when the dialog is dismissed. The symbol image is read for the dialog
     * before updateProgressView(true) advances the level, so the dialog shows the symbol of the
     * completed level.
     */
    private void animateProgressAndShowReward(int prize) {
        // Redraws at the full count before the drain starts.
        updateProgressView(false);
        ValueAnimator animator = ValueAnimator.ofInt(100, 0)
                .setDuration(1000);

        animator.addUpdateListener((valueAnimator) -> {
            int progress = (int) valueAnimator.getAnimatedValue();
            binding.progressBar.setProgress(progress);
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                ResultDialog dialog = ResultDialog.newInstance(getFragmentManager(), 3, prize,
                        TigerConfig.getInstance().getSymbolImage());
                dialog.setDismissListener(dialog1 -> {
                    if (host != null) {
                        host.onTaskCompleted(prize, "lucky_slot");
                    }
                });

                dialog.initAnimation();
                updateProgressView(true);
            }
        });

        animator.start();
    }

    /**
     * With reset, zeroes the count and advances the level. A symbol image of 0 afterwards means
     * the last level is done, so the bar is hidden and nothing is drawn.
     */
    private void updateProgressView(boolean reset) {
        TigerConfig tigerConfig = TigerConfig.getInstance();
        if (reset) {
            // 重置
            tigerConfig.resetCumulativeCount();
            tigerConfig.incrementCumulativeLevel();
            if (tigerConfig.getSymbolImage() == 0) {
                // 已经升到最高等级奖励，关闭进度条显示
                binding.progressLayout.setVisibility(View.INVISIBLE);
                return;
            }
        }
        int mCumulativeCount = tigerConfig.getCumulativeCount();// 当前累计数量
        int mCumulativeLevelNumber = tigerConfig.getSpinCost();// 累计规则

        binding.cumulativeImage.setImageResource(tigerConfig.getSymbolImage());
        String text = mCumulativeCount + "/" + mCumulativeLevelNumber;
        int progress = 100/mCumulativeLevelNumber * mCumulativeCount;
        binding.progressBar.setProgress(progress);
        binding.cumulativeCountText.setText(text);
        binding.cumulativeRewardsText.setText(String.valueOf(tigerConfig.getPrizeAmount()));
    }

    private void showResult() {

        EventBus.getDefault().post("EVENT_GAME_END");

        // With no network there is no dialog and no payout, and a charged spin is refunded.
        if (!NetworkUtils.isNetworkAvailable(getSafeContext())) {
            showNetworkError(paidSpin);
            return;
        }

        // Dialog type 1 is coins and type 2 is money. A zero-coin prize gets no dialog.
        ResultDialog dialog = null;
        if (prize instanceof CoinReward) {
            CoinReward coinPrize = (CoinReward) prize;
            if (coinPrize.getValue() != 0) {
                dialog = ResultDialog.newInstance(getFragmentManager(), 1, coinPrize.getValue(),
                        getCoinImage(coinPrize.getValue()));
            }
        } else {
            MoneyItem moneyPrize = (MoneyItem) prize;
            if (moneyPrize != null) {
                dialog = ResultDialog.newInstance(getFragmentManager(), 2,
                        moneyPrize.getValue(), getMoneyImage(moneyPrize.getValue()));
            }
        }

        // In the no-dialog case the controls come back at once and the collection progress is not
        // updated for this spin.
        if (dialog == null) {
            setControlsAlpha(true);
            return;
        }

        rewardGranted = false;
        pendingCoins = 0;
        // The dialog may report its own coin amount. When it does, a positive amount replaces the
        // prize value in the payout and a reported 0 pays nothing.
        dialog.setCoinListener(coin -> {
            rewardGranted = true;
            if (coin == 0) {
                return;
            }
            pendingCoins = coin;
        });

        bonusFlag = false;
        // A true bonus flag skips the money payout in the dismiss listener.
        dialog.setResultCallback(bonus -> bonusFlag = bonus);

        dialog.setDismissListener(dialog1 -> {
            // Progress is checked against the reel value of this spin, currentImage.
            updateProgress(true, currentImage);
            setControlsAlpha(true);

            if (rewardGranted) {
                // 金币
                if (pendingCoins > 0) {
                    if (host != null) {
                        host.onTaskCompleted(pendingCoins, "lucky_slot");
                    }
                }
            } else if (prize instanceof CoinReward) {
                CoinReward coinReward = (CoinReward) prize;
                if (coinReward.getValue() == 0) {
                    return;
                }
                if (host != null) {
                    host.onTaskCompleted(coinReward.getValue(), "lucky_slot");
                }

            } else {
                MoneyItem moneyItem = (MoneyItem) prize;
                if (moneyItem == null) {
                    return;
                }
                if (bonusFlag) {
                    return;
                }
                if (host != null) {
                    // The money value is scaled by the stored multiple before it reaches the host.
                    host.onCashEarned(moneyItem.getValue() * AppPreferences.getDollarRewardMultiple(),
                            "lucky_slot");
                }
            }
        });

        dialog.initAnimation();
    }

    private void showNetworkError(boolean refund) {
        NetworkDialog dialog = NetworkDialog.newInstance(getFragmentManager());

        // On dismiss, controls come back and a paid spin's 5 * 1000 goes back to the host.
        dialog.setDismissListener(dialog1 -> {
            // setControlsAlpha(true) also runs the 50-play check, so it is called only when a spin
            // hid the controls. The free-button and half-video network errors leave it alone.
            if (binding.playLayout.getAlpha() == 0) {
                setControlsAlpha(true);
            }
            if (host != null && refund) {
                host.onItemSelected(5 * 1000);
            }
        });

        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "slots_result_network_show");
        dialog.showNow();
    }

    /**
     * Turns the chosen prize into the integer handed to tigerView.startGame. The base is random in
     * 100 through 887. Each coin tier, the same for a COIN_VALUES entry and its SMALL_VALUES
     * counterpart, and each money value replaces it with a fixed number. Zero prizes pass through
     * toDisplayValue. Choosing a money prize also increments the dollar freeze count that
     * pickPrizeIndex reads.
     */
    private int pickImageFor(Reward prize) {
        // Math.random() times 788 plus 100, truncated, gives 100 through 887.
        int radom = (int) (Math.random() * (908 - 120) + 100);

        if (prize instanceof CoinReward) {
            CoinReward coinReward = (CoinReward) prize;
            Logger2.logDebug("TigerFragment", "coin: " + coinReward.toString());

            switch (coinReward.getValue()) {
                case 0:
                    return toDisplayValue(radom);
                case 5000:
                case 10:
                    radom = 998;
                    break;
                case 6000:
                case 50:
                    radom = 346;
                    break;
                case 7000:
                case 100:
                    radom = 400;
                    break;
                case 8000:
                case 150:
                    radom = 611;
                    break;
                case 10000:
                case 200:
                    radom = 523;
                    break;
                case 15000:
                case 300:
                    radom = 32;
                    break;
                case 20000:
                case 500:
                    radom = 755;
                    break;
                default:
                    break;
            }
        } else {
            MoneyItem moneyItem = (MoneyItem) prize;
            if (moneyItem == null) {
                return radom;
            }
            Logger2.logDebug("TigerFragment", "money: " + moneyItem.toString());

            TigerConfig.getInstance().incrementDollarFreezeSurplusCount();

            // Exact float equality holds because the values come from the MONEY_PROBABILITIES
            // literals.
            if (moneyItem.getValue() == 0.1f) {
                radom = 264;
            } else if (moneyItem.getValue() == 0.2f) {
                 radom = 177;
            } else if (moneyItem.getValue() == 0.02f) {
                 radom = 889;
            } else {
                return radom;
            }
        }

        return radom;
    }

    /**
     * Lowers each of the ten fixed prize numbers by one and leaves other values unchanged, so a
     * zero-coin spin never yields a number assigned to a prize. For example, 400 becomes 399.
     */
    private int toDisplayValue(int value) {
        switch (value) {
            case 998:
            case 346:
            case 400:
            case 611:
            case 523:
            case 32:
            case 755:
            case 264:
            case 177:
            case 889:
                return value - 1;
            default:
                return value;
        }
    }

    /**
     * Weights every prize for this spin, draws one with positive weight and returns its index in
     * prizes.
     */
    private int pickPrizeIndex() {
        ArrayList<Reward> pickupRewards = new ArrayList<>();

        TigerConfig tigerConfig = TigerConfig.getInstance();
        // rate splits the weight between the two scales. For example, rate 30 gives totalCoin 3000
        // and totalMoney 7000 when below the threshold; otherwise totalCoin stays 0.
        int rate = tigerConfig.getCoinMoneyChance();
        int totalCoin = 0;
        if (RewardUtils.isBelowRewardThreshold()) {
            totalCoin = rate * 100;
        }
        int totalMoney = (100 - rate) * 100;

        // A freeze started by a money prize in pickImageFor zeroes totalCoin while the count is at
        // most ConfigStorage.getDollarFreezeCount, and advances the count each spin. Once the
        // count exceeds that limit it resets to 0 and this spin keeps totalCoin. With a limit of 2
        // and a count of 1: zeroed then 2, zeroed then 3, then reset.
        if (tigerConfig.getDollarFreezeSurplusCount() > 0) {
            boolean flag = true;
            if (tigerConfig.getDollarFreezeSurplusCount() > ConfigStorage.getDollarFreezeCount()) {
                tigerConfig.setDollarFreezeSurplusCount(0);
                flag = false;
            } else {
                totalCoin = 0;
            }
            if (flag) {
                tigerConfig.incrementDollarFreezeSurplusCount();
            }
        }

        // Happens only when rate is 100 and totalCoin was zeroed. It keeps the coin weights from
        // all being zero.
        if (totalCoin == 0 && totalMoney == 0) {
            totalMoney = 10000;
        }

        // Counted once per spin: each call adds to the hourly and daily counts.
        boolean rateLimited = tigerConfig.isRateLimited();
        // CoinReward weights scale with totalMoney and MoneyItem weights with totalCoin. For
        // example, a coin rate of 20 with totalMoney 7000 gives 20 × 7000 / 100 = 1400. Rewards
        // with zero weight are left out of the draw.
        for (Reward reward : prizes) {
            int weight;
            if (reward instanceof CoinReward) {
                weight = tigerConfig.getCoinRate(reward.getPercent(), rateLimited) * totalMoney / 100;
            } else {
                weight = tigerConfig.getMoneyRate(reward.getPercent()) * totalCoin / 100;
            }
            reward.setWeight(weight);
            Logger2.logDebug("TigerFragment", "weight: " + weight);
            if (reward.getWeight() > 0) {
                pickupRewards.add(reward);
            }
        }

        // When every weight is zero, this returns the first coin prize valued at most
        // activeValues[0], which is 0 in both tables.
        if (pickupRewards.size() <= 0) {
            for (int i = 0; i < prizes.size(); i++) {
                Reward reward = prizes.get(i);
                if (reward instanceof CoinReward && ((CoinReward) reward).getValue() <= activeValues[0]) {
                    return i;
                }
            }
        }

        Reward pickedData = pickWeighted(pickupRewards);
        return prizes.indexOf(pickedData);
    }

    /**
     * Builds prefix sums starting at 0, draws m in [0, total) and scans down for the largest i
     * with m at least sums[i], returning candidate i. For weights 3, 5, 2 the sums are 0, 3, 8,
     * 10, so m = 7 picks the second candidate and m = 2 the first. Random.nextInt throws
     * IllegalArgumentException for a total of 0, so the candidates must have a positive total
     * weight.
     */
    public static Reward pickWeighted(List<Reward> candidates) {
        List<Integer> weightSums = new ArrayList<>(candidates.size() + 1);
        weightSums.add(0);
        int sumWeight = 0;
        for (Reward choice : candidates) {
            int weight = choice.getWeight();
            sumWeight += weight;
            weightSums.add(sumWeight);
        }
        int m = new Random().nextInt(sumWeight);
        int index = 0;
        for (int i = weightSums.size() - 1; i > 0; i--) {
            if (m >= weightSums.get(i)) {
                index = i;
                break;
            }
        }
        return candidates.get(index);
    }

    @Override
    protected void initData() {
        // The table is chosen once, when the fragment loads its data.
        activeValues = AppPreferences.getTotalCoinValue() >= 9000000 ? SMALL_VALUES : COIN_VALUES;

        for (int i = 0; i < activeValues.length; i++) {
            Reward prize = new CoinReward(activeValues[i], i);
            prizes.add(prize);
        }

        for (int i = 0; i < MONEY_PROBABILITIES.length; i++) {
            Reward prize = new MoneyItem(MONEY_PROBABILITIES[i], i);
            prizes.add(prize);
        }

        // Shuffling changes only list order; weights decide the draw, and only the zero prize can
        // match the fallback.
        Collections.shuffle(prizes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiger;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Consumes back presses while the reels run, so the screen cannot be left before
        // showResult.
        if (binding.tigerView.isRunning()) {
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAnimator();
    }

    /**
     * Cancels the first-open pulse if it is still running. It is called on the first manual spin
     * and in onDestroy.
     */
    private void releaseAnimator()  {
        if (spinAnimator != null) {
            if (spinAnimator.isRunning()) {
                spinAnimator.cancel();
            }
        }
    }

    /**
     * Wait-view button: a rewarded ad halves the remaining wait. Uses are limited by
     * getHalfTimeUsedCount, which setControlsAlpha sets to 3 when a wait starts.
     */
    private void onHalfVideoClick(View v) {
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "slot_halvevideo_click");
        if (!ApiClient.isNetworkAvailable(getSafeContext())) {
            showNetworkError(false);
            return;
        }
        if (TigerConfig.getInstance().getHalfTimeUsedCount() <= 0) {
            Toast.makeText(MoneyApplication.getAppContext(), R.string.golden_eggs_waiting_reduce_limit,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        waitingBinding.tvFreeLeft.setVisibility(View.INVISIBLE);
        waitingBinding.avi.show();
        waitingBinding.avi.setVisibility(View.VISIBLE);
        waitingBinding.btnFree.setEnabled(false);

        AdManager.getInstance().showRewardAd(getActivity(), new AdEventListener() {
            @Override
            public void onAdLoaded() {
                waitingBinding.btnFree.setEnabled(true);
                waitingBinding.avi.setVisibility(View.GONE);
                waitingBinding.avi.hide();
                waitingBinding.tvFreeLeft.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShowResult(boolean status) {
                waitingBinding.btnFree.setEnabled(true);
                waitingBinding.avi.setVisibility(View.GONE);
                waitingBinding.avi.hide();
                waitingBinding.tvFreeLeft.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdStarted() {

            }

            @Override
            public void onAdClicked() {
                waitingBinding.btnFree.setEnabled(true);
                waitingBinding.avi.setVisibility(View.GONE);
                waitingBinding.avi.hide();
                waitingBinding.tvFreeLeft.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                // Only a closed ad shortens the wait; the other callbacks just restore the button.
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "slot_halvevideo_success");
                reduceWaitingTime();
            }

            @Override
            public void onAdCompleted() {
                waitingBinding.btnFree.setEnabled(true);
                waitingBinding.avi.setVisibility(View.GONE);
                waitingBinding.avi.hide();
                waitingBinding.tvFreeLeft.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Moves the wait start earlier by half the time left. For example, with 40 minutes left the
     * start moves 20 minutes earlier and 20 minutes remain; waitingTask shows this on its next
     * tick. The use count drops even when no time was left.
     */
    private void reduceWaitingTime() {
        long todayLimitTime = TigerConfig.getInstance().getTodayLimitTime();
        long todayLimitLeft = todayLimitTime + 60 * 60 * 1000 - TimeManager.getInstance().getCurrentTime();
        if (todayLimitLeft > 0) {
            long timeHalf = todayLimitLeft / 2;
            TigerConfig.getInstance().setTodayLimitTime(todayLimitTime - timeHalf);
        }
        TigerConfig.getInstance().setHalfTimeUsedCount(TigerConfig.getInstance().getHalfTimeUsedCount() - 1);
        updateHalfVideoButton();
    }

    private void updateHalfVideoButton() {
        if (waitingBinding == null) {
            return;
        }
        if (TigerConfig.getInstance().getHalfTimeUsedCount() <= 0) {
            waitingBinding.btnFree.setVisibility(View.INVISIBLE);
        } else {
            waitingBinding.btnFree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * resetTodayIfNeeded runs first so a previous day's limit is not counted. There is no wait
     * when the limit equals today's start of day or a full hour has passed; the overlay is then
     * removed and waitingTask is not restarted.
     */
    private void refreshWaitingView() {
        TigerConfig.getInstance().resetTodayIfNeeded();
        long todayLimit = TigerConfig.getInstance().getTodayLimitTime();
        long currentTime = TimeManager.getInstance().getCurrentTime();
        if (DateUtils.startOfDay(currentTime).getTime() == todayLimit || (currentTime - todayLimit >= 60 * 60 * 1000)) {
            // 不在等待期，移除等待视图
            binding.waitingParent.removeAllViews();
            return;
        }

        if (waitingBinding == null) {
            waitingBinding = GoldenEggsWaitingBinding.inflate(getLayoutInflater());
            waitingBinding.btnFree.setOnClickListener(this::onHalfVideoClick);
            waitingBinding.tvTitle.setText(R.string.tiger_waiting_title);
        }

        // The view is attached only once, so the show event is sent once per attach.
        if (waitingBinding.getRoot().getParent() == null) {
            // 当前没有等待画面
            StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "slot_waiting_show");
            binding.waitingParent.addView(waitingBinding.getRoot());
        }
        startWaitingTimer();
    }

    private void startWaitingTimer() {
        handler.removeCallbacks(waitingTask);
        handler.post(waitingTask);
    }

    private void stopWaitingTimer() {
        handler.removeCallbacks(waitingTask);
    }

    /**
     * Returns 0 for any value outside the three money prizes.
     */
    private int getMoneyImage(float money) {
        if (money == 0.02f) {
            return R.mipmap.img_slot_machine_small_gold;
        } else if (money == 0.1f) {
            return R.mipmap.img_slot_machine_gold;
        } else if (money == 0.2f) {
            return R.mipmap.img_slot_machine_treasure;
        } else {
            return 0;
        }
    }

    /**
     * Both tables map to the same image per tier. A zero prize maps to 0 but never gets here,
     * because showResult skips the dialog for it.
     */
    private int getCoinImage(int coin) {
        switch (coin) {
            case 5000:
            case 10:
                return R.mipmap.img_slot_machine_watermelon;
            case 6000:
            case 50:
                return R.mipmap.img_slot_machine_apple;
            case 7000:
            case 100:
                return R.mipmap.img_slot_machine_orange;
            case 8000:
            case 150:
                return R.mipmap.img_slot_machine_mango;
            case 10000:
            case 200:
                return R.mipmap.img_slot_machine_garape;
            case 15000:
            case 300:
                return R.mipmap.img_slot_machine_small_bell;
            case 20000:
            case 500:
                return R.mipmap.img_slot_machine_seven;
        }
        return 0;
    }

}
