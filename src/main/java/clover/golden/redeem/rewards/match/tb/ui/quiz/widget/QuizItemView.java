/*
 * Shows one quiz question: an image loaded with Glide and up to four answer buttons, each tagged
 * with its option object. Tapping the correct option turns it green and, after a 300 ms delay,
 * posts CorrectAnswerEvent. Tapping a wrong option turns it red; while hearts remain, the option
 * is then hidden, the rest are renumbered and WrongAnswerEvent is posted. The answering flag and
 * the single pending disposable keep only one answer in progress at a time.
 */
package clover.golden.redeem.rewards.match.tb.ui.quiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import io.reactivex.disposables.Disposable;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.NoOpConsumer;
import clover.golden.redeem.rewards.match.tb.binding.QuizItemViewBinding;
import clover.golden.redeem.rewards.match.tb.config.QuizItem;
import clover.golden.redeem.rewards.match.tb.ui.quiz.QuizManager;
import clover.golden.redeem.rewards.match.tb.ui.quiz.event.CorrectAnswerEvent;
import clover.golden.redeem.rewards.match.tb.ui.quiz.event.WrongAnswerEvent;
import clover.golden.redeem.rewards.match.tb.utils.DelayUtils;
import clover.golden.redeem.rewards.match.tb.utils.DisposableUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuizItemView extends FrameLayout implements View.OnClickListener {
    private QuizItem item;
    private List<QuizItem.QuizNameItem> options;
    /**
     * Fixed list of the four buttons in layout order; option i goes to button i.
     */
    private List<QuizItemBtn> buttons = new ArrayList<>();
    private QuizItemViewBinding binding;

    public QuizItemView(Context context) {
        this(context, null);
    }

    public QuizItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizItemViewBinding.inflate(LayoutInflater.from(context), this, true);
        buttons.add(binding.quizBtn1);
        buttons.add(binding.quizBtn2);
        buttons.add(binding.quizBtn3);
        buttons.add(binding.quizBtn4);

        binding.quizBtn1.setOnClickListener(this);
        binding.quizBtn2.setOnClickListener(this);
        binding.quizBtn3.setOnClickListener(this);
        binding.quizBtn4.setOnClickListener(this);
    }

    public void setData(QuizItem item) {
        this.item = item;
        // Options map to buttons in order. A button left without an option keeps no tag, and
        // refreshButtons hides it.
        this.options = item.getNames();
        // RoundedCorners takes pixels. The placeholder shows both while loading and when loading
        // fails.
        Glide.with(this)
                .load(item.getUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(8))
                        .placeholder(R.drawable.quiz_item_placeholder)
                        .error(R.drawable.quiz_item_placeholder))
                .into(binding.quizImg);

        // More than four options would make buttons.get throw, so the list must hold at most four.
        for (int index = 0; index < options.size(); index++) {
            QuizItem.QuizNameItem nameItem = options.get(index);
            // Resets state left from an earlier display: hidden options reappear, and indices
            // restart from 0 in list order.
            nameItem.setHidden(false);
            nameItem.setIndex(index);
            QuizItemBtn button = buttons.get(index);
            button.setTag(nameItem);
            button.setText(nameItem.getName());
            button.setBg(R.drawable.quiz_btn_normal_bg);
            // Black text undoes the white text that a wrong answer sets.
            button.setTextColor(0xFF000000);
        }
        refreshButtons();
    }

    /**
     * Visibility comes only from each button's tag, so calling this after an option is hidden
     * makes its button disappear.
     */
    public void refreshButtons() {
        for (QuizItemBtn button : buttons) {
            QuizItem.QuizNameItem nameItem = (QuizItem.QuizNameItem) button.getTag();
            button.setVisibility(nameItem == null || nameItem.isHidden() ? GONE : VISIBLE);
            // The icon comes from the option itself, so a correct or wrong icon set on click is
            // replaced on the next refresh.
            if (nameItem != null) button.setDrawableLeft(nameItem.getImageResource());
        }
    }

    /**
     * True from a tap until its delayed action runs; other buttons are blocked in the meantime.
     */
    private boolean answering;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.quiz_btn1 || v.getId() == R.id.quiz_btn2
                || v.getId() == R.id.quiz_btn3 || v.getId() == R.id.quiz_btn4) {
            if (answering) {
                return;
            }
            answering = true;
            QuizItemBtn button = (QuizItemBtn) v;
            QuizItem.QuizNameItem nameItem = (QuizItem.QuizNameItem) v.getTag();
            if (nameItem.isOK()) {
                button.setBg(R.drawable.quiz_btn_ok_bg);
                button.setDrawableLeft(R.mipmap.img_quiz_correct);

                // Drop any pending delayed action, so only this one fires.
                DisposableUtils.disposeQuietly(disposable);
                disposable = DelayUtils.scheduleAfter(new NoOpConsumer<String>() {
                    @Override
                    public void accept(String s) {
                        super.accept(s);
                        answering = false;
                        // Posted from the delayed callback, after the green state has been visible
                        // for DELAY_TIME.
                        EventBus.getDefault().post(new CorrectAnswerEvent());
                    }
                }, DELAY_TIME);
            } else {
                button.setBg(R.drawable.quiz_btn_error_bg);
                button.setDrawableLeft(R.mipmap.img_quiz_error);
                button.setTextColor(0xFFFFFFFF);

                // Hiding the option and posting the event happen only while hearts remain. At
                // zero, the wrong option just stays red.
                if (QuizManager.getHeartCount() > 0) {
                    hideWrongOption(nameItem);
                }
            }
        }
    }

    private static final long DELAY_TIME = 300;
    private Disposable disposable;

    private void hideWrongOption(QuizItem.QuizNameItem nameItem) {
        // Replaces any pending action. The captured option is the one hidden when the 300 ms delay
        // ends.
        DisposableUtils.disposeQuietly(disposable);
        disposable = DelayUtils.scheduleAfter(new NoOpConsumer<String>() {
            @Override
            public void accept(String s) {
                super.accept(s);
                nameItem.setHidden(true);
                // Renumber before refreshing, so the indices match the visible order.
                reindexOptions();
                refreshButtons();
                // QuizView calls loseHeart on this event and may open the continue dialog.
                EventBus.getDefault().post(new WrongAnswerEvent());
                answering = false;
            }
        }, DELAY_TIME);
    }

    // Renumbers the options that are still visible
    private void reindexOptions() {
        int index = 0;
        // Example: options A, B, C, D with B hidden get indices A 0, C 1, D 2.
        for (QuizItem.QuizNameItem nameItem : options) {
            if (!nameItem.isHidden()) {
                nameItem.setIndex(index);
                index++;
            }
        }
    }
}
