/*
 * Switches the quiz screen between the start panel, a countdown and the quiz view in response to
 * EventBus events. A countdown runs when QuizManager reports a lock at view creation, or after a
 * RewardShownEvent, and it reveals the start panel when it finishes. A QuizStartEvent logs a
 * click, then either opens the quiz when hearts remain or shows a continue dialog. Dismissing that
 * dialog leads either to loading the quiz or to posting NoHeartsEvent, which returns to the start
 * panel.
 */
package clover.golden.redeem.rewards.match.tb.ui.quiz;

import android.view.View;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.base.BaseFragment;
import clover.golden.redeem.rewards.match.tb.binding.QuizBinding;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.quiz.event.NoHeartsEvent;
import clover.golden.redeem.rewards.match.tb.ui.quiz.event.QuizStartEvent;
import clover.golden.redeem.rewards.match.tb.ui.quiz.event.RewardShownEvent;
import clover.golden.redeem.rewards.match.tb.ui.quiz.widget.QuizContinueDialog;
import clover.golden.redeem.rewards.match.tb.utils.ActivityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuizFragment extends BaseFragment<QuizBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quiz;
    }

    @Override
    protected void initView(View view) {
        // When not locked, the panels keep the visibility set by the layout. When locked, the
        // start panel is hidden and the countdown begins.
        if (QuizManager.isQuizLocked()) {
            binding.quizStart.setVisibility(View.INVISIBLE);
            showCountDown();
        }
    }

    private void showCountDown() {
        binding.countDownView.setVisibility(View.VISIBLE);
        // The callback runs only when the countdown completes, so the start panel stays hidden for
        // the whole wait.
        binding.countDownView.startCountdown(() -> {
            binding.countDownView.setVisibility(View.INVISIBLE);
            binding.quizStart.setVisibility(View.VISIBLE);
        });
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(RewardShownEvent event) {
        // Both panels are hidden before the countdown so neither the finished quiz nor the start
        // button shows during the wait.
        binding.quizView.setVisibility(View.INVISIBLE);
        binding.quizStart.setVisibility(View.INVISIBLE);
        showCountDown();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(QuizStartEvent event) {
        String eventName = "quiz_page_play_click";
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), eventName);
        int heartCount = QuizManager.getHeartCount();
        // Any positive count opens the quiz directly; zero or a negative stored count falls
        // through to the continue dialog.
        if (heartCount > 0) {
            showQuiz();
            return;
        }
        // The cast assumes the host is QuizActivity; the dialog is skipped when ActivityUtils
        // reports the activity not alive.
        QuizActivity activity = (QuizActivity) getActivity();
        if (!ActivityUtils.isActivityAlive(activity)) return;

        QuizContinueDialog quizContinueDialog = QuizContinueDialog.newInstance(activity.getSupportFragmentManager());
        // Runs on every dismissal, rewarded or not; the activity is checked again because it may
        // have gone away while the dialog was open.
        quizContinueDialog.setDismissListener(dialog -> {
            if (!ActivityUtils.isActivityAlive(activity)) return;
            boolean rewarded = quizContinueDialog.isRewarded();
            if (rewarded) {
                activity.playHeartAnimation(5000, "quiz_heart");
            }
            // The branch follows the heart count stored after the dialog rather than the rewarded
            // flag, so the outcome depends on whatever the dialog flow saved.
            if (QuizManager.getHeartCount() <= 0) {
                // still no hearts after the dialog was closed
                EventBus.getDefault().post(new NoHeartsEvent());
            } else {
                binding.quizView.loadQuiz();
                showQuiz();
            }
        });
        quizContinueDialog.show5();
    }

    private void showQuiz() {
        AdManager.getInstance().isSplashAdReady(false);
        binding.quizStart.setVisibility(View.GONE);
        binding.quizView.setVisibility(View.VISIBLE);
        binding.quizView.loadQuiz();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(NoHeartsEvent event) {
        // Restores the start panel and removes the quiz view from layout, then refreshes the
        // panel's progress display.
        binding.quizStart.setVisibility(View.VISIBLE);
        binding.quizView.setVisibility(View.GONE);
        binding.quizStart.refreshProgress();
    }

}
