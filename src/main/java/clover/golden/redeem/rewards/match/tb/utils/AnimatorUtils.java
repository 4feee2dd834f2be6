package clover.golden.redeem.rewards.match.tb.utils;

import android.animation.Animator;

public class AnimatorUtils {
    /**
     * Cancels the animator; null is ignored.
     */
    public static void cancel(Animator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }
}
