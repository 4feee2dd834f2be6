/*
 * Shows one scratch card: a three-column grid of prize items built from a CardData sits under a
 * ScratchImageView whose cover is taken from ScratchSnapshotView's cache view. setScratchCard
 * stores the card and rebuilds the grid, the reveal listener and the loading signal inside the
 * snapshot bind callback, so none of them exist until that callback runs. Once more than half the
 * cover is scratched, the prize is settled through ScratchCardManager, and after a delay a result
 * event, a result dialog or a network dialog follows. setScratchEnable and updateLockVisibility
 * gate touches and show a lock overlay for cards that are not free.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import io.reactivex.disposables.Disposable;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.NetworkDialog;
import clover.golden.redeem.rewards.match.tb.base.NoOpConsumer;
import clover.golden.redeem.rewards.match.tb.base.common.helper.EmptyUtils;
import clover.golden.redeem.rewards.match.tb.base.common.helper.NetworkUtils;
import clover.golden.redeem.rewards.match.tb.base.adapter.GridSpacingDecoration;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.dialog.KnifeCounter;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.ScratchCardHelper;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.ScratchCardManager;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.adapter.ScratchCardAdapter;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.event.ScratchFinishedEvent;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.result.ResultWrapper;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.event.LoadingDoneEvent;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.result.ShowWaitingEvent;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.CardResult;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.CardData;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.ScratchItem;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;
import clover.golden.redeem.rewards.match.tb.utils.DisposableUtils;
import clover.golden.redeem.rewards.match.tb.utils.DelayUtils;
import clover.golden.redeem.rewards.match.tb.utils.RewardTracker;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScratchCardView extends FrameLayout {
    private ScratchImageView scratchImageView;
    private ScratchSnapshotView snapshotView;
    private RecyclerView recycler;
    /**
     * Visible while scratching is disabled and hidden while it is enabled, as set in
     * setScratchEnable.
     */
    private View touchInterceptView;
    private ScratchCardAdapter adapter;
    private CardData scratchCard;
    /**
     * Kept so that a grid built later in the bind callback picks up the current animation state.
     */
    private boolean scratchEnabled;
    private ScratchLockView lockView;

    public ScratchCardView(Context context) {
        this(context, null);
    }

    public ScratchCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.scratch_card_view, this);
        recycler = findViewById(R.id.item_recycler);
        scratchImageView = findViewById(R.id.item_scratch_view);
        snapshotView = findViewById(R.id.snapshot_view);
        touchInterceptView = findViewById(R.id.touch_intercept_view);
        lockView = findViewById(R.id.scratch_lock_view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing both pending delays keeps their callbacks from posting events or opening
        // dialogs after the view has left the window.
        DisposableUtils.disposeQuietly(revealTask);
        DisposableUtils.disposeQuietly(delayTask);
    }

    public void setScratchEnable(boolean enable) {
        touchInterceptView.setVisibility(enable ? View.GONE : View.VISIBLE);
        scratchEnabled = enable;
        if (enable) {
            // adapter is still null until the snapshot bind callback has run; then only the flag
            // is stored, and the end of that callback applies it.
            if (adapter != null) {
                adapter.setAnimEnabled(true);
                adapter.notifyDataSetChanged();
            }
            // The lock overlay is refreshed only when enabling; disabling leaves its visibility as
            // it was.
            updateLockVisibility();
        }
    }

    public Bitmap getRecyclerCache() {
        // The drawing cache is switched on before it is read and is left on afterwards.
        recycler.setDrawingCacheEnabled(true);
        return recycler.getDrawingCache();
    }

    public void updateLockVisibility() {
        // The lock shows only for a non-null card that is not free; with no card set it is hidden.
        boolean show = scratchCard != null && !scratchCard.isFree();
        lockView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // Posting runs the pulse on a later pass of the UI thread, after the visibility change
            // above.
            lockView.post(() -> lockView.startPulse());
        }
        if (show) {
            // Sent on every call that shows the lock, so repeated calls log the event repeatedly.
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_lockpage_show");
        }
    }

    public void setScratchCard(CardData card) {
        // Every new card rebuilds the grid, the cover and the reveal listener.
        scratchCard = card;
        setupScratchCards();
    }

    public CardData getScratchCard() {
        return scratchCard;
    }

    private Disposable revealTask;
    private Disposable delayTask;
    /**
     * Set once the cover passes half revealed; nothing shown here clears it, so the settlement
     * block runs at most once for this view.
     */
    private boolean revealed;
    /**
     * Holds the dialog opened when the revealed result has a prize.
     */
    private ScratchResultDialog rewardDialog;

    private void setupScratchCards() {
        // All setup waits for the bind callback, because the cover image is taken from the
        // snapshot's cache view once bind has completed.
        snapshotView.bind(scratchCard, () -> {
            scratchImageView.setImage(snapshotView.getCacheView());
            lockView.setScratchImageView(scratchImageView);
            CardResult result = scratchCard.getResult();
            List<String> smallRes = scratchCard.getSmallRes();
            int targetIndex = scratchCard.getTargetIndex();
            boolean winning = scratchCard.isWinning();
            List<ScratchItem> items = createItemList(smallRes, targetIndex);
            // targetIndex must be a valid index into smallRes, or get throws. Moving the reward to
            // index 0 lets the edits below rely on the front being the reward and the tail being
            // free to overwrite.
            ScratchItem rewardItem = items.get(targetIndex);
            items.remove(rewardItem);
            items.add(0, rewardItem);
            // Arrange the grid so the visible items match the card's outcome
            if (winning) {
                // A winning card shows the reward three times. Example: [R,A,B,C,D] loses index 1
                // twice to give [R,C,D], then gains R twice at the front to give [R,R,R,C,D], so
                // the size stays the same. This needs at least three items.
                items.remove(1);
                items.remove(1);
                items.add(0, rewardItem);
                items.add(0, rewardItem);
            } else {
                // Type 0: the reward may gain a second copy, and a non-zero coin award replaces
                // the last item with a coin item of that value.
                if (result.getType() == 0) {
                    maybeMoveTargetFirst(items, rewardItem);
                    float coin = result.getAwardCoin().getValue();
                    if (coin != 0) {
                        items.remove(items.size() - 1);
                        items.add(new ScratchItem(0, coin, R.mipmap.ic_item_coin));
                    }
                } else if (result.getType() == 2) {
                    // Type 2: one tail slot, or two if coins are also awarded, is removed and
                    // refilled with the coin item (if any) and then a clip item. Example with 9
                    // items and coin 0: one removed, clip added, still 9.
                    maybeMoveTargetFirst(items, rewardItem);
                    float coin = result.getAwardCoin().getValue();
                    if (coin != 0) {
                        items.remove(items.size() - 1);
                    }
                    items.remove(items.size() - 1);
                    if (coin != 0) {
                        items.add(new ScratchItem(0, coin, R.mipmap.ic_item_coin));
                    }
                    items.add(new ScratchItem(2, result.getClip().getCount(), R.mipmap.ic_item_clip));
                } else if (result.getType() == 1) {
                    // Type 1: each non-zero coin or dollar award frees one tail slot and is then
                    // appended, so the list keeps its size.
                    maybeMoveTargetFirst(items, rewardItem);
                    float coin = result.getAwardCoin().getValue();
                    if (coin != 0) {
                        items.remove(items.size() - 1);
                    }
                    float money = result.getAwardDollar().getValue();
                    if (money != 0) {
                        items.remove(items.size() - 1);
                    }
                    if (coin != 0) {
                        items.add(new ScratchItem(0, result.getAwardCoin().getValue(), R.mipmap.ic_item_coin));
                    }
                    if (money != 0) {
                        items.add(new ScratchItem(1,  money, R.mipmap.ic_item_dollar));
                    }
                } else if (result.getType() == 3) {
                    // Type 3: a non-zero coin award and a non-null raffle counter each take one
                    // tail slot and then append their own item.
                    maybeMoveTargetFirst(items, rewardItem);
                    float coin = result.getAwardCoin().getValue();
                    if (coin != 0) {
                        items.remove(items.size() - 1);
                    }
                    KnifeCounter knifeCounter = result.getRaffle();
                    if (knifeCounter != null) {
                        items.remove(items.size() - 1);
                    }
                    if (coin != 0) {
                        items.add(new ScratchItem(0, result.getAwardCoin().getValue(), R.mipmap.ic_item_coin));
                    }
                    if (knifeCounter != null) {
                        items.add(new ScratchItem(3, knifeCounter, R.mipmap.img_home_card_knife));
                    }
                }
            }
            // Shuffling last scatters the reward copies and award items over the grid, so they
            // have no fixed positions.
            Collections.shuffle(items);
            adapter = new ScratchCardAdapter(R.layout.scratch_card_item, items);
            // Items fill the grid three per row.
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            recycler.setLayoutManager(manager);
            recycler.setAdapter(adapter);

            GridSpacingDecoration decoration = new GridSpacingDecoration.Builder(getContext())
                    .setHorizontalSpacing(DimenUtils.dpToPx(1) * 1f)
                    .setVerticalSpacing(DimenUtils.dpToPx(1) * 1f)
                    .setColor(Color.parseColor("#ffe8c5"))
                    .setIncludeEdge(false)
                    .build();
            recycler.addItemDecoration(decoration);

            scratchImageView.setRevealListener(new ScratchImageView.RevealListener() {
                @Override
                public void onRevealed(ScratchImageView view) {

                }

                @Override
                public void onProgress(ScratchImageView view, float percent) {
                    // Treat the card as scratched once more than half is revealed
                    if (percent > 0.5 && !revealed) {
                        // Setting the flag first stops later progress callbacks from repeating the
                        // settlement and the events below.
                        revealed = true;
                        // Fading the cover out shows the whole grid at once instead of leaving
                        // unscratched parts.
                        scratchImageView.animate().alpha(0f).start();
                        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_click");

                        RewardTracker.recordTaskCompletion("Scratch");

                        EventBus.getDefault().post(new ShowWaitingEvent());
                        // Settlement and reset happen right away, before the delayed network
                        // check, so they run whether or not a dialog appears later.
                        ScratchCardManager.getInstance().settlePrize(result);
                        ScratchCardManager.getInstance().resetPrize(result);
                        // After the 1000 delay the follow-up is chosen from network state and
                        // whether the result holds a prize.
                        revealTask = DelayUtils.scheduleAfter(new NoOpConsumer<String>() {
                            @Override
                            public void accept(String s) {
                                super.accept(s);
                                if (NetworkUtils.isNetworkAvailable(getContext())) {
                                    // With no prize no dialog is shown; the result is posted as a
                                    // ResultWrapper event instead.
                                    if (!ScratchCardHelper.hasPrize(result)) {
                                        EventBus.getDefault().post(new ResultWrapper(result));
                                        return;
                                    }
                                    // getContext must be an AppCompatActivity here, or the cast
                                    // throws.
                                    rewardDialog = ScratchResultDialog.newInstance(((AppCompatActivity) getContext()).getSupportFragmentManager(), result, scratchCard.isWinning());

                                    rewardDialog.initAnimation();

                                } else {
                                    NetworkDialog networkDialog = NetworkDialog.newInstance(((AppCompatActivity) getContext()).getSupportFragmentManager());
                                    // Dismissing the network dialog posts ScratchFinishedEvent,
                                    // which signals the end of the scratch flow.
                                    networkDialog.setDismissListener(dialogInterface -> EventBus.getDefault().post(new ScratchFinishedEvent()));
                                    networkDialog.showNow();
                                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_network_show");

                                }
                            }
                        }, 1000);
                    }
                }
            });

            // About 200 after setup, LoadingDoneEvent tells subscribers the card has finished
            // loading.
            delayTask = DelayUtils.scheduleAfter(new NoOpConsumer<String>() {
                @Override
                public void accept(String s) {
                    super.accept(s);
                    EventBus.getDefault().post(new LoadingDoneEvent());
                }
            }, 200);
            // Applies the state saved by setScratchEnable, which could not reach the adapter
            // before it existed.
            adapter.setAnimEnabled(scratchEnabled);
        });
    }

    private List<ScratchItem> createItemList(List<String> resources, int targetIndex) {
        List<ScratchItem> list = new ArrayList<>();
        for (int i = 0; i < resources.size(); i++) {
            // Only the entry at targetIndex is flagged as the target; every item gets the same
            // 1000 argument.
            list.add(new ScratchItem(resources.get(i), targetIndex == i, 1000));
        }
        return list;
    }

    private void maybeMoveTargetFirst(List<ScratchItem> items, ScratchItem rewardItem) {
        // On a random coin flip the item at index 1 is replaced by a second copy of the reward at
        // the front. Example: [R,A,B,C] becomes [R,R,B,C], keeping the size.
        if (EmptyUtils.randomBoolean()) {
            items.remove(1);
            items.add(0, rewardItem);
        }
    }
}
