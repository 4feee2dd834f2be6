package clover.golden.redeem.rewards.match.tb.utils;

import android.animation.Animator;

public class AnimatorUtils {

    /**
     * Cancels an animator that may not have been created yet.
     */
    public static void cancel(Animator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }
}
