/*
 * Shakes a view sideways by 8 density-independent pixels. The constructor turns that distance into
 * screen pixels once, and shake starts the translation.
 */
package clover.golden.redeem.rewards.match.tb.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Shakes a view sideways, for an input the user has to enter again.
 */
public class ShakeHelper {
    private final float distance;

    public ShakeHelper(Context context) {
        // Density scales the distance, e.g. 16 px at density 2.
        distance = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void shake(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, distance, 0, 0);
        animation.setDuration(500);
        // The cycle runs four back-and-forth swings between -distance and +distance in 500 ms and
        // ends at rest.
        animation.setInterpolator(new CycleInterpolator(4));
        view.startAnimation(animation);
    }
}
