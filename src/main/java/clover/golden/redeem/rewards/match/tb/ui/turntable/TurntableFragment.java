/*
 * Runs a lucky-spin wheel screen: a play tap or a rewarded video starts a TurntableAnimHelper
 * spin, and that helper calls this fragment back through its Listener methods with the outcome,
 * which opens a result dialog and reports coins or cash to the host activity's RewardCallback.
 * Free video spins come back one per half hour up to three, kept as a stored count plus timestamp
 * in TurntableConfig and shown by a one-second Handler ticker. When the day's spin count lands on
 * a multiple of 50 after a spin, a one-hour waiting panel opens with its own ticker, and rewarded
 * videos can halve that wait. Both tickers stop in onPause and restart from onResume when still
 * needed.
 */
package clover.golden.redeem.rewards.match.tb.ui.turntable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.ads.AdTimer;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.base.BaseFragment;
import clover.golden.redeem.rewards.match.tb.base.NetworkDialog;
import clover.golden.redeem.rewards.match.tb.binding.GoldenEggsWaitingBinding;
import clover.golden.redeem.rewards.match.tb.binding.LuckySpinBinding;
import clover.golden.redeem.rewards.match.tb.config2.StatisticalPrefs;
import clover.golden.redeem.rewards.match.tb.config2.TurntableConfig;
import clover.golden.redeem.rewards.match.tb.network.ApiClient;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.anim.PulseAnimator;
import clover.golden.redeem.rewards.match.tb.ui.main.CoinResultDialog;
import clover.golden.redeem.rewards.match.tb.ui.main.MoneyResultDialog;
import clover.golden.redeem.rewards.match.tb.ui.main.MultipleCoinResultDialog;
import clover.golden.redeem.rewards.match.tb.ui.main.RewardCallback;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class TurntableFragment extends BaseFragment<LuckySpinBinding> implements TurntableAnimHelper.Listener {
    private TurntableAnimHelper spinWheel;
    private RewardCallback mainCallback;
    private PulseAnimator loadingAnimator;
    /**
     * Coins charged for the spin in progress, kept so onNetworkUnavailable can refund them; every
     * outcome callback sets it back to 0.
     */
    private int spentCoins;
    /**
     * Inflated lazily by refreshWaitingView and then reused, so it stays null until a waiting
     * period has been shown at least once.
     */
    private GoldenEggsWaitingBinding waitingBinding;
    /**
     * Formats durations, not clock times: with the UTC zone set in onCreate, a Date holding
     * 5,025,000 ms prints as 01:23:45. Both tickers and onFreeSpinClick share this formatter and
     * currentTime.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private Date currentTime = new Date();
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that created the
     * fragment; both tickers repost themselves through it.
     */
    private Handler handler = new Handler();

    private Runnable freeCountdownTicker = new Runnable() {
        public void run() {
            // Time left until the next free chance: the stored timestamp plus 30 minutes, minus
            // now. On reaching zero, updateFreeSpinCount credits the chance and restarts this
            // ticker if the count is still under three.
            long diff = TurntableConfig.getInstance().getFreeChanceServerTime() + 1800000L - TimeManager.getInstance().getCurrentTime();
            if (diff > 0) {
                currentTime.setTime(diff);
                binding.tvTime.setText(ResourceUtils.getFormattedString(R.string.tiger_time, timeFormat.format(currentTime)));
                handler.postDelayed(this, 1000);
            } else {
                updateFreeSpinCount();
            }
        }
    };

    private Runnable waitingCountdownTicker = new Runnable() {
        public void run() {
            // Time left in the one-hour wait that started at the stored limit time. It is read
            // again on every tick, so a halving by reduceWaitingTime shows up within a second.
            long difff = TurntableConfig.getInstance().getTodayLimitTime() + 3600000L - TimeManager.getInstance().getCurrentTime();
            if (difff > 0) {
                try {
                    currentTime.setTime(difff);
                    // The formatted "HH:mm:ss" is split into six single digits for the panel's
                    // separate hour, minute and second views.
                    String[] split = timeFormat.format(currentTime).split(":");
                    waitingBinding.tvHourOne.setText(String.valueOf(split[0].charAt(0)));
                    waitingBinding.tvHourTwo.setText(String.valueOf(split[0].charAt(1)));
                    waitingBinding.tvMinOne.setText(String.valueOf(split[1].charAt(0)));
                    waitingBinding.tvMinTwo.setText(String.valueOf(split[1].charAt(1)));
                    waitingBinding.tvSecOne.setText(String.valueOf(split[2].charAt(0)));
                    waitingBinding.tvSecTwo.setText(String.valueOf(split[2].charAt(1)));
                } catch (Exception e) {
                }
                // The ticker reposts even when setting the digits threw, so the countdown still
                // reaches zero and removes the panel.
                handler.postDelayed(this, 1000);
            } else {
                refreshWaitingView();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_turntable;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getActivity() instanceof RewardCallback) {
            mainCallback = (RewardCallback) getActivity();
        }
        // UTC keeps the local offset out of durations formatted as Dates; with any other zone the
        // hour field would be shifted.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected void initView(View view) {
        // The day-click event is sent only on the first check of a day, while the page-show event
        // goes out on every view creation.
        if (StatisticalPrefs.getInstance().isFirstToday()) {
            StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_day_click");
        }
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_page_show");
        binding.btnPlay.setOnClickListener(v -> onSpinClick(v));
        binding.btnFree.setOnClickListener(v -> onFreeSpinClick(v));
        // The fragment passes itself as the helper's Listener, which is how onCoinsWon, onCashWon,
        // onCoinsSpent and onNetworkUnavailable are reached.
        spinWheel = new TurntableAnimHelper(binding.rootLayout, this);
        startSpinAnimation();
        refreshWaitingView();
    }

    private void startSpinAnimation() {
        // The pulse hint runs only until the first spin tap clears the first-open flag, so
        // loadingAnimator can stay null; stopSpinAnimation checks for that.
        if (TurntableConfig.getInstance().isFirstOpen()) {
            loadingAnimator = PulseAnimator.create(binding.clPlay, binding.card).setDuration(1000L);
            loadingAnimator.start();
        }
    }

    private void stopSpinAnimation() {
        if (loadingAnimator != null && loadingAnimator.isRunning()) {
            loadingAnimator.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // updateFreeSpinCount restarts the free-chance ticker that onPause stopped, but only while
        // fewer than three chances are held.
        updateFreeSpinCount();
        updateSpinButton();
        // The waiting ticker restarts only if its panel is still attached; a detached or
        // never-inflated panel has nothing to count down.
        if (waitingBinding != null && waitingBinding.getRoot().getParent() != null) {
            startWaitingCountdown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopFreeCountdown();
        stopWaitingCountdown();
    }

    private void updateSpinButton() {
        // This counter is separate from the video-spin count read by updateFreeSpinCount. Above
        // zero the button reads play with a badge; at zero it shows a fixed 5000 label with an
        // image and no badge.
        int count = TurntableConfig.getInstance().getFreeCountAny();
        if (count > 0) {
            binding.tvPlay.setText(R.string.lotto_play);
            binding.tvPlay.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            binding.tvPlay.setCompoundDrawablePadding(0);
            binding.tvFreeCount.setVisibility(View.VISIBLE);
            binding.tvFreeCount.setText(String.valueOf(count));
        } else {
            binding.tvPlay.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_slot_machine_money, 0, 0, 0);
            binding.tvPlay.setText(String.valueOf(5000));
            binding.tvPlay.setCompoundDrawablePadding(DimenUtils.dpToPx(10));
            binding.tvFreeCount.setVisibility(View.GONE);
        }
    }

    private void updateFreeSpinCount() {
        try {
            int count = TurntableConfig.getInstance().getFreeCount();
            long time = TurntableConfig.getInstance().getFreeChanceServerTime();
            long now = TimeManager.getInstance().getCurrentTime();
            // A zero timestamp means the clock has never started, so it starts now and nothing is
            // credited on this call.
            if (time == 0) {
                time = now;
                TurntableConfig.getInstance().setFreeChanceServerTime(now);
            }
            // One free chance comes back every half hour, up to three
            int newCount = count + (int) ((now - time) / 1800000L);
            // Example: count 0 with 40 minutes elapsed gives newCount 1, and the timestamp moves
            // forward by exactly 30 minutes, so the spare 10 minutes count toward the next chance.
            // Count 1 with 65 minutes elapsed gives 3, which caps the count and resets the
            // timestamp to now.
            if (count < 3) {
                if (newCount >= 3) {
                    count = 3;
                    TurntableConfig.getInstance().setFreeCount(3);
                    TurntableConfig.getInstance().setFreeChanceServerTime(now);
                } else if (newCount > count) {
                    TurntableConfig.getInstance().setFreeCount(newCount);
                    TurntableConfig.getInstance().setFreeChanceServerTime((newCount - count) * 1800000L + time);
                    count = newCount;
                }
            }
            // The countdown and its row stay visible only while a chance is still to come; at
            // three chances the ticker is stopped.
            if (count < 3) {
                binding.timeParent.setVisibility(View.VISIBLE);
                startFreeCountdown();
            } else {
                binding.timeParent.setVisibility(View.INVISIBLE);
                stopFreeCountdown();
            }
            // The clamp comes after the visibility check and changes only the displayed number,
            // not the stored count.
            if (count < 0) {
                count = 0;
            }
            // Any exception, such as views being gone, is swallowed, which leaves the label and
            // timer in their previous state.
            binding.tvFree.setText(getString(R.string.tiger_free_count, count));
        } catch (Exception e) {
        }
    }

    private void onSpinClick(View view) {
        // The free flag is read before the spin starts, and the counter is lowered only after
        // startSpin accepts, so a rejected tap costs nothing.
        boolean isFree = TurntableConfig.getInstance().getFreeCountAny() > 0;

        if (TurntableConfig.getInstance().isFirstOpen()) {
            TurntableConfig.getInstance().setFirstOpen(false);
        }
        // The pulse stops on every tap, even one the wheel then rejects.
        stopSpinAnimation();
        // A tap while the wheel turns, or without the coins for a paid spin, starts nothing.
        if (!spinWheel.startSpin(isFree)) {
            return;
        }
        if (isFree) {
            TurntableConfig.getInstance().setFreeCountAny(TurntableConfig.getInstance().getFreeCountAny() - 1);
        }
        EventBus.getDefault().post("EVENT_GAME_RUNNING");
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_page_button_click");
    }

    private void onFreeSpinClick(View view) {
        if (TurntableConfig.getInstance().getFreeCount() > 0) {
            playFreeSpinVideo();
        } else {
            long diff = 1800000L - TimeManager.getInstance().getCurrentTime() + TurntableConfig.getInstance().getFreeChanceServerTime();
            currentTime.setTime(diff);
            Toast.makeText(getSafeContext(), getString(R.string.toast_chance_await, timeFormat.format(currentTime)), Toast.LENGTH_SHORT).show();
        }
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_page_freebutton_click");
    }

    @Override
    public void onCoinsWon(int coins) {
        // A finished spin has nothing left to refund.
        spentCoins = 0;
        EventBus.getDefault().post("EVENT_GAME_END");
        // The value -1 is never incremented; onCashWon puts it back to 0.
        if (TurntableConfig.getInstance().getDollarFreezeSurplusCount() != -1) {
            TurntableConfig.getInstance().incrementDollarFreezeSurplusCount();
        }
        // Both branches report the win only when the dialog is dismissed, and then call
        // showButtonsAfterSpin, so the buttons come back after the dialog closes.
        if (AdTimer.shouldShowAd()) {
            MultipleCoinResultDialog coinDialog = MultipleCoinResultDialog.newInstance(getFragmentManager(), coins, "spin");
            coinDialog.setDismissListener(dialogInterface -> {
                if (mainCallback != null) {
                    // The multiplier is applied only when isRewarded() returns true. Otherwise
                    // the base coins are reported.
                    if (coinDialog.isRewarded()) {
                        mainCallback.onTaskCompleted(coins * coinDialog.getMultiple(), "lucky_spin");
                    } else {
                        mainCallback.onTaskCompleted(coins, "lucky_spin");
                    }
                }
                showButtonsAfterSpin();
            });
            coinDialog.show3();
        } else {
            CoinResultDialog coinResultDialog = CoinResultDialog.newInstance(getFragmentManager(), coins, "spin");
            coinResultDialog.setDismissListener(dialogInterface -> {
                if (mainCallback != null) {
                    mainCallback.onTaskCompleted(coins, "lucky_spin");
                }
                showButtonsAfterSpin();
            });
            coinResultDialog.show3();
        }
    }

    @Override
    public void onCashWon(float amount) {
        spentCoins = 0;
        // A cash result resets the counter that onCoinsWon increments.
        TurntableConfig.getInstance().setDollarFreezeSurplusCount(0);
        MoneyResultDialog moneyDialog = MoneyResultDialog.newInstance(getFragmentManager(), amount, "spin");
        moneyDialog.setDismissListener(dialogInterface -> {
            if (mainCallback != null) {
                // Cash is reported only when initAnimation() on the dialog returns true; the
                // buttons are restored either way.
                if (moneyDialog.initAnimation()) {
                    mainCallback.onCashEarned(amount, "lucky_spin");
                }
            }
            showButtonsAfterSpin();
        });
        moneyDialog.show3();
    }

    @Override
    public void onCoinsSpent(int coins) {
        // The charge is reported at once through onRewardClaimed and remembered for a possible
        // refund.
        spentCoins = coins;
        if (mainCallback != null) {
            mainCallback.onRewardClaimed(coins, "lucky spin");
        }
    }

    @Override
    public void onNetworkUnavailable() {
        // Only the coins of a paid spin whose result was lost go back.
        int refund = spentCoins;
        spentCoins = 0;
        NetworkDialog.newInstance(getFragmentManager()).setDismissListener(dialogInterface -> {
            if (mainCallback != null && refund > 0) {
                mainCallback.onItemSelected(refund);
            }
            showButtonsAfterSpin();
        }).show3();
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "spin_result_network_show");
    }

    private void showButtonsAfterSpin() {
        // A spin hides the play button; an offline tap with no spin finds it shown.
        boolean afterSpin = binding.btnPlay.getAlpha() == 0;
        updateSpinButton();
        // All four views fade back after a 2.5 s delay; EVENT_GAME_END is posted when the time
        // row's fade ends, repeating the one onCoinsWon posts earlier.
        binding.btnPlay.animate().alpha(1.0f).setStartDelay(2500L).start();
        binding.btnFree.animate().alpha(1.0f).setStartDelay(2500L).start();
        binding.clPlay.animate().alpha(1.0f).setStartDelay(2500L).start();
        binding.timeParent.animate().alpha(1.0f).setStartDelay(2500L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                EventBus.getDefault().post("EVENT_GAME_END");
            }
        }).start();
        int count = TurntableConfig.getInstance().getTodayCount();
        // Example: when today's count is 50 or 100 after a spin, now becomes the limit time and
        // three halving uses are granted, and refreshWaitingView then shows the one-hour panel.
        // Without afterSpin, an offline tap at a multiple of 50 would start the wait again.
        if (afterSpin && count > 0 && count % 50 == 0) {
            TurntableConfig.getInstance().setTodayLimitTime(TimeManager.getInstance().getCurrentTime());
            TurntableConfig.getInstance().setHalfTimeUsedCount(3);
        }
        refreshWaitingView();
    }

    private void refreshWaitingView() {
        // The daily reset runs first so that a limit time left over from an earlier day is handled
        // before the check below.
        TurntableConfig.getInstance().resetTodayIfNeeded();
        long lastMills = TurntableConfig.getInstance().getTodayLimitTime();
        long nowMills = TimeManager.getInstance().getCurrentTime();
        long temp = DateUtils.startOfDay(nowMills).getTime();
        // A limit time equal to the start of today is treated as no wait, and so is one more than
        // an hour old; either way the panel is removed.
        if (temp != lastMills && nowMills - lastMills < 3600000L) {
            if (waitingBinding == null) {
                waitingBinding = GoldenEggsWaitingBinding.inflate(getLayoutInflater());
                waitingBinding.btnFree.setOnClickListener(view -> onHalfVideoClick(view));
                waitingBinding.tvTitle.setText(R.string.spin_waiting_title);
            }
            // The panel is attached, and the show event sent, only when it is not already in the
            // container, so repeated refreshes do not add it twice.
            if (waitingBinding.getRoot().getParent() == null) {
                binding.waitingParent.addView(waitingBinding.getRoot());
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_waiting_show");
            }
            updateWaitingVisibility();
            startWaitingCountdown();
        } else {
            binding.waitingParent.removeAllViews();
        }
    }

    private void startWaitingCountdown() {
        // Removing before posting keeps a single self-reposting chain; calling this twice without
        // it would tick twice a second. startFreeCountdown does the same.
        handler.removeCallbacks(waitingCountdownTicker);
        handler.post(waitingCountdownTicker);
    }

    private void stopWaitingCountdown() {
        handler.removeCallbacks(waitingCountdownTicker);
    }

    private void startFreeCountdown() {
        handler.removeCallbacks(freeCountdownTicker);
        handler.post(freeCountdownTicker);
    }

    private void stopFreeCountdown() {
        handler.removeCallbacks(freeCountdownTicker);
    }

    private void onHalfVideoClick(View view) {
        if (!ApiClient.isNetworkAvailable(getSafeContext())) {
            onNetworkUnavailable();
            return;
        }
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_halvevideo_click");
        // A zero count of halving uses blocks the ad and only shows a toast; the count is granted
        // only in showButtonsAfterSpin.
        if (TurntableConfig.getInstance().getHalfTimeUsedCount() <= 0) {
            Toast.makeText(MoneyApplication.getAppContext(), R.string.golden_eggs_waiting_reduce_limit, Toast.LENGTH_SHORT).show();
            return;
        }
        // The loader hides the label and disables the button until one of the ad callbacks below
        // restores them.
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
            public void onAdShowResult(boolean success) {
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

            // The wait is shortened when the ad closes; whether the ad was watched to the end is
            // not checked here.
            @Override
            public void onAdClosed() {
                reduceWaitingTime();
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_halvevideo_success");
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

    private void reduceWaitingTime() {
        long start = TurntableConfig.getInstance().getTodayLimitTime();
        // Example: the limit starts at L and now is L+20 min, so 40 minutes remain; the start
        // moves to L-20 min, leaving 20 minutes.
        long diff = start + 3600000L - TimeManager.getInstance().getCurrentTime();
        // Halve the remaining wait by moving the start back
        if (diff > 0) {
            TurntableConfig.getInstance().setTodayLimitTime(start - (diff / 2));
        }
        // A use is taken even when the wait has already run out and nothing was shortened.
        TurntableConfig.getInstance().setHalfTimeUsedCount(TurntableConfig.getInstance().getHalfTimeUsedCount() - 1);
        updateWaitingVisibility();
    }

    private void updateWaitingVisibility() {
        if (waitingBinding == null) {
            return;
        }
        // At zero uses the halving button is hidden but keeps its space, because INVISIBLE is used
        // rather than GONE.
        if (TurntableConfig.getInstance().getHalfTimeUsedCount() <= 0) {
            waitingBinding.btnFree.setVisibility(View.INVISIBLE);
        } else {
            waitingBinding.btnFree.setVisibility(View.VISIBLE);
        }
    }

    private void playFreeSpinVideo() {
        // Without network the ad is not requested; the network dialog shows and the buttons are
        // restored when it closes.
        if (!ApiClient.isNetworkAvailable(getSafeContext())) {
            onNetworkUnavailable();
            return;
        }
        binding.tvFreeLeft.setVisibility(View.INVISIBLE);
        binding.tvFree.setVisibility(View.INVISIBLE);
        binding.avi.show();
        binding.avi.setVisibility(View.VISIBLE);
        binding.btnFree.setEnabled(false);
        AdManager.getInstance().showRewardAd(getActivity(), new AdEventListener() {
            @Override
            public void onAdLoaded() {
                binding.btnFree.setEnabled(true);
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.tvFreeLeft.setVisibility(View.VISIBLE);
                binding.tvFree.setVisibility(View.VISIBLE);
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_page_freebutton_videosuccess");
            }

            @Override
            public void onAdShowResult(boolean success) {
                binding.btnFree.setEnabled(true);
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.tvFreeLeft.setVisibility(View.VISIBLE);
                binding.tvFree.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdStarted() {
            }

            @Override
            public void onAdClicked() {
                binding.btnFree.setEnabled(true);
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.tvFreeLeft.setVisibility(View.VISIBLE);
                binding.tvFree.setVisibility(View.VISIBLE);
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_page_freebutton_videosuccess");
            }

            @Override
            public void onAdClosed() {
                // A free chance is used only after the ad closes. The boolean from startSpin is
                // ignored here, and the chance is spent either way.
                int newCount = TurntableConfig.getInstance().getFreeCount() - 1;
                TurntableConfig.getInstance().setFreeCount(newCount);
                spinWheel.startSpin(true);
                EventBus.getDefault().post("EVENT_GAME_RUNNING");
                // Without this, a clock stopped at three chances would pay out straight away: a
                // timestamp two hours old turns 2 chances back into 3. Restarting it makes the
                // next chance 30 minutes away.
                if (TimeManager.getInstance().getCurrentTime() - TurntableConfig.getInstance().getFreeChanceServerTime() >= 1800000L) {
                    TurntableConfig.getInstance().setFreeChanceServerTime(TimeManager.getInstance().getCurrentTime());
                }
                updateFreeSpinCount();
            }

            @Override
            public void onAdCompleted() {
                binding.btnFree.setEnabled(true);
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.tvFreeLeft.setVisibility(View.VISIBLE);
                binding.tvFree.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true uses up the back press, so the screen cannot be left while the wheel is
        // turning.
        if (spinWheel.isSpinning()) {
            return true;
        }
        return super.onBackPressedSupport();
    }
}
