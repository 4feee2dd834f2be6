/*
 * Plays a scripted reveal of three reward cards. A treasure animation plays, the cards fly to
 * three placeholder slots, gather on the middle one, flip and spread back out, then pulse in turn
 * until the player taps one. Each stage starts the next from an animator end listener or a
 * DelayUtils timer. These are stored in fields so onDestroy can stop them, and most stages check
 * isShowing() before going on. The reward options come from QuizManager.buildRewardOptions, and
 * the first claimed item is always bound to whichever card is tapped. After the reveal, the other
 * cards fade out, the picked card moves to the centre, pulses, and the dialog dismisses itself.
 */
package clover.golden.redeem.rewards.match.tb.ui.quiz.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.base.NoOpConsumer;
import clover.golden.redeem.rewards.match.tb.binding.TreasureFlipBinding;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.quiz.QuizManager;
import clover.golden.redeem.rewards.match.tb.ui.quiz.widget.flip.FlipView;
import clover.golden.redeem.rewards.match.tb.utils.AnimatorUtils;
import clover.golden.redeem.rewards.match.tb.utils.DelayUtils;
import clover.golden.redeem.rewards.match.tb.utils.DisposableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QuizRewardDialog extends BaseDialogFragment<TreasureFlipBinding> implements View.OnClickListener {

    /**
     * Each timed step keeps its own Disposable so onDestroy can dispose any delay that is still
     * pending. Each field holds the latest scheduling of its step.
     */
    private Disposable startTask;
    private Disposable loadAnswersTask;
    private Disposable introTask;
    private Disposable flipDelayTask;
    private Disposable gatherTask;
    private Disposable spreadTask;
    private Disposable shuffleTask;
    private Disposable moveTask;
    private Disposable shuffleEndTask;
    private Disposable dismissTask;

    /**
     * Filled by loadAnswers. Indices 0 to 2 are read, so buildRewardOptions must return at least
     * three items.
     */
    private List<QuizManager.RewardItem> answers;
    /**
     * Holds the first claimed item in answers. It stays null if no item is claimed, or before
     * loadAnswers has run.
     */
    private QuizManager.RewardItem selectedAnswer;
    /**
     * Shared linear interpolator giving start + ratio * (end - start). For example, ratio 0.25
     * between x = 100 and x = 300 gives 150.
     */
    private FloatEvaluator evaluator = new FloatEvaluator();

    private AnimatorSet flyFirstAnimator;
    private AnimatorSet flySecondAnimator;
    private AnimatorSet flyThirdAnimator;

    private ValueAnimator gatherAnimator;
    private ValueAnimator spreadAnimator;
    private ValueAnimator fadeOutAnimator;
    private ValueAnimator moveSelectedAnimator;
    private ValueAnimator enlargeAnimator;

    /**
     * Filled in onViewCreated in the order flip1, flip2, flip3. onClick copies this list and
     * removes the tapped card to find the other two.
     */
    private List<FlipView> flipViews = new ArrayList<>();

    private FlipView selectedFlip;
    /**
     * Set on the first card tap and never cleared. Later taps are therefore ignored, and the
     * delayed shuffle start will not run once a card has been picked.
     */
    private boolean flipping;

    @Override
    public BaseDialogFragment show3() {
        return show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The whole sequence starts 500 ms after the view is created.
        startTask = DelayUtils.scheduleAfter(new NoOpConsumer<String>(){
            @Override
            public void accept(String o) {
                super.accept(o);
                startIntro();
            }
        }, 500);
        binding.imgClose.setOnClickListener(v -> QuizRewardDialog.this.dismiss());
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"quiz_result_dollar_show");
        flipViews.add(binding.flip1);
        flipViews.add(binding.flip2);
        flipViews.add(binding.flip3);

    }

    private void loadAnswers() {
        // Called from flyFirstCard rather than onViewCreated, so the options are built only once
        // the intro has reached the first card flight.
        answers = QuizManager.buildRewardOptions();

        findSelected();

        // This is the initial binding in list order. Once a card is tapped, onClick rebinds all
        // three faces, so this order only matters for what shows before the pick.
        bindResult(answers.get(0), binding.flip1);
        bindResult(answers.get(1), binding.flip2);
        bindResult(answers.get(2), binding.flip3);
    }

    private void startIntro() {
        ((AnimationDrawable)binding.treasureImg.getDrawable()).start();

        // Relative to the intro start, the treasure light fades in at 300 ms and the first card
        // flies at 400 ms. The field named loadAnswersTask holds that fly step.
        loadAnswersTask = DelayUtils.scheduleAfter(new NoOpConsumer<String>(){
            @Override
            public void accept(String o) {
                super.accept(o);
                flyFirstCard();
            }
        }, 400);
        introTask = DelayUtils.scheduleAfter(new NoOpConsumer<String>(){
            @Override
            public void accept(String o) {
                super.accept(o);
                binding.treasureLight.animate().alpha(1).setDuration(100).start();
            }
        }, 300);

    }

    private void flyFirstCard() {
        loadAnswers();

        // getWidth() and getHeight() report 0 before layout. Setting the pivots this late gives
        // the real centres, so every scale animation grows from the middle of the card.
        centerPivot(binding.flip1);
        centerPivot(binding.flip2);
        centerPivot(binding.flip3);

        // The target is read once, and the fly animator then interpolates from the card's current
        // position to this fixed point.
        PointF endPoint = new PointF(binding.placeHolderView1.getX(), binding.placeHolderView1.getY());
        flyFirstAnimator = createFlyAnimator(binding.flip1, endPoint);
        flyFirstAnimator.start();

        // Each card flies only after the previous one ends, and only while isShowing() holds.
        // Cancelling in onDestroy() still delivers onAnimationEnd.
        flyFirstAnimator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isShowing()) {
                    flySecondCard();
                }
            }
        });

    }

    private void flySecondCard() {
        PointF endPoint = new PointF(binding.placeHolderView2.getX(), binding.placeHolderView2.getY());
        flySecondAnimator = createFlyAnimator(binding.flip2, endPoint);
        flySecondAnimator.start();
        flySecondAnimator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isShowing()) {
                    flyThirdCard();
                }
            }
        });

    }

    private void flyThirdCard() {

        PointF endPoint = new PointF(binding.placeHolderView3.getX(), binding.placeHolderView3.getY());
        flyThirdAnimator = createFlyAnimator(binding.flip3, endPoint);

        flyThirdAnimator.start();
        flyThirdAnimator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isShowing()) {
                    // After a 300 ms pause with all three cards in their slots, the cards gather
                    // onto the middle one.
                    moveTask = DelayUtils.scheduleAfter(new NoOpConsumer<String>(){
                        @Override
                        public void accept(String o) {
                            super.accept(o);
                            gatherCards();

                        }
                    }, 300);
                }
            }
        });

    }

    private void gatherCards() {
        // Start points are captured before animating, so each frame works from fixed positions.
        // flip2 stays still while flip1 and flip3 slide onto it, using the ValueAnimator default
        // duration.
        PointF f1 = new PointF(binding.flip1.getX(), binding.flip1.getY());
        PointF f3 = new PointF(binding.flip3.getX(), binding.flip3.getY());
        PointF f2 = new PointF(binding.flip2.getX(), binding.flip2.getY());

        gatherAnimator = ValueAnimator.ofFloat(0, 1);

        gatherAnimator.addUpdateListener(animation -> {
            float ratio = (float) animation.getAnimatedValue();
            float middleX1 = evaluator.evaluate(ratio, f1.x, f2.x);
            float middleY1 = evaluator.evaluate(ratio, f1.y, f2.y);

            float middleX3 = evaluator.evaluate(ratio, f3.x, f2.x);
            float middleY3 = evaluator.evaluate(ratio, f3.y, f2.y);

            binding.flip1.setX(middleX1);
            binding.flip1.setY(middleY1);

            binding.flip3.setX(middleX3);
            binding.flip3.setY(middleY3);

        });
        gatherAnimator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isShowing()) {
                    // The gathered stack holds for 200 ms, and isShowing() is checked again before
                    // the cards flip.
                    gatherTask = DelayUtils.scheduleAfter(new NoOpConsumer<String>(){
                        @Override
                        public void accept(String o) {
                            super.accept(o);
                            if (isShowing()) {
                                prepareFlip();
                            }
                        }
                    }, 200);
                }
            }
        });
        gatherAnimator.start();
    }

    private void startShuffle() {
        // The first pulse runs at once on flip1, because Observable.interval emits its first tick
        // only after 800 ms.
        pulse(binding.flip1);
        // pulse the cards in turn every 800 ms until one is picked
        shuffleTask = Observable.interval(800L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Consumer<Long>) tick -> {
            // With index = tick + 1, tick 0 pulses flip2, tick 1 pulses flip3 and tick 2 pulses
            // flip1. The order is flip1, flip2, flip3, flip1 and so on, one card every 800 ms, and
            // each 600 ms pulse ends before the next one starts.
            Long index = tick + 1L;
            if (index.longValue() % 3L == 0L) {
                pulse(binding.flip1);
            } else if (index.longValue() % 3L == 1L) {
                pulse(binding.flip2);
            } else {
                pulse(binding.flip3);
            }
        });

    }

    private void pulse(View view) {
        // The keyframes go 1, 1.1, 1, 0.9, 1 over 600 ms, so the card swells, shrinks and always
        // ends at full size.
        ValueAnimator animator = ValueAnimator.ofFloat(1, 1.1f, 1, 0.9f, 1);
        animator.setDuration(600);
        animator.addUpdateListener(animation -> {
            float ratio = (float) animation.getAnimatedValue();
            view.setScaleX(ratio);
            view.setScaleY(ratio);
        });
        animator.start();
    }

    private void spreadCards() {

        // prepareFlip set flip1 and flip3 to alpha 0 while they sat under flip2. They become
        // visible again here as they slide out to slots 1 and 3.
        binding.flip1.setAlpha(1);
        binding.flip3.setAlpha(1);
        PointF f2 = new PointF(binding.flip2.getX(), binding.flip2.getY());
        PointF p1 = new PointF(binding.placeHolderView1.getX(), binding.placeHolderView1.getY());
        PointF p3 = new PointF(binding.placeHolderView3.getX(), binding.placeHolderView3.getY());

        spreadAnimator = ValueAnimator.ofFloat(0, 1);
        spreadAnimator.addUpdateListener(animatorW -> {
            float ratio = (float) animatorW.getAnimatedValue();
            float x1 = evaluator.evaluate(ratio, f2.x, p1.x);
            float y1 = evaluator.evaluate(ratio, f2.y, p1.y);

            float x3 = evaluator.evaluate(ratio, f2.x, p3.x);
            float y3 = evaluator.evaluate(ratio, f2.y, p3.y);

            binding.flip1.setX(x1);
            binding.flip1.setY(y1);

            binding.flip3.setX(x3);
            binding.flip3.setY(y3);


        });
        spreadAnimator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isShowing()) {
                    // Cards become clickable only after spreading ends, so no card can be picked
                    // during the fly, gather or flip stages.
                    binding.flip1.setOnClickListener(QuizRewardDialog.this);
                    binding.flip2.setOnClickListener(QuizRewardDialog.this);
                    binding.flip3.setOnClickListener(QuizRewardDialog.this);
                    shuffleEndTask = DelayUtils.scheduleAfter(new NoOpConsumer<String>(){
                        @Override
                        public void accept(String o) {
                            super.accept(o);
                            // If the player tapped a card during the 300 ms gap, flipping is
                            // already true and the shuffle does not start.
                            if (isShowing() && !flipping) {
                                startShuffle();
                            }
                        }
                    }, 300);
                }
            }
        });

        spreadAnimator.start();

    }

    private void prepareFlip() {
        // The side cards are hidden while stacked on flip2, so only the middle card is seen
        // turning. All three are flipped with true, the opposite of the flip(false) used later in
        // revealOthers.
        binding.flip1.setAlpha(0);
        binding.flip3.setAlpha(0);
        binding.flip2.flip(true);
        binding.flip1.flip(true);
        binding.flip3.flip(true);

        // The spread begins 400 ms later, giving the flip time to play before the cards move
        // apart.
        spreadTask = DelayUtils.scheduleAfter(new NoOpConsumer<String>(){
            @Override
            public void accept(String o) {
                super.accept(o);
                if (isShowing()) {
                    spreadCards();
                }
            }
        }, 400);
    }

    /**
     * Two animators run together in one set. The first, over 300 ms, grows scale and alpha from 0
     * to 1 while moving the card linearly to endPoint. The second starts at 300 ms and bounces the
     * scale 1, 1.2, 1 for another 300 ms, so the whole flight takes 600 ms. At ratio 0.5 the card
     * is at half size, half opacity and halfway along the path.
     */
    private AnimatorSet createFlyAnimator(View animatorView, PointF endPoint) {
        // The start point is read when the set is built, so the path runs from wherever the view
        // sits at that moment.
        PointF startPoint = new PointF(animatorView.getX(), animatorView.getY());
        AnimatorSet animatorSet = new AnimatorSet();

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            float ratio = (float) animation.getAnimatedValue();
            animatorView.setScaleX(ratio);
            animatorView.setScaleY(ratio);
            animatorView.setAlpha(ratio);
            float middleX = evaluator.evaluate(ratio, startPoint.x, endPoint.x);
            float middleY = evaluator.evaluate(ratio, startPoint.y, endPoint.y);

            animatorView.setX(middleX);
            animatorView.setY(middleY);
        });
        ValueAnimator animatorJump = ValueAnimator.ofFloat(1, 1.2f, 1);
        animatorJump.addUpdateListener(animation -> {
            float ratio = (float) animation.getAnimatedValue();
            animatorView.setScaleX(ratio);
            animatorView.setScaleY(ratio);

        });

        animatorJump.setStartDelay(300);
        animatorJump.setDuration(300);

        animatorSet.playTogether(animator, animatorJump);
        return animatorSet;
    }

    private void centerPivot(View view) {
        // Integer division puts the pivot at 50 for an odd width such as 101.
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
    }

    private void findSelected() {
        // The loop stops at the first claimed item. Any later claimed items are treated as wrong
        // answers in onClick.
        for (QuizManager.RewardItem item : answers) {
            if (item.isClaimed()) {
                selectedAnswer = item;
                break;
            }
        }
    }

    /**
     * Returns null until flyFirstCard has loaded the answers, or when no option is claimed.
     */
    public QuizManager.RewardItem getSelectedAnswer(){
        return selectedAnswer;
    }

    public static QuizRewardDialog newInstance(FragmentManager fragmentManager) {
        QuizRewardDialog quizResultsDialog = new QuizRewardDialog();
        quizResultsDialog.setFragmentManager(fragmentManager);
        return quizResultsDialog;
    }

    public QuizRewardDialog show(){
        // Relies on the fragment manager stored by newInstance. show3 also routes here.
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public void adjustDialog(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // The window is made full screen with no decor padding and a plain ColorDrawable
            // background, the same as QuizContinueDialog.
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            adjustWindow(window);
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.quiz_reward_dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the first tap on any of the three cards is handled, because flipping is set right
        // away and is never reset.
        if (!flipping && (v.getId() == R.id.flip1 || v.getId() == R.id.flip2 || v.getId() == R.id.flip3)) {
            flipping = true;
            selectedFlip = (FlipView) v;
            // The shuffle stops before the cards are rebound, so no new pulse starts on a card
            // that is about to be revealed.
            DisposableUtils.disposeQuietly(shuffleTask);
            // The tapped card always gets selectedAnswer, whatever its position. The remaining
            // items go to the other two cards in flipViews order.
            bindResult(selectedAnswer, selectedFlip);
            List<FlipView> backViews = new ArrayList<>();
            backViews.addAll(flipViews);
            backViews.remove(selectedFlip);

            List<QuizManager.RewardItem> wrongAnswers = new ArrayList<>();
            wrongAnswers.addAll(answers);
            // remove(Object) drops the first equal element, so three answers leave two. If
            // selectedAnswer is null nothing is removed, and the first two items are used.
            wrongAnswers.remove(selectedAnswer);

            bindResult(wrongAnswers.get(0), backViews.get(0));
            bindResult(wrongAnswers.get(1), backViews.get(1));
            flipRemaining();

        }

    }

    private void flipRemaining() {



        // The tapped card is always passed first. The other two are handled the same way, so their
        // order does not matter.
        if (selectedFlip == binding.flip1) {
            revealOthers(binding.flip1, binding.flip2, binding.flip3);

        } else if (selectedFlip == binding.flip2) {
            revealOthers(binding.flip2, binding.flip1, binding.flip3);

        } else if (selectedFlip == binding.flip3) {
            revealOthers(binding.flip3, binding.flip2, binding.flip1);

        }
    }

    private void revealOthers(FlipView selected, FlipView view2, FlipView view3) {
        // The picked card turns at once and the other two turn 400 ms later. The fade-out starts
        // 1200 ms after the tap.
        selected.flip(false);
        view2.flipDelayed(false,400);
        view3.flipDelayed(false, 400);

        flipDelayTask = DelayUtils.scheduleAfter(new NoOpConsumer<String>(){
            @Override
            public void accept(String o) {
                super.accept(o);
                if (isShowing()) {
                    fadeOutPair(view2, view3);
                }
            }
        }, 1200);

    }

    private void fadeOutPair(FlipView view2, FlipView view3) {
        // Scale and alpha fall together from 1 to 0 on both unpicked cards, using the default
        // animator duration.
        fadeOutAnimator = ValueAnimator.ofFloat(1, 0);

        fadeOutAnimator.addUpdateListener(animation -> {
            float ratio = (float) animation.getAnimatedValue();
            view2.setScaleX(ratio);
            view2.setScaleY(ratio);
            view2.setAlpha(ratio);

            view3.setScaleX(ratio);
            view3.setScaleY(ratio);
            view3.setAlpha(ratio);
        });
        fadeOutAnimator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isShowing()) {
                    moveSelectedToCenter();
                }
            }
        });

        fadeOutAnimator.start();

    }

    private void moveSelectedToCenter() {
        // flip2 already sits in the centre slot, so the move is skipped and the pulse plays at
        // once.
        if (selectedFlip == binding.flip2) {
            enlargeSelected();
            return;
        }
        moveSelectedAnimator = ValueAnimator.ofFloat(0, 1);
        PointF startPoint = new PointF(selectedFlip.getX(), selectedFlip.getY());
        // The card moves from its current slot to the centre placeholder, placeHolderView2.
        PointF endPoint = new PointF(binding.placeHolderView2.getX(), binding.placeHolderView2.getY());
        moveSelectedAnimator.addUpdateListener(animation -> {
            float ratio = (float) animation.getAnimatedValue();
            float middleX = evaluator.evaluate(ratio, startPoint.x, endPoint.x);
            float middleY = evaluator.evaluate(ratio, startPoint.y, endPoint.y);
            selectedFlip.setX(middleX);
            selectedFlip.setY(middleY);

        });
        moveSelectedAnimator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                enlargeSelected();
            }
        });
        moveSelectedAnimator.start();
    }

    private void enlargeSelected() {
        // Scales 1, 1.2, 1 over 500 ms, so the chosen card ends at its normal size.
        enlargeAnimator = ValueAnimator.ofFloat(1, 1.2f, 1);
        enlargeAnimator.addUpdateListener(animation -> {
            float ratio = (float) animation.getAnimatedValue();
            selectedFlip.setScaleX(ratio);
            selectedFlip.setScaleY(ratio);
        });
        enlargeAnimator.setDuration(500);
        enlargeAnimator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isShowing()) {
                    scheduleDismiss();
                }
            }
        });
        enlargeAnimator.start();
    }

    private void scheduleDismiss() {
        // Closes the dialog 1500 ms after the final pulse without any tap from the player.
        // onDestroy disposes this task if the dialog goes away first.
        dismissTask = DelayUtils.scheduleAfter(new NoOpConsumer<String>(){
            @Override
            public void accept(String o) {
                super.accept(o);
                QuizRewardDialog.this.dismiss();
            }
        }, 1500);
    }

    private void bindResult(QuizManager.RewardItem rewardItem, FlipView frontView) {
        // The front layout of each FlipView must be a QuizResultCard. setResult fills the card
        // with the given reward item.
        QuizResultCard resultCard = (QuizResultCard) frontView.getFrontLayout();
        resultCard.setResult(rewardItem);
    }

    @Override
    public void onDestroy() {
        // Disposing the delays and cancelling the animators stops the chain from touching binding
        // after the view is gone. Cancelled animators still call onAnimationEnd, so each next step
        // runs only if isShowing() allows it.
        super.onDestroy();
        DisposableUtils.disposeQuietly(startTask);
        DisposableUtils.disposeQuietly(loadAnswersTask);
        DisposableUtils.disposeQuietly(introTask);
        DisposableUtils.disposeQuietly(gatherTask);
        DisposableUtils.disposeQuietly(spreadTask);
        DisposableUtils.disposeQuietly(moveTask);
        DisposableUtils.disposeQuietly(shuffleTask);
        DisposableUtils.disposeQuietly(shuffleEndTask);
        DisposableUtils.disposeQuietly(flipDelayTask);
        DisposableUtils.disposeQuietly(dismissTask);
        AnimatorUtils.cancel(flyFirstAnimator);
        AnimatorUtils.cancel(flySecondAnimator);
        AnimatorUtils.cancel(flyThirdAnimator);
        AnimatorUtils.cancel(gatherAnimator);
        AnimatorUtils.cancel(spreadAnimator);
        AnimatorUtils.cancel(fadeOutAnimator);
        AnimatorUtils.cancel(moveSelectedAnimator);
        AnimatorUtils.cancel(enlargeAnimator);


    }
}
