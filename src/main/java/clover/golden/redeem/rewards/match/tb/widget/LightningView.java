/*
 * Draws a diagonal white gradient band over the whole view and moves it by animating offset from
 * -1 to 2 view widths, redrawing on every update. stopAnimation cancels the animator and sets
 * offset back to -1, the idle value at which onDraw draws nothing.
 */
package clover.golden.redeem.rewards.match.tb.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A band of light that sweeps across the view it covers, a given number of times.
 */
public class LightningView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float offset = -1f;

    public LightningView(Context context) {
        this(context, null);
    }

    public LightningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnimation(int times, long durationMs) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(-1f, 2f);
        animator.setDuration(durationMs);
        // The repeat count is the number of extra runs, so times 3 gives 3 sweeps; times 0 gives
        // -1, which ValueAnimator treats as INFINITE.
        animator.setRepeatCount(times - 1);
        animator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        offset = -1f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        // Nothing is drawn before layout or while idle, that is before playAnimation or after
        // stopAnimation.
        if (width == 0 || offset <= -1f) return;
        // Example: width 300 and offset 0.5 start the gradient at x 150 and end it at x 250,
        // brightest in the middle; CLAMP keeps the transparent end color outside the band.
        float start = offset * width;
        paint.setShader(new LinearGradient(start, 0, start + width / 3f, getHeight(),
                new int[]{0x00FFFFFF, 0x99FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, getHeight(), paint);
    }
}
