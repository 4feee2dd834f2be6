package clover.golden.redeem.rewards.match.tb.ui.quiz.widget;

import android.content.Context;
import android.util.AttributeSet;

import clover.golden.redeem.rewards.match.tb.widget.NoScrollViewPager;

/**
 * The question pager: pages change only from code, at once, never by a swipe.
 */
public class NoAnimationViewPager extends NoScrollViewPager {

    public NoAnimationViewPager(Context context) {
        super(context);
    }

    public NoAnimationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
