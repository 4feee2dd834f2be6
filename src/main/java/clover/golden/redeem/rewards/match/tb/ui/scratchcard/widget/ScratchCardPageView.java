/*
 * Keeps a stack of scratch-card views inside a ConstraintLayout in step with the
 * ScratchCardManager singleton, and swaps the stack for a cooldown countdown once every card is
 * scratched. The constructor syncs the manager, inflates the layout and builds the first stack
 * through updateCardStates. While attached, EventBus events drive the guide overlay, the loading
 * view, fresh card sets and card completion. Finish events schedule onCardFinished after a delay,
 * which animates the top card out, saves state and inserts a replacement underneath. The flags
 * resetPending and showPendingCountdown carry a pending round reset across these asynchronous
 * animation and event callbacks.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import io.reactivex.disposables.Disposable;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.base.NoOpConsumer;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.DailyCoinsConfig;
import clover.golden.redeem.rewards.match.tb.service.AppJobService;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.ScratchCardHelper;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.ScratchCardManager;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.event.LoadingDoneEvent;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.event.NewCardsEvent;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.result.ResultWrapper;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.event.RevealCardsEvent;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.event.ScratchCompletedEvent;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.event.ScratchFinishedEvent;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.result.ScratchCardEvent;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.CardData;
import clover.golden.redeem.rewards.match.tb.utils.DelayUtils;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;
import clover.golden.redeem.rewards.match.tb.utils.DisposableUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScratchCardPageView extends FrameLayout {

    private ConstraintLayout container;
    private ScratchCountdownView countDownView;
    private ScratchImageView guideView;
    private ImageView guideBgView;
    private View guideContainer;
    private ImageView bottomImg;
    private View loadingView;
    private int cardWidth;
    /**
     * Fixed once per process by the static block and read in two places: the exact 0.78f
     * comparison that picks the small layout, and card height as cardWidth * cardScale. For
     * example, a 1080-pixel-wide screen gives cardWidth 989, so the height is 830 at 0.84 or 771
     * at 0.78.
     */
    public static float cardScale;

    static {
        // Screens shorter than 1920 pixels get the smaller scale.
        if (DimenUtils.getScreenHeight(MoneyApplication.getAppContext()) < 1920) {
            cardScale = 0.78f;
        } else {
            cardScale = 0.84f;
        }
    }

    /**
     * Each of these three fields holds the latest delayed onCardFinished task from one event type,
     * so onDetachedFromWindow can cancel it.
     */
    private Disposable pendingRefreshF;
    private Disposable pendingRefreshE;
    private Disposable pendingRefreshG;
    /**
     * Set by prepareNextRound while a scratch card is still on top, and consumed by the next
     * onCardFinished, which rebuilds the whole stack instead of adding one card.
     */
    private boolean resetPending;
    /**
     * Set true when the last card finishes after the cooldown has already run out; the
     * out-animation end checks it and starts the next round.
     */
    private boolean showPendingCountdown;

    public ScratchCardPageView(Context context) {
        this(context, null);
    }

    public ScratchCardPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCardPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The manager's cards, index and rewards are brought up to date before updateCardStates
        // reads them below.
        ScratchCardManager.getInstance().refresh(false);
        ScratchCardManager.getInstance().updateCurrentIndex();
        ScratchCardManager.getInstance().settleRewards();
        ScratchCardManager.getInstance().resetNearbyPrizes();
        // Compares against the exact float literal assigned in the static block, so the small
        // layout goes with the small scale.
        View.inflate(context, cardScale == 0.78f ? R.layout.scratch_card_page_view_small : R.layout.scratch_card_page_view, this);
        container = findViewById(R.id.container_view);
        countDownView = findViewById(R.id.scratch_count_down_view);
        guideView = findViewById(R.id.guide_view);
        guideBgView = findViewById(R.id.guide_bg_view);
        guideContainer = findViewById(R.id.guide_view_container);
        bottomImg = findViewById(R.id.bottom_img);
        loadingView = findViewById(R.id.loading);
        // With the guide preference unset, the guide overlay starts hidden; the ScratchCardEvent
        // handler shows it later.
        if (!AppPreferences.isScratchGuide()) {
            guideContainer.setVisibility(INVISIBLE);
            guideBgView.setVisibility(INVISIBLE);
            guideBgView.setClickable(true);
        }
        // Cards take 91.6% of the screen width.
        cardWidth = (int) (DimenUtils.getScreenWidth(getContext()) * 0.916f);
        updateCardStates();
    }

    /*
    * 更新卡片状态
    *    1，按未刮卡片数添加卡片
    *    2，处理倒计时
    *    3，设置最上面的卡片为可刮取状态
    * */
    public void updateCardStates() {
        // One, two or three views are added, matching the unscratched count, with three as the
        // cap. Each goes in at child index 1, so the first one added (view3) is pushed to the top
        // of the drawing order.
        int unscratchCount = ScratchCardManager.getInstance().countUnscratched();
        if (unscratchCount == 1) {
            //初始化底部卡片
            addCardView(R.id.view3, 4099, 1);
        } else if (unscratchCount == 2) {
            addCardView(R.id.view3, 4099, 1);
            addCardView(R.id.view2, 4098, 1);
        } else if (unscratchCount >= 3) {
            addCardView(R.id.view3, 4099, 1);
            addCardView(R.id.view2, 4098, 1);
            addCardView(R.id.view1, 4097, 1);
        }
        // 刮完所有的卡了：已到冷却时间则准备下一轮，否则展示倒计时
        long time = TimeManager.getInstance().getCurrentTime();
        long preTime = ScratchCardHelper.getCooldownMillis();
        // The cooldown has elapsed when the time since the recorded use time is at least the
        // cooldown length. For example, a use time of 1000 and a current time of 3601000 with a
        // one-hour cooldown give exactly 3600000, so timesUp is true.
        boolean timesUp = (time - ScratchCardManager.getInstance().getUsedTime()) >= preTime;
        if (ScratchCardManager.getInstance().isAllScratched()) {
            if (timesUp) {
                prepareNextRound();
            } else {
                showCountdown();
            }
        }
        // The last child is drawn on top, so it is the card the user can scratch. Loading and
        // bottom images appear only when such a card exists.
        View lastView = container.getChildAt(container.getChildCount() - 1);
        if (lastView != null && lastView instanceof ScratchCardView) {
            ScratchCardView iv = (ScratchCardView) lastView;
            iv.setScratchEnable(true);
            loadingView.setVisibility(VISIBLE);
            bottomImg.setVisibility(VISIBLE);
        }
    }

    private void prepareNextRound() {
        // The round's cards are refreshed first. The visible stack is rebuilt only when no card is
        // on top; otherwise the rebuild waits for that card's onCardFinished. The countdown is
        // hidden in both cases.
        ScratchCardManager.getInstance().refresh(true);
        View ivCons = container.getChildAt(container.getChildCount() - 1);
        if (ivCons != null && ivCons instanceof ScratchCardView) {
            resetPending = true;
        } else {
            showPendingCountdown = false;
            resetCards();
        }
        countDownView.setVisibility(INVISIBLE);
    }

    /**
     * 设置刮卡的数据
     *
     * @param view 刮刮卡
     */
    private void setCardData(ScratchCardView view) {
        // The index advances only when a card is found, so a null card leaves the view unbound and
        // the index unchanged.
        int index = ScratchCardManager.getInstance().getCurrentIndex();
        CardData card = ScratchCardManager.getInstance().getCard(index);
        if (card != null) {
            view.setScratchCard(card);
            ScratchCardManager.getInstance().advanceIndex();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending delayed callbacks are disposed so onCardFinished does not run on a detached
        // view.
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        DisposableUtils.disposeQuietly(pendingRefreshE);
        DisposableUtils.disposeQuietly(pendingRefreshF);
        DisposableUtils.disposeQuietly(pendingRefreshG);
    }

    @Subscribe
    public void onEvent(LoadingDoneEvent event) {
        loadingView.setVisibility(GONE);
    }

    @Subscribe
    public void onEvent(ScratchCardEvent event) {
        // Shows the guide overlay and records that the guide was shown. The top card's cached
        // bitmap on a white background becomes the backdrop for the reveal animation.
        guideContainer.setVisibility(VISIBLE);
        guideBgView.setVisibility(VISIBLE);
        guideBgView.setClickable(true);
        AppPreferences.setScratchGuide(true);
        guideView.setVisibility(GONE);
        View lastView = container.getChildAt(container.getChildCount() - 1);
        if (lastView != null && lastView instanceof ScratchCardView) {
            guideBgView.setImageBitmap(((ScratchCardView) lastView).getRecyclerCache());
            guideBgView.setBackgroundColor(Color.WHITE);
        }
        guideView.setImage(BitmapFactory.decodeResource(getResources(), R.mipmap.img_home_card));
        guideView.playRevealAnimation(guideBgView, guideContainer);

    }

    @Subscribe
    public void onEvent(NewCardsEvent event) {
        // Three views are added on top of whatever children exist; nothing is removed first.
        ScratchCardManager.getInstance().initNewCards();
        // 添加初始化的三张卡片
        addCardView(R.id.view3, 4099, 1);
        addCardView(R.id.view2, 4098, 1);
        addCardView(R.id.view1, 4097, 1);
        countDownView.setVisibility(INVISIBLE);
    }

    @Subscribe
    public void onEvent(ScratchFinishedEvent event) {
        // 1000 / 2 is a 500 ms pause before the stack advances.
        pendingRefreshG = DelayUtils.scheduleAfter(new NoOpConsumer<String>() {
            @Override
            public void accept(String s) {
                super.accept(s);
                onCardFinished();
            }
        }, 1000 / 2);
    }

    @Subscribe
    public void onEevent(ScratchCompletedEvent event) {
        pendingRefreshF = DelayUtils.scheduleAfter(new NoOpConsumer<String>() {
            @Override
            public void accept(String s) {
                super.accept(s);
                onCardFinished();
            }
        }, 1000 / 2);
    }

    @Subscribe
    public void onEvent(ResultWrapper event) {
        // A partial prize holds the card for 2000 ms instead of 500 ms before the stack advances.
        pendingRefreshE = DelayUtils.scheduleAfter(new NoOpConsumer<String>() {
            @Override
            public void accept(String s) {
                super.accept(s);
                onCardFinished();
            }
        }, ScratchCardHelper.hasPartialPrize(event.getResult()) ? 2000 : 500);

    }

    @Subscribe
    public void onEvent(RevealCardsEvent event) {
        // After the manager reveals cards, only the top view refreshes its lock display.
        ScratchCardManager.getInstance().revealFromPosition();
        ScratchCardView cardView = asScratchCard(container.getChildAt(container.getChildCount() - 1));
        if (cardView != null) {
            cardView.updateLockVisibility();
        }
    }

    /**
     * 一张卡刮动完成
     */
    public void onCardFinished() {
        // Rewards are settled at the start of every completion, before the view stack changes.
        ScratchCardManager.getInstance().settleRewards();
        ScratchCardManager.getInstance().resetNearbyPrizes();
        //根据当前的刮取中状态的卡片，刮取动画之后移除并按规则补充卡片
        int cardPosition = container.getChildCount();

        // ViewGroup.getChildAt returns null for an out-of-range index, so with one card or none,
        // previousView or lastView is null and asScratchCard passes the null on.
        View lastView = container.getChildAt(cardPosition - 1);
        ScratchCardView currentCard = asScratchCard(lastView);
        View previousView = container.getChildAt(cardPosition - 2);
        ScratchCardView nextCard = asScratchCard(previousView);

        asScratchCard(container.getChildAt(cardPosition - 3));

        // The card beneath is enabled before the top one slides away, so it can be scratched as
        // soon as it is exposed.
        if (nextCard != null) {
            nextCard.setScratchEnable(true);
        }
        int id = R.id.invalid;
        // The finished card's id is kept for the replacement, so the stack keeps reusing view1,
        // view2 and view3. The old view is renamed to remove_view so the id is not held by two
        // children. It stays in the container until its animation ends.
        if (currentCard != null) {
            id = currentCard.getId();
            currentCard.setId(R.id.remove_view);
            currentCard.getScratchCard().setUsed(true);
            animateCardOut(currentCard);
            //保存一下卡片的状态
            ScratchCardManager.getInstance().saveState();
        }
        if (ScratchCardManager.getInstance().getGroupCount() == 1) {
            sendClickStatistic();
        }
        // A deferred reset takes priority: the stack is rebuilt and neither the usage timer nor
        // the daily count is touched.
        if (resetPending) {
            resetPending = false;
            resetCards();
            return;
        }
        // 用完一部分卡片的时候，记录时间并触发一个定时
        if (ScratchCardManager.getInstance().countUnscratched() == 30) {
            ScratchCardManager.getInstance().setUsedTime(TimeManager.getInstance().getCurrentTime());
            long cooldown = ScratchCardHelper.getCooldownMillis();
            AppJobService.scheduleJob(4098, cooldown + 2000);
        }

        // 全部刮完后的状态
        if (ScratchCardManager.getInstance().isAllScratched()) {
            long time = TimeManager.getInstance().getCurrentTime();
            long preTime = ScratchCardHelper.getCooldownMillis();
            boolean timesUp = (time - ScratchCardManager.getInstance().getUsedTime()) >= preTime;
            // If the cooldown has already passed, the next round waits until the card animation
            // ends. Either way, no replacement card is added and the daily count is not increased.
            if (timesUp) {
                showPendingCountdown = true;
            } else {
                showCountdown();
            }
            return;
        }
        // The freed id goes to the new card, and the daily count increases only on this normal
        // path.
        addNextCard(id);
        DailyCoinsConfig.getInstance().increaseCount(0);
    }

    private void sendClickStatistic() {
        String key = "";
        // Only these remaining counts send an event. In each case the key's number plus the
        // remaining count is 50; for example, 40 remaining sends "scratch_click_10". Any other
        // count leaves the key empty, and nothing is sent.
        switch (ScratchCardManager.getInstance().countUnscratched()) {
            case 45:
                key = "scratch_click_5";
                break;
            case 40:
                key = "scratch_click_10";
                break;
            case 30:
                key = "scratch_click_20";
                break;
            case 20:
                key = "scratch_click_30";
                break;
            case 10:
                key = "scratch_click_40";
                break;
            case 0:
                key = "scratch_click_50";
                break;
        }
        if (!TextUtils.isEmpty(key)) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), key);
        }
    }

    /**
     * 刮完卡之后的动画
     *
     * @param view 刮完的卡片
     */
    private void animateCardOut(View view) {
        // With the pivot at the top-left corner, the card first rotates 15 degrees in 300 ms.
        // After a 300 ms delay it slides left by its width while fading out, dropping 0.4 pixel
        // for each pixel moved. For example, a 989-pixel card ends at x -989 and y 395.6.
        view.setPivotX(0);
        view.setPivotY(0);
        ValueAnimator rotateAnimator = ValueAnimator.ofFloat(0, 15);
        rotateAnimator.setDuration(300);
        rotateAnimator.addUpdateListener(animation -> view.setRotation((float) animation.getAnimatedValue()));
        //===========偏移动画=================
        ValueAnimator transferAnimator = ValueAnimator.ofFloat(0, -view.getWidth());
        transferAnimator.setStartDelay(300);
        transferAnimator.setDuration(300);
        transferAnimator.setInterpolator(new AccelerateInterpolator());
        transferAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            view.setTranslationX(value);
            view.setTranslationY(Math.abs(value) * 0.4f);
        });
        transferAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view leaves its parent only when the slide ends. prepareNextRound runs after
                // that, so its top-card check no longer sees this card.
                ViewParent viewParent = view.getParent();
                if (viewParent != null && viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(view);
                }
                if (showPendingCountdown) {
                    prepareNextRound();
                }
            }
        });
        //=========透明动画================
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1, 0);
        alphaAnimator.addUpdateListener(animation -> view.setAlpha((float) animation.getAnimatedValue()));
        alphaAnimator.setStartDelay(300);
        alphaAnimator.setDuration(300);
        rotateAnimator.start();
        transferAnimator.start();
        alphaAnimator.start();
    }

    private void resetCards() {
        //清除原来的卡片
        List<View> removeList = new ArrayList<>();
        // Views are collected first and removed afterwards, because removing inside the index loop
        // would shift the indices and skip children. The placeholder stays, since every card is
        // constrained to it.
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view.getId() == R.id.place_holder_view) {
                continue;
            }
            removeList.add(view);
        }
        for (View t : removeList) {
            container.removeView(t);
        }
        addCardView(R.id.view3, 4099, 1);
        addCardView(R.id.view2, 4098, 1);
        addCardView(R.id.view1, 4097, 1);
        bottomImg.setVisibility(VISIBLE);
    }

    private void showCountdown() {
        //用户刮完了所有卡片，等待倒计时结束；
        bottomImg.setVisibility(INVISIBLE);
        countDownView.startCountdown(ScratchCardManager.getInstance().getUsedTime(),
                ScratchCardHelper.getCooldownMillis(),
                TimeManager.getInstance().getCurrentTime(),
                () -> prepareNextRound());
        countDownView.setVisibility(VISIBLE);
        //展示倒计时事件
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_waitingpage_show");
    }

    private ScratchCardView asScratchCard(View t) {
        // A null argument fails instanceof, so null comes back.
        if (t instanceof ScratchCardView) {
            return (ScratchCardView) t;
        }
        return null;
    }

    private View addNextCard(int id) {
        // Returns null without adding a view when the manager has no cards left.
        if (!ScratchCardManager.getInstance().hasRemainingCards()) {
            return null;
        }
        ScratchCardView scratchCardView = new ScratchCardView(getContext());
        scratchCardView.setId(id);
        // Index 1 puts the new card under the existing cards. It is not scratch-enabled here;
        // onCardFinished enables the card above when the top one finishes.
        container.addView(scratchCardView, 1);

        ConstraintSet set = new ConstraintSet();
        set.connect(id, ConstraintSet.TOP, R.id.place_holder_view, ConstraintSet.TOP);
        set.connect(id, ConstraintSet.START, R.id.place_holder_view, ConstraintSet.START);
        set.constrainHeight(id, (int) (cardWidth * cardScale));
        set.constrainWidth(id, cardWidth);
        set.applyTo(container);
        setCardData(scratchCardView);
        return scratchCardView;
    }

    private View addCardView(int id, int type, int place) {
        ScratchCardView scratchCardView = new ScratchCardView(getContext());
        scratchCardView.setId(id);
        // Every call in this class passes place 1, so getSlotForType is reached only for place -1.
        container.addView(scratchCardView, place == -1 ? getSlotForType(type) : place);

        ConstraintSet set = new ConstraintSet();
        set.connect(id, ConstraintSet.TOP, R.id.place_holder_view, ConstraintSet.TOP);
        set.connect(id, ConstraintSet.START, R.id.place_holder_view, ConstraintSet.START);
        set.constrainHeight(id, (int) (cardWidth * cardScale));
        set.constrainWidth(id, cardWidth);
        setCardData(scratchCardView);
        set.applyTo(container);
        // Only the type 4099 view is made scratchable on creation; it is the first one added and
        // ends up on top.
        if (type == 4099) {
            scratchCardView.setScratchEnable(true);
        }
        return scratchCardView;
    }

    private int getSlotForType(int type) {
        // Maps 4097, 4098 and 4099 to child indices 1, 2 and 3; any other type falls back to 1.
        if (type == 4097) {
            return 1;
        }
        if (type == 4098) {
            return 2;
        }
        if (type == 4099) {
            return 3;
        }
        return 1;
    }

}
