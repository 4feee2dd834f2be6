package clover.golden.redeem.rewards.match.tb.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * A pager scroller whose page switch always takes the same time, however far it scrolls.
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
