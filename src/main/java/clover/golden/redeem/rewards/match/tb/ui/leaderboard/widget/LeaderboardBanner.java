/*
 * Cycles a ViewFlipper through banner entries from LeaderboardManager.fetchBanners, each drawn as
 * a LeaderboardBannerItem. refresh disposes the running timer, empties the flipper and repopulates
 * it, and the next timer is started through post after the new children are added. The timer is an
 * RxJava interval delivered on the main thread, and the one Disposable field is shared by refresh,
 * startFlipping and onDetachedFromWindow; each disposes it before replacing or dropping it, so at
 * most one timer drives the flipper.
 */
package clover.golden.redeem.rewards.match.tb.ui.leaderboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import io.reactivex.Observable;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.leaderboard.LeaderboardManager;
import clover.golden.redeem.rewards.match.tb.ui.leaderboard.model.BannerItem;
import clover.golden.redeem.rewards.match.tb.utils.DisposableUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LeaderboardBanner extends FrameLayout {
    private Disposable subscription;
    /**
     * Field initializers run after the superclass constructor, so getContext() already returns the
     * context here.
     */
    private ViewFlipper flipper = new ViewFlipper(getContext());
    private int initialDelay = 1500;
    private int showInterval = 5000;

    public LeaderboardBanner(Context context) {
        this(context, null);
    }

    public LeaderboardBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeaderboardBanner(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 is MATCH_PARENT for both width and height, so the flipper fills the banner.
        flipper.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        addView(flipper);
        // Both animations last 1500 ms, set in setFlipAnimations.
        setFlipAnimations(R.anim.anim_bottom_in, R.anim.anim_top_out);
    }

    private void populateItems() {
        List<BannerItem> bannerItems = LeaderboardManager.fetchBanners();
        for (int i = 0; i < bannerItems.size(); i++) {
            LeaderboardBannerItem bannerItem = new LeaderboardBannerItem(getContext());
            bannerItem.setData(bannerItems.get(i));
            // Inserting at index i keeps the children in the order the list returns.
            flipper.addView(bannerItem, i);
        }
        // post defers the start to a later pass of the main thread's message queue, after the
        // views added above.
        post(() -> startFlipping());
    }

    public void refresh() {
        DisposableUtils.disposeQuietly(subscription);
        flipper.removeAllViews();
        populateItems();
    }

    private void setFlipAnimations(int resIn, int resOut) {
        Animation animIn = AnimationUtils.loadAnimation(getContext(), resIn);
        animIn.setDuration(1500);
        flipper.setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(getContext(), resOut);
        animOut.setDuration(1500);
        flipper.setOutAnimation(animOut);
    }

    public void startFlipping() {
        DisposableUtils.disposeQuietly(subscription);
        // The period is 1500 + 5000 = 6500 ms, and interval first emits after one full period, so
        // the first flip comes at 6500 ms and then every 6500 ms; initialDelay is not applied on
        // its own. interval emits on RxJava's computation scheduler, which is why observeOn moves
        // delivery to the main thread before touching the flipper.
        subscription = Observable.interval(initialDelay + showInterval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Long>) d -> flipper.showNext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer when the view leaves the window; nothing in this class restarts it on
        // reattach, so refresh or startFlipping must be called again.
        DisposableUtils.disposeQuietly(subscription);
    }
}
