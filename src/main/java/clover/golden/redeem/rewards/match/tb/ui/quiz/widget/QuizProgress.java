/*
 * Draws quiz progress out of 20 by stretching a mask over the part of a fixed-width bar that has
 * not been reached yet.
 */
package clover.golden.redeem.rewards.match.tb.ui.quiz.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import clover.golden.redeem.rewards.match.tb.binding.QuizProgressBinding;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;

public class QuizProgress extends FrameLayout {
    private QuizProgressBinding binding;
    /**
     * Bar width in pixels, converted once when the class loads.
     */
    private static final int PROGRESS_WIDTH = DimenUtils.dp2px(153);

    public QuizProgress(Context context) {
        this(context, null);
    }

    public QuizProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizProgressBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setProgress(int progress) {
        // Posted so the change runs on the view's message queue, after the layout params exist.
        post(() -> {
            // At 20 the bar is full, so both masks are hidden.
            if (progress == 20) {
                binding.progressMask1.setVisibility(GONE);
                binding.progressMask2.setVisibility(GONE);
            } else {
                binding.progressMask1.setVisibility(VISIBLE);
                binding.progressMask2.setVisibility(VISIBLE);
                // The mask covers the part of the bar that is not reached yet
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) binding.progressMask1.getLayoutParams();
                if (layoutParams != null) {
                    // The width shrinks as progress grows: progress 5 gives 15/20 = 0.75 of the
                    // bar, and progress 0 covers all of it. Only the first mask is resized; the
                    // second is only shown.
                    layoutParams.width = (int) (((20 - progress) * 1.0f) / 20 * PROGRESS_WIDTH);
                    binding.progressMask1.setLayoutParams(layoutParams);
                }
            }
        });
    }
}
