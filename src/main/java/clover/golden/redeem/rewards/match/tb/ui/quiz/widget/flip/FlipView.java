package clover.golden.redeem.rewards.match.tb.ui.quiz.widget.flip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.quiz.widget.QuizResultCard;

/**
 * A two-face treasure card: the front is a QuizResultCard, the back a plain cover. flip turns it
 * over around the Y axis.
 */
public class FlipView extends FrameLayout {
    private QuizResultCard frontLayout;
    private ImageView backLayout;

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frontLayout = new QuizResultCard(context);
        backLayout = new ImageView(context);
        backLayout.setImageResource(R.drawable.quiz_item_placeholder);
        backLayout.setVisibility(GONE);
        addView(frontLayout);
        addView(backLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getFrontLayout() {
        return frontLayout;
    }

    // Half a turn shows the other face, the second half brings the card back flat.
    public void flip(boolean faceDown) {
        animate().rotationY(90).setDuration(150).withEndAction(() -> {
            frontLayout.setVisibility(faceDown ? INVISIBLE : VISIBLE);
            backLayout.setVisibility(faceDown ? VISIBLE : GONE);
            setRotationY(-90);
            animate().rotationY(0).setDuration(150).start();
        }).start();
    }

    public void flipDelayed(boolean faceDown, int delay) {
        postDelayed(() -> flip(faceDown), delay);
    }
}
