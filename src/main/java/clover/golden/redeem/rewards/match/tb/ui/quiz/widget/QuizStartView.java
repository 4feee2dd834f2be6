/*
 * Start screen for a quiz round: posts QuizStartEvent when its button is tapped, and shows how far
 * the saved round has come.
 */
package clover.golden.redeem.rewards.match.tb.ui.quiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.binding.QuizStartBinding;
import clover.golden.redeem.rewards.match.tb.ui.quiz.QuizManager;
import clover.golden.redeem.rewards.match.tb.ui.quiz.event.QuizStartEvent;

import org.greenrobot.eventbus.EventBus;

public class QuizStartView extends FrameLayout implements View.OnClickListener {
    private QuizStartBinding binding;

    public QuizStartView(Context context) {
        this(context, null);
    }

    public QuizStartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizStartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizStartBinding.inflate(LayoutInflater.from(context), this, true);
        binding.btnImg.setOnClickListener(this);
        // Called here so the first display already matches the saved index.
        refreshProgress();
    }

    public void refreshProgress() {
        // The stored index is zero-based, so adding one gives the question number; for example, a
        // saved 4 shows 5/20.
        int index = QuizManager.getCurrentQuizIndex();
        index++;

        // On the first question there is no progress to show. INVISIBLE keeps the space, so the
        // layout does not shift.
        if (index > 1) {
            binding.progressBar.setVisibility(VISIBLE);
            binding.progressTxt.setVisibility(VISIBLE);
            binding.progressBar.setProgress(index);
            binding.progressTxt.setText(index + "/20");
        } else {
            binding.progressBar.setVisibility(INVISIBLE);
            binding.progressTxt.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_img) {
            EventBus.getDefault().post(new QuizStartEvent());
        }
    }
}
