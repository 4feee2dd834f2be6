/*
 * Shows a reward from QuizManager as a background image with a formatted amount beside its icon.
 */
package clover.golden.redeem.rewards.match.tb.ui.quiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.binding.QuizResultCardBinding;
import clover.golden.redeem.rewards.match.tb.ui.quiz.QuizManager;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

public class QuizResultCard extends FrameLayout {
    private QuizResultCardBinding binding;
    private QuizManager.RewardItem result;

    public QuizResultCard(Context context) {
        this(context, null);
    }

    public QuizResultCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizResultCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizResultCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Expects a non-null result, since getType is called on it directly.
     */
    public void setResult(QuizManager.RewardItem result) {
        this.result = result;
        // Type 4097 uses the coin images and the integer amount with thousands grouping; 4098 uses
        // the cash images and the float amount as a price. Any other type leaves the card as it
        // was, including images from an earlier call.
        if (result.getType() == 4097) {
            binding.bgImg.setImageResource(R.mipmap.img_treasure_coin);
            binding.valueTxt.setText(MoneyFormatter.formatThousands(result.getIntAmount()));
            binding.valueTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_treasure_coin_small,
                    0, 0, 0);
        } else if (result.getType() == 4098) {
            binding.bgImg.setImageResource(R.mipmap.img_treasure_cash);
            binding.valueTxt.setText(MoneyFormatter.formatPrice(result.getFloatAmount()));
            binding.valueTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_treasure_cash_small,
                    0, 0, 0);
        }
    }
}
