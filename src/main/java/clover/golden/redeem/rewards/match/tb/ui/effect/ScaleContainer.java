/*
 * A ConstraintLayout that gives press feedback: on touch-down it animates its own scaleX and
 * scaleY to 0.99 over 50 ms, and on release or cancel it animates them back to 1.0, both on a
 * linear curve. onTouchEvent picks the target scale and animateScale builds and starts the
 * animation. The running set is kept in a field so the next touch can halt it. The event is always
 * handed on to ConstraintLayout, so the scaling never consumes touches or blocks clicks.
 */
package clover.golden.redeem.rewards.match.tb.ui.effect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ScaleContainer extends ConstraintLayout {
    /**
     * Set started by the latest animateScale call; null until the first touch.
     */
    private AnimatorSet mAnimatorSet;//动画集
    public ScaleContainer(Context context) {
        this(context, null);
    }
    public ScaleContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ScaleContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                animateScale(this, 0.99f, 50, new LinearInterpolator());
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            // Release and cancel share one branch, so a gesture taken over by a parent still
            // returns the view to full size.
            case MotionEvent.ACTION_UP: {
                animateScale(this, 1.0f, 50, new LinearInterpolator());
                break;
            }
        }
        // Scaling is only a side effect; the return value comes from ConstraintLayout's own
        // handling.
        return super.onTouchEvent(event);
    }

    private void animateScale(final View v, float scale, long duration, TimeInterpolator interpolator) {
        // Halting the view's property animator and pausing the previous set leaves the current
        // scale in place. The new animators get only an end value, so they start from wherever the
        // last animation stopped.
        v.animate().cancel();
        if (mAnimatorSet != null) {
            mAnimatorSet.pause();
        }
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", scale);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", scale);
        animatorX.setInterpolator(interpolator);
        animatorX.setDuration(duration);
        animatorY.setInterpolator(interpolator);
        animatorY.setDuration(duration);
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(animatorX).with(animatorY);
        animatorX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The scaled view can draw outside its old bounds, so the parent is invalidated on
                // each frame to repaint that area.
                View container = (View) v.getParent();
                if (container != null) {
                    container.invalidate();
                }
            }
        });
        mAnimatorSet.start();
    }

}
