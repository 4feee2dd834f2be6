/*
 * Sizes a RoundImageView's height from its measured width: a ratio from the styled attributes
 * wins, otherwise the background drawable's intrinsic proportions are used, otherwise normal
 * ImageView measuring applies. The scale type is also read from an attribute, as an index into
 * ImageView.ScaleType.values().
 */
package clover.golden.redeem.rewards.match.tb.ui.luckygame.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.widget.RoundImageView;

public class HorizontalBannerImageView extends RoundImageView {
    private float aspectRatio;

    public HorizontalBannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalBannerImageView);
        // The default of -1 means no ratio was given; any value of 0 or more takes the fixed-ratio
        // path in onMeasure.
        aspectRatio = a.getFloat(0, -1.0f);
        int scaleIndex = a.getInt(1, 1);
        // The attribute value is an index into the enum's declared order, so it must lie within
        // the range of ScaleType.values() or this line throws.
        setScaleType(ImageView.ScaleType.values()[scaleIndex]);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable image = getBackground();
        int width = View.MeasureSpec.getSize(widthMeasureSpec);

        if (image == null || aspectRatio >= 0.0f) {
            if (aspectRatio >= 0.0f) {
                // Height is width divided by the ratio, rounded up: width 100 with ratio 1.5 gives
                // ceil(66.67) = 67.
                setMeasuredDimension(width, (int) Math.ceil((double) (((float) width) / aspectRatio)));
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            // Keeps the background's proportions: width 300 with a 200×100 drawable gives 300 ×
            // 100 / 200 = 150.
            setMeasuredDimension(width, (int) Math.ceil((double) ((((float) width) * ((float) image.getIntrinsicHeight())) / ((float) image.getIntrinsicWidth()))));
        }
    }

    public void setAspectRatioAndInvalidate(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // invalidate only schedules a redraw and does not request a new layout, so the new ratio
        // affects size at the next measure pass.
        invalidate();
    }
}
