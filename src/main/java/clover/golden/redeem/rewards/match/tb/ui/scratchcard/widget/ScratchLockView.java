/*
 * Implements a lock overlay for a scratch card, with a pulsing unlock button and a skip button.
 * setScratchImageView takes the scratch view's drawing cache, rounds its corners through Glide and
 * sets it as this view's background. Unlock shows a rewarded ad, restores the button on the
 * listener callbacks and posts RevealCardsEvent on EventBus from onAdClosed. Skip opens one reused
 * ScratchSkipDialog. Each action logs a named event through StatisticalManager, and the context is
 * cast to an Activity, so the view must be hosted by an AppCompatActivity.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.event.RevealCardsEvent;
import clover.golden.redeem.rewards.match.tb.utils.AnimatorUtils;
import clover.golden.redeem.rewards.match.tb.utils.transform.RoundedCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.wang.avi.AVLoadingIndicatorView;

public class ScratchLockView extends FrameLayout implements View.OnClickListener {
    private View btnBackground;
    private View skipBackground;
    private TextView btnText;
    private AVLoadingIndicatorView loadingView;
    private ValueAnimator pulseAnimator;
    private ScratchSkipDialog dialog;
    private ScratchImageView scratchView;

    public ScratchLockView(Context context) {
        this(context, null);
    }

    public ScratchLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Exact float comparison: any scale other than 0.84F selects the small layout.
        View.inflate(context, ScratchCardPageView.cardScale == 0.84F ? R.layout.scratch_lock_view : R.layout.scratch_lock_small_view, this);
        btnBackground = findViewById(R.id.lock_btn_bg);
        skipBackground = findViewById(R.id.lock_skip_bg);
        btnText = findViewById(R.id.btn_txt);
        loadingView = findViewById(R.id.avi);
        btnBackground.setOnClickListener(this);
        skipBackground.setOnClickListener(this);
    }

    /**
     * The bitmap is skipped when null or recycled, and when the activity is destroyed, so Glide
     * never starts a load there. The result is sized to this view's current width and height and
     * is applied asynchronously.
     */
    public void setScratchImageView(ScratchImageView scratchView) {
        this.scratchView = scratchView;
        this.scratchView.setDrawingCacheEnabled(true);
        Bitmap bitmap = this.scratchView.getDrawingCache();
        if (bitmap != null && !bitmap.isRecycled() && !((Activity) getContext()).isDestroyed()) {
            Glide.with(this)
                    .load(bitmap)
                    .apply(new RequestOptions().transform(new RoundedCornersTransform(10)).override(getWidth(), getHeight()).priority(Priority.IMMEDIATE))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            setBackground(resource);
                        }
                    });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pulse repeats forever, so it must be stopped here or it keeps running after the view
        // is gone.
        AnimatorUtils.cancel(pulseAnimator);
    }

    /**
     * Cancels any running pulse first so repeated calls do not stack animators. Each linear
     * one-second cycle scales the button background, the text and the spinner from 1.0 to 1.1 and
     * back together.
     */
    public void startPulse() {
        AnimatorUtils.cancel(pulseAnimator);
        pulseAnimator = ValueAnimator.ofFloat(1.0F, 1.1F, 1.0F);
        pulseAnimator.setDuration(1000L);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
        pulseAnimator.setInterpolator(new LinearInterpolator());
        pulseAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            btnBackground.setScaleX(value);
            btnBackground.setScaleY(value);
            btnText.setScaleX(value);
            btnText.setScaleY(value);
            loadingView.setScaleX(value);
            loadingView.setScaleY(value);
        });
        pulseAnimator.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lock_btn_bg) {
            // A visible spinner means an ad request is in flight, so repeated taps are ignored
            // until a callback hides it.
            if (loadingView.getVisibility() == VISIBLE) {
                return;
            }
            loadingView.setVisibility(VISIBLE);
            loadingView.show();
            btnText.setVisibility(GONE);
            // Every outcome except onAdStarted restores the button. RevealCardsEvent is created
            // only when the reward is granted.
            AdManager.getInstance().showRewardAd(((AppCompatActivity) getContext()), new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    loadingView.hide();
                    loadingView.setVisibility(GONE);
                    btnText.setVisibility(VISIBLE);
                }

                @Override
                public void onAdCompleted() {
                    loadingView.hide();
                    loadingView.setVisibility(GONE);
                    btnText.setVisibility(VISIBLE);
                }

                @Override
                public void onAdShowResult(boolean success) {
                    loadingView.hide();
                    loadingView.setVisibility(GONE);
                    btnText.setVisibility(VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RevealCardsEvent());
                    loadingView.hide();
                    loadingView.setVisibility(GONE);
                    btnText.setVisibility(VISIBLE);
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_lockpage_video_success");
                }

                @Override
                public void onAdStarted() {
                }

                @Override
                public void onAdClicked() {
                    loadingView.hide();
                    loadingView.setVisibility(GONE);
                    btnText.setVisibility(VISIBLE);
                }
            });
            // Logged on every tap that starts a request, whatever the ad outcome.
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_lockpage_video_click");

        } else if (v.getId() == R.id.lock_skip_bg) {
            // Created lazily and kept, and the isShowing check prevents the same dialog being
            // shown twice.
            if (dialog == null) {
                dialog = ScratchSkipDialog.newInstance(((AppCompatActivity) getContext()).getSupportFragmentManager());
            }
            if (!dialog.isShowing()) {
                dialog.showDialog();
            }
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_lockpage_skip_click");
        }
    }
}
