/*
 * Shows a banner that cycles through cards in a ViewFlipper that fills this frame. Calling reset
 * stops any running timer, clears the flipper and adds one CrazyBannerItem for each model from
 * CashCrazyHelper.buildBannerItems. It then posts startFlipping, which starts an RxJava interval
 * that calls showNext on the main thread. The one subscription field is disposed before each new
 * timer and on detach, so no more than one timer drives the flipper.
 */
package clover.golden.redeem.rewards.match.tb.ui.cashcrazy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.helper.CashCrazyHelper;
import clover.golden.redeem.rewards.match.tb.utils.DisposableUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CrazyBanner  extends FrameLayout {
    private Disposable subscription;

    private ViewFlipper flipper;

    public CrazyBanner(Context context) {
        this(context, null);
    }

    public CrazyBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrazyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        flipper = new ViewFlipper(getContext());
        flipper.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        addView(flipper);
        setAnimations(R.anim.anim_bottom_in, R.anim.anim_top_out);
    }

    /**
     * The flipper stays empty until reset calls this method, because the constructor only sets up
     * the flipper and its animations.
     */
    private void  populateItems(){
        ArrayList<CrazyBannerItemModel> items = CashCrazyHelper.buildBannerItems();
        for(int i = 0; i < items.size(); i++) {
            CrazyBannerItem item = new CrazyBannerItem(getContext());
            item.setData(items.get(i));
            // Adding at index i keeps the cards in the same order as the list of models.
            flipper.addView(item, i);
        }
        // Posting runs startFlipping after the work already queued on the UI thread.
        post(this::startFlipping);

    }
    public void reset(){
        // Release the old timer first, so pages stop advancing while the flipper is refilled.
        DisposableUtils.disposeQuietly(subscription);
        flipper.removeAllViews();
        populateItems();
    }

    private void setAnimations(int res0, int res1) {
        Animation anim0 = AnimationUtils.loadAnimation(getContext(), res0);
        // The 1.5-second in and out animations both finish well within the 6.5-second flip period.
        anim0.setDuration(1500L);
        flipper.setInAnimation(anim0);

        Animation anim1 = AnimationUtils.loadAnimation(getContext(), res1);
        anim1.setDuration(1500L);
        flipper.setOutAnimation(anim1);
    }

    // Shows the next item every 6.5 seconds on the main thread
    public void startFlipping(){
        DisposableUtils.disposeQuietly(subscription);
        // The interval's first tick comes after a full period, so the first card stays up for 6.5
        // seconds before the first flip.
        subscription = Observable.interval(6500, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<Long>) tick -> {
                    flipper.showNext();
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing in this class restarts the timer when the view is attached again, so only reset
        // or startFlipping will resume flipping.
        DisposableUtils.disposeQuietly(subscription);
    }
}
