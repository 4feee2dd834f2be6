package clover.golden.redeem.rewards.match.tb.widget;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * Draws an image resource in place of the text it spans, aligned as given
 * (ImageSpan.ALIGN_BOTTOM or ALIGN_BASELINE).
 */
public class ColorSpan extends ImageSpan {
    public ColorSpan(Context context, int drawableRes, int verticalAlignment) {
        super(context, drawableRes, verticalAlignment);
    }
}
