package clover.golden.redeem.rewards.match.tb.widget;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * Puts a drawable in the text in place of the spanned characters, with the given vertical
 * alignment.
 */
public class ColorSpan extends ImageSpan {

    public ColorSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }
}
