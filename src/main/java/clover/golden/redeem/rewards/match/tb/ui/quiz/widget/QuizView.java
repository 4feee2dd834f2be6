/*
 * Runs one quiz round of 20 questions in a pager and reacts to answers through EventBus. loadQuiz
 * builds one QuizItemView per question from QuizManager and opens the saved page. Correct answers
 * advance the page and save the index, and wrong answers cost a heart. The subscriptions are live
 * only while the view is attached to a window. After the twentieth correct answer, the round state
 * in QuizManager is reset and a reward dialog opens; when its animation ends, RewardShownEvent is
 * posted. The context must be a QuizActivity, because dialogs and animations are launched through
 * it.
 */
package clover.golden.redeem.rewards.match.tb.ui.quiz.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.reactivex.disposables.Disposable;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.binding.QuizViewBinding;
import clover.golden.redeem.rewards.match.tb.config.QuizItem;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.quiz.QuizActivity;
import clover.golden.redeem.rewards.match.tb.ui.quiz.QuizManager;
import clover.golden.redeem.rewards.match.tb.ui.quiz.event.CorrectAnswerEvent;
import clover.golden.redeem.rewards.match.tb.ui.quiz.event.NoHeartsEvent;
import clover.golden.redeem.rewards.match.tb.ui.quiz.event.RewardShownEvent;
import clover.golden.redeem.rewards.match.tb.ui.quiz.event.WrongAnswerEvent;
import clover.golden.redeem.rewards.match.tb.utils.ActivityUtils;
import clover.golden.redeem.rewards.match.tb.utils.DisposableUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuizView extends FrameLayout {
    private QuizViewBinding binding;
    private List<QuizItem> questions;
    private List<QuizItemView> itemViews;
    private Disposable disposable;

    public QuizView(Context context) {
        this(context, null);
    }

    public QuizView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void loadQuiz() {
        // All pages are built up front and kept for the adapter, so each page keeps its hidden
        // options while the user pages.
        questions = QuizManager.buildQuestions();
        itemViews = new ArrayList<>();
        for (QuizItem item : questions) {
            QuizItemView itemView = new QuizItemView(getContext());
            itemView.setData(item);
            itemViews.add(itemView);
        }
        binding.viewPager.setAdapter(new QuizPageAdapter(itemViews));
        // Resume where the saved round stopped; the index is zero-based.
        int index = QuizManager.getCurrentQuizIndex();
        binding.viewPager.setCurrentItem(index);
        refreshHeader();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so events posted while detached are not
        // received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        DisposableUtils.disposeQuietly(disposable);
    }

    @Subscribe
    public void onEvent(WrongAnswerEvent event) {
        // Nothing happens when the count is already zero.
        if (QuizManager.getHeartCount() > 0) {
            QuizManager.loseHeart();
            refreshHeader();
            if (QuizManager.getHeartCount() <= 0) {
                QuizActivity activity = (QuizActivity) getContext();
                // Skip the dialog when ActivityUtils reports that the activity is no longer alive.
                if (!ActivityUtils.isAlive(activity)) {
                    return;
                }
                QuizContinueDialog dialog = QuizContinueDialog.newInstance(activity.getSupportFragmentManager());
                dialog.setDismissListener(dialogInterface -> {
                    if (!ActivityUtils.isAlive(activity)) {
                        return;
                    }
                    if (dialog.isRewarded()) {
                        activity.playHeartAnimation(5000, "quiz_heart");
                    }
                    // Read after the dialog closes, so any change the dialog made to hearts is
                    // seen. Only a count still at zero or below posts NoHeartsEvent.
                    int oldHeartCount = QuizManager.getHeartCount();

                    refreshHeader();
                    if (oldHeartCount <= 0) {
                        EventBus.getDefault().post(new NoHeartsEvent());
                    }
                });
                dialog.show5();
            }
        }
    }

    private void showAdAt(int currentIndex) {
        // Indices count questions passed, so the splash ad can appear after the 10th, 15th and
        // 19th correct answers, and only when it is already ready.
        if (currentIndex == 10 || currentIndex == 15 || currentIndex == 19) {
            if (AdManager.getInstance().isSplashAdReady(false)) {
                AdManager.getInstance().showSplashAd(null);
            }
        }
    }

    @Subscribe
    public void onEvent(CorrectAnswerEvent event) {
        // Number of questions answered so far; for example, page 0 gives 1.
        int targetIndex = binding.viewPager.getCurrentItem() + 1;
        trackQuestionEvent(targetIndex);
        showAdAt(targetIndex);

        // Below 20, move to the next page and save it, so a later loadQuiz resumes there.
        if (targetIndex < 20) {
            binding.viewPager.setCurrentItem(targetIndex);
            QuizManager.setCurrentQuizIndex(targetIndex);
            refreshHeader();
        } else {
            // Last question answered: reset the round and show the reward
            QuizManager.setLastLimitTime(TimeManager.getInstance().getCurrentTime());
            QuizManager.clearCurrentQuizItems();
            QuizManager.setCurrentQuizIndex(0);
            QuizManager.setQuizHalfCount(0);
            QuizManager.saveCoinRevivalCount(0);

            // The round state is reset before this check, so it is cleared even when the activity
            // is gone and no dialog opens.
            QuizActivity activity = (QuizActivity) getContext();
            if (!ActivityUtils.isAlive(activity)) {
                return;
            }
            QuizRewardDialog dialog = QuizRewardDialog.newInstance(activity.getSupportFragmentManager());
            dialog.setDismissListener(new BaseDialogFragment.DismissListener() {
                @Override
                public void onDismissed(DialogInterface dialogInterface) {
                    QuizManager.RewardItem rewardItem = dialog.getSelectedAnswer();
                    // Types 4097 and 4098 use different animations, with the int or the float
                    // amount. Any other type runs no animation and posts no event.
                    if (rewardItem.getType() == 4097) {
                        activity.showRewardAnimation(rewardItem.getIntAmount(), "quiz_reward",
                                new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        EventBus.getDefault().post(new RewardShownEvent());
                                    }
                                });
                    } else if (rewardItem.getType() == 4098) {
                        activity.showCoinAnimation(rewardItem.getFloatAmount(), "quiz_reward",
                                new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        EventBus.getDefault().post(new RewardShownEvent());
                                    }
                                });
                    }
                }
            });
            dialog.show();
        }
    }

    private void trackQuestionEvent(int currentIndex) {
        String key = "";
        // Only milestones 1, 2, 3, 5, 10, 15 and 20 are tracked; other counts leave the key empty
        // and send nothing.
        switch (currentIndex) {
            case 1:
                key = "quiz_pass_1";
                break;
            case 2:
                key = "quiz_pass_2";
                break;
            case 3:
                key = "quiz_pass_3";
                break;
            case 5:
                key = "quiz_pass_5";
                break;
            case 10:
                key = "quiz_pass_10";
                break;
            case 15:
                key = "quiz_pass_15";
                break;
            case 20:
                key = "quiz_pass_20";
                break;
        }
        if (!TextUtils.isEmpty(key)) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), key);
        }
    }


    private class QuizPageAdapter extends PagerAdapter {
        private List<QuizItemView> mViewList;

        public QuizPageAdapter(List<QuizItemView> viewList) {
            mViewList = viewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The prebuilt view is both the page and its key object, matching the identity check
            // in isViewFromObject.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the pager but keeps it in the list, so returning to a page
            // reuses the same view.
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public void refreshHeader() {
        // Shows the question number one-based, so a saved index 0 reads 1/20, with the current
        // heart count beside it.
        int index = QuizManager.getCurrentQuizIndex();
        index++;
        binding.progressBar.setProgress(index);
        binding.progressTxt.setText(index + "/20");
        binding.heartTxt.setText(QuizManager.getHeartCount() + "");
    }
}
