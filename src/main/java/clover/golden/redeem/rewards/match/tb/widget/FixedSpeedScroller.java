package clover.golden.redeem.rewards.match.tb.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller whose every scroll takes the same time, set into a ViewPager so its page switch runs at
 * a fixed speed.
 */
public class FixedSpeedScroller extends Scroller {
    private static final int DURATION = 600;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
