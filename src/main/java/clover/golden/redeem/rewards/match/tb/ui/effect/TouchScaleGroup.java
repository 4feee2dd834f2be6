/*
 * Applies one touch-scale setup to several views at once. The constructor attaches a
 * TouchScaleHandler to each view, and every setter forwards its value to all handlers and returns
 * the group for chaining.
 */
package clover.golden.redeem.rewards.match.tb.ui.effect;

import android.animation.TimeInterpolator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TouchScaleGroup implements TouchScaleConfig
{
    /**
     * One handler per view passed to the constructor, in the same order.
     */
    private final List<TouchScaleHandler> targets = new ArrayList<>();

    TouchScaleGroup(View... targets)
    {
        for (View target : targets)
        {
            TouchScaleHandler handler = TouchScaleHandler.attach(target);
            // Null installs the built-in scaling touch listener, the same one attach has already
            // set.
            handler.setTouchListener(null);
            this.targets.add(handler);
        }
    }

    /**
     * Returns the interface type, so later calls in a chain are limited to TouchScaleConfig
     * methods.
     */
    public TouchScaleConfig setMode(int mode, float scale)
    {
        for (TouchScaleHandler target : targets)
        {
            target.setMode(mode, scale);
        }
        return this;
    }

    @Override
    public TouchScaleGroup setDownDuration(long duration)
    {
        for (TouchScaleHandler target : targets)
        {
            target.setDownDuration(duration);
        }
        return this;
    }

    @Override
    public TouchScaleGroup setUpDuration(long duration)
    {
        for (TouchScaleHandler target : targets)
        {
            target.setUpDuration(duration);
        }
        return this;
    }

    @Override
    public TouchScaleGroup setDownInterpolator(TimeInterpolator interpolator)
    {
        for (TouchScaleHandler target : targets)
        {
            target.setDownInterpolator(interpolator);
        }
        return this;
    }

    @Override
    public TouchScaleGroup setUpInterpolator(TimeInterpolator interpolator)
    {
        for (TouchScaleHandler target : targets)
        {
            target.setUpInterpolator(interpolator);
        }
        return this;
    }

    @Override
    public TouchScaleGroup setClickListener(View.OnClickListener listener)
    {
        for (TouchScaleHandler target : targets)
        {
            // A null listener is skipped, so any click listener already on the views stays in
            // place.
            if (listener != null)
            {
                target.setClickListener(listener);
            }
        }
        return this;
    }
}
