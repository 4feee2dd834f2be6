/*
 * Shortcut that gives views the mode 1 press effect with a 2 dp per-side inset, 50 ms linear
 * animations each way, and a shared click listener.
 */
package clover.golden.redeem.rewards.match.tb.ui.effect;

import android.view.View;
import android.view.animation.LinearInterpolator;

public class TouchScales {


    public static void applyTo(View.OnClickListener listener, View... views) {
        TouchScaleHandler.group(views)
                .setMode(1, 2.0f)
                .setDownDuration(50)
                .setUpDuration(50)
                .setDownInterpolator(new LinearInterpolator())
                .setUpInterpolator(new LinearInterpolator())
                .setClickListener(listener);
    }

}
