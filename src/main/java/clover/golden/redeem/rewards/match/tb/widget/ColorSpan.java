package clover.golden.redeem.rewards.match.tb.widget;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * Draws a drawable resource in place of the spanned text.
 */
public class ColorSpan extends ImageSpan {
    public ColorSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }
}
