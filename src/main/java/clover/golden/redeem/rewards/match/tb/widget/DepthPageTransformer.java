package clover.golden.redeem.rewards.match.tb.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The leaving page slides out to the left while the next page rises from behind it: it fades in
 * and grows from three quarters to full size in place.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75F;

    @Override
    public void transformPage(View page, float position) {
        if (position <= 0 || position > 1) {
            // Current or left page, or off screen: drawn as laid out.
            page.setAlpha(position < -1 || position > 1 ? 0 : 1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
            return;
        }
        page.setAlpha(1 - position);
        // Cancels the pager's own slide, so the page stays where it is while it grows.
        page.setTranslationX(page.getWidth() * -position);
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
