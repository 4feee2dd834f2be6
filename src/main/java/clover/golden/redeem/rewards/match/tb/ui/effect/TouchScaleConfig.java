/*
 * Fluent setters shared by a single touch-scale handler and by a group of them; each returns the
 * config so calls can be chained.
 */
package clover.golden.redeem.rewards.match.tb.ui.effect;

import android.animation.TimeInterpolator;
import android.view.View;

public interface TouchScaleConfig {

    TouchScaleConfig setDownDuration(long duration);

    TouchScaleConfig setDownInterpolator(TimeInterpolator interpolator);

    TouchScaleConfig setClickListener(View.OnClickListener listener);

    TouchScaleConfig setUpDuration(long duration);

    TouchScaleConfig setUpInterpolator(TimeInterpolator interpolator);
}
