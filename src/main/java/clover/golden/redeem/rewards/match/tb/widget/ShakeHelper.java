package clover.golden.redeem.rewards.match.tb.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;

/**
 * Shakes a view from side to side, as after a wrong input.
 */
public class ShakeHelper {
    private final float distance;

    public ShakeHelper(Context context) {
        distance = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void shake(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, distance);
        animator.setInterpolator(new CycleInterpolator(4));
        animator.setDuration(500L);
        animator.start();
    }
}
