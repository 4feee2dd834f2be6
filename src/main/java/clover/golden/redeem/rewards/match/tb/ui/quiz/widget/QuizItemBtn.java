/*
 * A quiz answer button: a text view drawn over a background image. QuizItemView uses its setters
 * to mark the normal, correct and wrong states.
 */
package clover.golden.redeem.rewards.match.tb.ui.quiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import clover.golden.redeem.rewards.match.tb.binding.QuizItemBtnBinding;

public class QuizItemBtn extends FrameLayout {
    private QuizItemBtnBinding binding;

    public QuizItemBtn(Context context) {
        this(context, null);
    }

    public QuizItemBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizItemBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizItemBtnBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setText(String txt) {
        binding.btnTxt.setText(txt);
    }

    public void setTextColor(int color) {
        binding.btnTxt.setTextColor(color);
    }

    /**
     * Sets the background on the image view, not on the text.
     */
    public void setBg(int resId) {
        binding.btnImg.setBackgroundResource(resId);
    }

    /**
     * Replaces the left icon and clears the other three, since they are passed as 0.
     */
    public void setDrawableLeft(int resId) {
        binding.btnTxt.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
