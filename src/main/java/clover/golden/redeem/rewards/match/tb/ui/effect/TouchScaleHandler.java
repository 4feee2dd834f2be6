/*
 * Adds press-to-shrink feedback to one view. attach holds the view weakly, marks it clickable and
 * installs a touch listener. On touch-down that listener animates scaleX and scaleY to the press
 * scale, and on up or cancel it animates them back to the view's scale at attach time. Mode 0
 * presses to the fixed factor downScale; mode 1 computes a factor that trims a set number of dp
 * from each end of the longer side. The listener returns false, so the view's own touch handling
 * and click listener still run.
 */
package clover.golden.redeem.rewards.match.tb.ui.effect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.ref.WeakReference;

public class TouchScaleHandler implements TouchScaleConfig {

    public static final AccelerateDecelerateInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    private WeakReference<View> targetRef;
    /**
     * scaleX captured at construction; every release animation returns to it.
     */
    private final float originalScale;
    /**
     * 0 uses downScale as the press factor; 1 uses upScale as a dp inset for computeScale.
     * setScale writes to whichever of the two the current mode selects.
     */
    private int mode = 0;
    private float downScale = 0.9f;
    /**
     * Read only in mode 1, where it is a per-side inset in dp handed to computeScale.
     */
    private float upScale = 2.0f;
    private long downDuration = 50;
    private long upDuration = 50;
    private TimeInterpolator downInterpolator = DEFAULT_INTERPOLATOR;
    private TimeInterpolator upInterpolator = DEFAULT_INTERPOLATOR;
    private AnimatorSet mAnimatorSet;//动画集

    public static TouchScaleHandler attach(View target) {
        TouchScaleHandler handler = new TouchScaleHandler(target);
        handler.setTouchListener(null);
        return handler;
    }

    public static TouchScaleGroup group(View... targets) {
        return new TouchScaleGroup(targets);
    }

    private TouchScaleHandler(View target) {
        targetRef = new WeakReference<>(target);
        // The touch listener scales only clickable views. Being clickable also lets the view's own
        // onTouchEvent deliver clicks after the listener returns false.
        targetRef.get().setClickable(true);
        originalScale = target.getScaleX();
    }

    /**
     * Call setMode first, because the value lands in the field of whichever mode is current; for
     * any mode other than 0 or 1 it is dropped.
     */
    public TouchScaleConfig setScale(float scale) {
        if (mode == 0) {
            downScale = scale;
        } else if (mode == 1) {
            upScale = scale;
        }
        return this;
    }

    public TouchScaleConfig setMode(int mode, float scale) {
        this.mode = mode;
        setScale(scale);
        return this;
    }

    @Override
    public TouchScaleConfig setDownDuration(long duration) {
        downDuration = duration;
        return this;
    }

    @Override
    public TouchScaleConfig setUpDuration(long duration) {
        upDuration = duration;
        return this;
    }

    @Override
    public TouchScaleConfig setDownInterpolator(TimeInterpolator interpolator) {
        downInterpolator = interpolator;
        return this;
    }

    @Override
    public TouchScaleConfig setUpInterpolator(TimeInterpolator interpolator) {
        upInterpolator = interpolator;
        return this;
    }

    @Override
    public TouchScaleConfig setClickListener(View.OnClickListener listener) {
        if (targetRef.get() != null) {
            targetRef.get().setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Null installs the scaling listener. A non-null listener replaces it outright, receives the
     * target view, and no scaling happens.
     */
    public TouchScaleConfig setTouchListener(View.OnTouchListener listener) {
        if (targetRef.get() != null) {
            if (listener == null) {
                targetRef.get().setOnTouchListener(new View.OnTouchListener() {
                    Rect bound;
                    boolean pressed;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (v.isClickable()) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN: {
                                    pressed = false;
                                    bound = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                                    applyScale(v, mode, downScale, upScale, downDuration, downInterpolator, event.getAction());
                                    break;
                                }
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP: {
                                    // normalScale 0 makes computeScale return originalScale in
                                    // mode 1, so both modes end at the attach-time scale.
                                    applyScale(v, mode, originalScale, 0, upDuration, upInterpolator, event.getAction());
                                    break;
                                }
                            }
                        }
                        // Returning false leaves the event unconsumed, so the view's onTouchEvent
                        // still runs and fires the click listener.
                        return false;
                    }

                });
            } else {
                targetRef.get().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return listener.onTouch(targetRef.get(), event);
                    }
                });
            }
        }
        return this;
    }

    /**
     * In mode 1 the target comes from normalScale instead of targetScale. On down normalScale is
     * upScale, which yields a shrink factor; on up it is 0, which yields originalScale.
     */
    private void applyScale(View view, int mode, float targetScale, float normalScale, long duration, TimeInterpolator interpolator, int status) {
        float s = targetScale;
        if (mode == 1) {
            s = computeScale(normalScale);
        }
        animateScale(view, s, duration, interpolator);
    }

    private void animateScale(final View v, float scale, long duration, TimeInterpolator interpolator) {
        // Stopping the property animator and pausing the prior set means a quick release reverses
        // a press from its current point rather than jumping.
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
        // The parent is invalidated on each frame so the scaled view is redrawn cleanly inside its
        // container.
        animatorX.addUpdateListener(animation -> {
            View container = (View) v.getParent();
            if (container != null) {
                container.invalidate();
            }
        });
        mAnimatorSet.start();
    }


    /**
     * maxOffset 每边向内收缩的距离（dp）
     */
    private float computeScale(float maxOffset) {
        // Uniform scale that takes 2×offset off the longer side. Example: 300×100 px, 2 dp at
        // density 3 gives 6 px, so the scale is (300−12)/300 = 0.96. An offset of
        // half the side or more gives 1.0, meaning no shrink.
        if (maxOffset <= 0) return originalScale;
        // offset is in pixels for the current density. If the view has not been measured, both
        // sizes are 0, the height branch runs and 2*offset >= 0 returns 1.0, so there is no
        // shrink.
        float offset = dpToPx(maxOffset);
        // A square view takes the height branch. Both axes share one factor, so the shorter side
        // loses fewer pixels.
        if (getTargetWidth() > getTargetHeight()) {
            if (2 * offset >= getTargetWidth()) {
                return 1.0f;
            }
            return (getTargetWidth() - 2 * offset) / getTargetWidth();
        } else {
            if (2 * offset >= getTargetHeight()) {
                return 1.0f;
            }
            return (getTargetHeight() - 2 * offset) / getTargetHeight();
        }
    }

    private int getTargetHeight() {
        return targetRef.get().getMeasuredHeight();
    }

    private int getTargetWidth() {
        return targetRef.get().getMeasuredWidth();
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, targetRef.get().getResources().getDisplayMetrics());
    }


}
