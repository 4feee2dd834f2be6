package clover.golden.redeem.rewards.match.tb.ui.dialog;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * Draws an icon over the placeholder text of the knife help dialog.
 */
public class KnifeSpan extends ImageSpan {

    public KnifeSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }
}
