/*
 * Hosts the quiz screen. On setup it loads the quiz fragment into the content container, reusing
 * one already attached when found. It styles the title bar with only a back button, creates two
 * reward animators over the root layout and logs a page-show event. The fragment casts its host to
 * this activity and calls its three public methods, which forward to those animators, so they work
 * only after initView has run.
 */
package clover.golden.redeem.rewards.match.tb.ui.quiz;

import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseActivity;
import clover.golden.redeem.rewards.match.tb.binding.ContentWithTitleBinding;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.main.CashRewardAnimator;
import clover.golden.redeem.rewards.match.tb.ui.main.CoinRewardAnimator;

public class QuizActivity extends BaseActivity<ContentWithTitleBinding> {
    private QuizFragment quizFragment;
    private CoinRewardAnimator rewardAnimator;
    private CashRewardAnimator cashAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quiz;
    }

    @Override
    protected void initView() {
        setupLayout();
        // Looks up an existing QuizFragment first, so a second instance is not created when one is
        // already present.
        quizFragment = findFragment(QuizFragment.class);
        if (quizFragment == null) {
            quizFragment = new QuizFragment();
        }
        loadRootFragment(R.id.content, quizFragment);

        binding.titleBinding.titleLayout.setBackgroundColor(Color.TRANSPARENT);

        // Both animators draw over rootLayout; the public methods below dereference them without
        // null checks.
        rewardAnimator = new CoinRewardAnimator(binding.rootLayout);
        cashAnimator = new CashRewardAnimator(binding.rootLayout);

        binding.titleBinding.rightButton.setVisibility(View.GONE);
        binding.titleBinding.backButton.setVisibility(View.VISIBLE);
        binding.titleBinding.backButton.setOnClickListener(v-> onBackPressed());

        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_page_show");
    }

    @Override
    protected void initData() {}

    public void showRewardAnimation(int count, String from, AnimatorListenerAdapter adapter) {
        rewardAnimator.playCoinRain(count, from, adapter);
    }

    public void showCoinAnimation(float amount, String from, AnimatorListenerAdapter adapter) {
        cashAnimator.collectCash(amount, from, adapter);
    }

    public void playHeartAnimation(int targetValue, String from) {
        // Passes targetValue and the source tag unchanged to the coin animator's decreaseCoins;
        // the fragment calls it with 5000 and tag quiz_heart after a rewarded continue dialog.
        rewardAnimator.decreaseCoins(targetValue, from);
    }
}
