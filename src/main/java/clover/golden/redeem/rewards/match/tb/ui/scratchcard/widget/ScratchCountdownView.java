/*
 * Shows the wait before new scratch cards: a CountDownTimer fills hour, minute and second fields,
 * and a button plays a rewarded ad, limited to three uses tracked as ScratchCardManager's extra
 * count. startCountdown must be called to start the timer and to refresh the button label. onClick
 * runs the ad flow, restores the button as ad callbacks arrive, and on close posts NewCardsEvent
 * and raises the count. The timer is cancelled on restart and on detach.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.ScratchCardManager;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.event.NewCardsEvent;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;

import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

public class ScratchCountdownView extends FrameLayout implements View.OnClickListener {
    private TextView hourText, minuteText, secondText;
    private View timeButton;
    private TextView timeButtonText;
    private AVLoadingIndicatorView loadingIndicator;

    private CountDownTimer timer;
    /**
     * Replaced on each startCountdown call, even when no timer gets started.
     */
    private CountdownFinishListener finishListener;

    public ScratchCountdownView(Context context) {
        this(context, null);
    }

    public ScratchCountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.scratch_count_down_view, this);
        hourText = findViewById(R.id.time_hour);
        minuteText = findViewById(R.id.time_minute);
        secondText = findViewById(R.id.time_second);
        timeButton = findViewById(R.id.time_btn);
        timeButtonText = findViewById(R.id.time_btn_txt);
        loadingIndicator = findViewById(R.id.avi);
        timeButton.setOnClickListener(this);
    }

    public void startCountdown(long drawTime, long schedule, long now, CountdownFinishListener listener) {
        // Cancelling the old timer first stops two timers from writing to the same fields.
        if (timer != null) {
            timer.cancel();
        }
        // Remaining time is the schedule minus the time elapsed since drawTime. Example: drawTime
        // 1000, now 601000 and schedule 3600000 give an elapsed 600000 and a duration of 3000000
        // ms, which is 50 minutes.
        long duration = schedule - (now - drawTime);
        finishListener = listener;
        // With a duration of zero or less no timer starts, the fields keep their old text and the
        // listener is not called.
        if (duration > 0) {
            timer = new CountDownTimer(duration, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, split by DateUtils into hour, minute and second parts
                    // and padded to two digits.
                    long timeCount = millisUntilFinished / 1000;
                    int hour = DateUtils.hourOfDay(timeCount);
                    int minute = DateUtils.minuteOfHour(timeCount);
                    int second = DateUtils.secondOfMinute(timeCount);
                    hourText.setText(DateUtils.padTwoDigits("" + hour));
                    minuteText.setText(DateUtils.padTwoDigits("" + minute));
                    secondText.setText(DateUtils.padTwoDigits("" + second));
                }

                @Override
                public void onFinish() {
                    if (finishListener != null) {
                        finishListener.onFinished();
                    }
                }
            };
            timer.start();
        }
        int count = ScratchCardManager.getInstance().getExtraCount();
        // Once three extra rounds are used, the button is hidden; it only reappears if the view is
        // recreated, since nothing here shows it again.
        if (count >= 3) {
            timeButtonText.setVisibility(GONE);
            timeButton.setVisibility(GONE);
        } else {
            // The label shows the uses left out of three. Example: count 1 gives "2/3".
            timeButtonText.setText(getContext().getString(R.string.time_btn_txt, (3 - count) + "/3"));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks and the finish callback once the view is detached.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.time_btn) {
            // A visible indicator means an ad request is already in progress, so repeated taps are
            // ignored.
            if (loadingIndicator.getVisibility() == VISIBLE) {
                return;
            }
            loadingIndicator.setVisibility(VISIBLE);
            loadingIndicator.show();
            timeButtonText.setVisibility(GONE);
            // The context must be an AppCompatActivity, or the cast throws.
            AdManager.getInstance().showRewardAd(((AppCompatActivity) getContext()), new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    // Each callback except onAdStarted hides the indicator and shows the label
                    // again, so the button returns to its idle state whichever way the ad ends.
                    loadingIndicator.hide();
                    loadingIndicator.setVisibility(GONE);
                    timeButtonText.setVisibility(VISIBLE);
                }

                @Override
                public void onAdShowResult(boolean success) {
                    loadingIndicator.hide();
                    loadingIndicator.setVisibility(GONE);
                    timeButtonText.setVisibility(VISIBLE);
                }

                @Override
                public void onAdStarted() {

                }

                @Override
                public void onAdClicked() {
                    loadingIndicator.hide();
                    loadingIndicator.setVisibility(GONE);
                    timeButtonText.setVisibility(VISIBLE);
                }

                @Override
                public void onAdCompleted() {
                    loadingIndicator.hide();
                    loadingIndicator.setVisibility(GONE);
                    timeButtonText.setVisibility(VISIBLE);

                }

                @Override
                public void onAdClosed() {
                    loadingIndicator.hide();
                    loadingIndicator.setVisibility(GONE);
                    timeButtonText.setVisibility(VISIBLE);
                    // Closing posts NewCardsEvent and raises the extra count whether or not the ad
                    // was completed; the button label updates only on the next startCountdown
                    // call.
                    EventBus.getDefault().post(new NewCardsEvent());
                    //如果奖励看完 需要记录点击
                    int count = ScratchCardManager.getInstance().getExtraCount();
                    count++;
                    ScratchCardManager.getInstance().setExtraCount(count);
                }
            });
            // Logged on each tap that passes the in-progress guard.
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_waitingpage_video_click");

        }
    }

    /**
     * Called from the timer's onFinish when a started countdown runs out.
     */
    public interface CountdownFinishListener {
        void onFinished();
    }
}
