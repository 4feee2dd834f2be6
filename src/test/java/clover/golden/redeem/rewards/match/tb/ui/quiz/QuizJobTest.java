/*
 * Opens the quiz from the home page, starts it, and answers the first question correctly. The test
 * checks that the progress goes from 1/20 to 2/20 and that the pager moves to its second page.
 */
package clover.golden.redeem.rewards.match.tb.ui.quiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config.QuizItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13: the home page's quiz entry opens the quiz, which starts at question 1 of 20; a right answer moves on to question 2. */
@RunWith(RobolectricTestRunner.class)
public class QuizJobTest extends LocalServerTestBase {

    @Test
    public void startThenRightAnswerMovesToQuestionTwo() throws Exception {
        AppDriver.launchToHome().findViewById(R.id.tv_quiz).performClick();
        QuizActivity activity = AppDriver.next(QuizActivity.class);

        // The start button sits inside the quiz_start view, and idling the looper lets the quiz
        // view be shown.
        activity.findViewById(R.id.quiz_start).findViewById(R.id.btn_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View quiz = activity.findViewById(R.id.quiz_view);
        TextView progress = quiz.findViewById(R.id.progress_txt);
        assertEquals(View.VISIBLE, quiz.getVisibility());
        assertEquals("1/20", progress.getText().toString());

        ViewPager pager = quiz.findViewById(R.id.view_pager);
        // Child 0 of the pager is taken as the page for the current first question.
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        int[] buttons = {R.id.quiz_btn1, R.id.quiz_btn2, R.id.quiz_btn3, R.id.quiz_btn4};
        for (int id : buttons) {
            View button = page.findViewById(id);
            // Each answer button carries a QuizNameItem tag, and only the one whose isOK is true
            // is clicked.
            if (((QuizItem.QuizNameItem) button.getTag()).isOK()) button.performClick();
        }
        // Sleeps in real time, for at most 40 × 50 ms = 2 s, and idles the looper after each sleep
        // to run anything posted meanwhile. It stops as soon as the pager leaves page 0.
        for (int i = 0; i < 40 && pager.getCurrentItem() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/20", progress.getText().toString());
    }
}
