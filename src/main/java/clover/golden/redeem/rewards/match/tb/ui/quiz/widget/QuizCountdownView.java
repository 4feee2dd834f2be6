/*
 * Shows the wait before the next quiz round as a live hh:mm:ss countdown, and offers a rewarded
 * video that halves the wait. startCountdown stores the finish listener, and startTimer works out
 * the remaining time from the last-limit time and interval held in QuizManager and the clock in
 * TimeManager. Because of this, each restart recomputes from stored state instead of from the old
 * timer. A closed ad updates that stored time and calls startTimer again, and attach and detach
 * cancel and rebuild the timer the same way. The view must sit in a QuizActivity, because the
 * click path casts its context to one.
 */
package clover.golden.redeem.rewards.match.tb.ui.quiz.widget;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.ads.mopub.util.AdDialogUtils;
import clover.golden.redeem.rewards.match.tb.binding.QuizCountdownBinding;
import clover.golden.redeem.rewards.match.tb.network.ApiClient;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.quiz.QuizActivity;
import clover.golden.redeem.rewards.match.tb.ui.quiz.QuizManager;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;

public class QuizCountdownView extends FrameLayout implements View.OnClickListener {
    /**
     * Null until the first positive wait. onAttachedToWindow treats a non-null timer as the sign
     * that a countdown was started before.
     */
    private CountDownTimer timer;
    private QuizCountdownBinding binding;

    public QuizCountdownView(Context context) {
        this(context, null);
    }

    public QuizCountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizCountdownBinding.inflate(LayoutInflater.from(context), this, true);
        binding.btnImg.setOnClickListener(this);
        setClickable(true);
    }

    /**
     * Called when the timer runs out. It is kept so that restarts after detach or after halving
     * reuse it.
     */
    private OnFinishListener finishListener;

    public void startCountdown(OnFinishListener finishListener) {
        this.finishListener = finishListener;
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_waiting_show");
        startTimer();
    }

    private void startTimer() {
        long lastQuizTime = QuizManager.getLastLimitTime();
        long interval = QuizManager.getLimitInterval();
        long currentTime = TimeManager.getInstance().getCurrentTime();
        // Cancel any running timer first, so a restart never leaves two timers writing to the same
        // text.
        if (timer != null) {
            timer.cancel();
        }
        // After three halvings the video button and its text are hidden. Below that the button is
        // offered again; in both cases avi is hidden.
        if (QuizManager.getQuizHalfCount() >= 3) {
            binding.btnImg.setVisibility(GONE);
            binding.btnTxt.setVisibility(GONE);
            binding.avi.setVisibility(GONE);
        } else {
            binding.btnImg.setVisibility(VISIBLE);
            binding.btnTxt.setVisibility(VISIBLE);
            binding.avi.setVisibility(GONE);
        }
        // Remaining wait in milliseconds. For example, interval 3,600,000, last time 0 and now
        // 600,000 give 3,000,000 (50 minutes). When the result is zero or negative, no timer is
        // created and the listener is not called from here.
        long offset = interval - (currentTime - lastQuizTime);
        if (offset > 0) {
            // Fill the text right away, so it is correct before the timer's first tick.
            setTime(offset);
            // Ticks every second with the milliseconds left, which setTime renders.
            timer = new CountDownTimer(offset, 1000) {
                @Override
                public void onTick(long l) {
                    setTime(l);
                }

                @Override
                public void onFinish() {
                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                }
            };
            timer.start();
        }
    }

    // Shows the remaining time as hh:mm:ss
    private void setTime(long diff) {
        // Integer division drops the leftover milliseconds, so 1,999 ms shows as 1 second.
        long remainTime = diff / 1000;
        int hours = DateUtils.hourOfDay(remainTime);
        int minutes = DateUtils.minuteOfHour(remainTime);
        int seconds = DateUtils.secondOfMinute(remainTime);
        binding.timeTxt.setText(DateUtils.padTwoDigits(hours + "") + ":" + DateUtils.padTwoDigits(minutes + "")
                + ":" + DateUtils.padTwoDigits(seconds + ""));
    }

    public interface OnFinishListener {
        void onFinish();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resume a countdown that was stopped when the view was detached.
        if (timer != null && finishListener != null) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only cancel here. The timer reference stays, so onAttachedToWindow knows to rebuild the
        // countdown from stored state.
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_img) {
            // Clicks are ignored once three halvings are used, matching the hidden button in
            // startTimer.
            if (QuizManager.getQuizHalfCount() < 3) {
                showHalveVideo();
            }
        }
    }

    private void showHalveVideo() {
        // A visible avi means a request is already running, so repeated taps do nothing.
        if (binding.avi.getVisibility() == VISIBLE) {
            return;
        }
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_halvevideo_click");
        binding.avi.setVisibility(VISIBLE);
        binding.avi.show();
        binding.btnTxt.setVisibility(GONE);
        // Restores the button after the offline dialog; the ad callbacks below repeat the same
        // three steps.
        Runnable completedRunnable = () -> {
            binding.avi.setVisibility(GONE);
            binding.avi.hide();
            binding.btnTxt.setVisibility(VISIBLE);
        };
        QuizActivity activity = (QuizActivity) getContext();
        // When offline, show the dialog and never request an ad.
        if (!ApiClient.isNetworkAvailable(MoneyApplication.getAppContext())) {
            AdDialogUtils.showDialog(completedRunnable, activity);
            return;
        }
        AdManager.getInstance()
                .showRewardAd((Activity) getContext(), new AdEventListener() {
                    @Override
                    public void onAdLoaded() {
                        binding.avi.setVisibility(GONE);
                        binding.avi.hide();
                        binding.btnTxt.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAdStarted() {

                    }

                    @Override
                    public void onAdShowResult(boolean success) {
                        binding.avi.setVisibility(GONE);
                        binding.avi.hide();
                        binding.btnTxt.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAdClicked() {
                        binding.avi.setVisibility(GONE);
                        binding.avi.hide();
                        binding.btnTxt.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAdClosed() {
                        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                                "quiz_halvevideo_success");
                        binding.avi.setVisibility(GONE);
                        binding.avi.hide();
                        binding.btnTxt.setVisibility(VISIBLE);

                        // The wait is recomputed here instead of taken from the timer, because
                        // time has passed while the ad played.
                        long lastQuizTime = QuizManager.getLastLimitTime();
                        long interval = QuizManager.getLimitInterval();
                        long currentTime = TimeManager.getInstance().getCurrentTime();
                        long timeDiff = currentTime - lastQuizTime;
                        // Halve the remaining waiting time
                        if (timeDiff < interval) {
                            // Example: interval 3,600,000 with 600,000 elapsed leaves 3,000,000,
                            // so 1,500,000 is passed on. startTimer then rebuilds the countdown
                            // from whatever last time QuizManager now holds. If the wait has
                            // already run out, nothing is counted or changed.
                            QuizManager.increaseQuizHalfCount();
                            QuizManager.reduceLastLimitTime((interval - timeDiff) / 2);
                            startTimer();
                        }
                    }

                    @Override
                    public void onAdCompleted() {
                        binding.avi.setVisibility(GONE);
                        binding.avi.hide();
                        binding.btnTxt.setVisibility(VISIBLE);
                    }
                });
    }
}
