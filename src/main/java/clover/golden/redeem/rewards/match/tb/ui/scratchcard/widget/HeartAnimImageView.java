/*
 * An ImageView that can run an endless bounce-and-pulse loop. It tracks whether it is attached to
 * a window, and each loop step checks that flag before starting. playHeartAnim posts the first
 * step, and each step schedules the next with the opposite scale direction when its animators end.
 * Detaching therefore stops the loop at the next step rather than at once.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class HeartAnimImageView extends AppCompatImageView {

    /**
     * Set and cleared by the attach and detach callbacks, and read only by the loop to decide
     * whether to continue.
     */
    private boolean attached;

    public HeartAnimImageView(Context context) {
        super(context);
    }

    public HeartAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartAnimImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        attached = false;
    }

    public void playHeartAnim() {
        // Posting defers the first step to the view's message queue, so the attached check runs
        // after the current bind pass rather than during it.
        post(() -> {
            playHeartAnimation(true);
        });
    }

    // Bounces and scales the view, then repeats with the opposite scale for as long as it stays attached
    private void playHeartAnimation(final boolean enlarge) {
        if (!attached)
            return;

        AnimatorSet animatorSet = new AnimatorSet();

        // Translation rises to 15 px and back to 0, in 150 ms when enlarging and 300 ms when
        // shrinking.
        ValueAnimator transformAnim = ValueAnimator.ofFloat(0, 15, 0);
        transformAnim.setDuration(enlarge ? 150 : 300);
        transformAnim.addUpdateListener(animation -> {
            setTranslationY((float) animation.getAnimatedValue());
        });

        // Either grows 1.0 to 1.2 or shrinks 1.2 to 1.0 over 600 ms. Because playTogether ends
        // with the longest child, each step lasts 600 ms.
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(enlarge ? new float[]{1.0f, 1.2f} : new float[]{1.2f, 1.0f});
        scaleAnim.setDuration(600);
        scaleAnim.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            setScaleX(scale);
            setScaleY(scale);
        });

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // After a grow step it waits 50 ms before shrinking, and after a shrink it
                // restarts at once, so one full cycle takes about 1250 ms.
                postDelayed(() -> playHeartAnimation(!enlarge), enlarge ? 50 : 0);
            }
        });
        animatorSet.playTogether(transformAnim, scaleAnim);
        animatorSet.start();
    }
}
