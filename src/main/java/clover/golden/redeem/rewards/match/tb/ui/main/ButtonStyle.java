/*
 * Holds a button's look and behaviour: corner radius, width, text colour, stroke colour and width,
 * a gradient background and a click listener, each read through its own getter.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ButtonStyle {
    private int radius;
    private int width;
    private int textColor;
    private int strokeColor;
    private int strokeWidth;
    /**
     * getBackground returns this instance itself, so every caller shares the same drawable rather
     * than a copy.
     */
    private GradientDrawable background;
    private View.OnClickListener clickListener;

    public int getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public GradientDrawable getBackground() {
        return background;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getWidth() {
        return width;
    }
}
