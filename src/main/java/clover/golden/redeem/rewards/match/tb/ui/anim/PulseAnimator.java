/*
 * Builds one AnimatorSet of endlessly repeating scale animations for up to two views. Callers set
 * its duration, then start, poll and cancel it.
 */
package clover.golden.redeem.rewards.match.tb.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A repeating scale "breathing" hint on a button, and on its card when one is given.
 */
public class PulseAnimator {
    private final AnimatorSet animatorSet = new AnimatorSet();

    public static PulseAnimator create(View target, View second) {
        PulseAnimator pulse = new PulseAnimator();
        List<Animator> animators = new ArrayList<>();
        // Null views are skipped, so with both null the set holds no animators.
        for (View view : new View[]{target, second}) {
            if (view == null) {
                continue;
            }
            for (String property : new String[]{"scaleX", "scaleY"}) {
                // Each cycle grows the view by 10% and back, repeating until cancel.
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, 1f, 1.1f, 1f);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animators.add(animator);
            }
        }
        pulse.animatorSet.playTogether(animators);
        return pulse;
    }

    public PulseAnimator setDuration(long duration) {
        // Applies the duration to each child animation, so it is the length of one 1 to 1.1 to 1
        // cycle.
        animatorSet.setDuration(duration);
        return this;
    }

    public void start() {
        animatorSet.start();
    }

    public boolean isRunning() {
        return animatorSet.isRunning();
    }

    public void cancel() {
        animatorSet.cancel();
    }
}
