/*
 * Animates a coin balance display. playCoinRain flies twelve coin views from the middle of the
 * container into the coin icon, pulses the icon as each one lands and counts the text upward,
 * while increaseCoins and decreaseCoins only run the count. coinTotal mirrors the stored balance.
 * A count writes its end value to AppPreferences only when it finishes without being cancelled, so
 * a count cut off by a newer one restarts from the on-screen value and saves nothing. countTarget
 * keeps the pending end value so that successive deltas stack. The container must hold the tv_coin
 * and coin views before construction.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class CoinRewardAnimator {
    private ViewGroup container;
    private Random random = new Random();
    private TextView coinText;
    private View coinView;
    private AnimatorSet flyAnimatorSet;
    private AnimatorSet pulseAnimator;
    private ValueAnimator countAnimator;
    /**
     * End value of the most recently started count, used by restartCount to add a new delta to a
     * count still in progress.
     */
    private int countTarget;
    /**
     * Added only to the displayed number, never to coinTotal or the stored value.
     */
    private int coinOffset;
    private int coinTotal = AppPreferences.getCurrentCoinValue();
    /**
     * Sum of the tags of coins landed so far in the current rain. It is reset to 0 at the start of
     * each rain.
     */
    private int earnedCoins;

    public CoinRewardAnimator(ViewGroup container) {
        this.container = container;
        bindViews();
        initPulseAnimator();
        refreshCoinText();
    }

    private void bindViews() {
        coinText = container.findViewById(R.id.tv_coin);
        coinView = container.findViewById(R.id.coin);
    }

    private void initPulseAnimator() {
        pulseAnimator = new AnimatorSet();
        // Scales 1 to 1.35 and back, repeated once, so each pulse plays twice. The set's duration
        // of 50 ms applies to each run, about 100 ms in all.
        ObjectAnimator pulseAnimatorX = ObjectAnimator.ofFloat(coinView, "scaleX", 1.f, 1.35f, 1.f);
        ObjectAnimator pulseAnimatorY = ObjectAnimator.ofFloat(coinView, "scaleY", 1.f, 1.35f, 1.f);
        pulseAnimatorX.setRepeatCount(1);
        pulseAnimatorY.setRepeatCount(1);
        pulseAnimator.playTogether(pulseAnimatorX, pulseAnimatorY);
        pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimator.setDuration(50);
    }

    /**
     * Counts down from the value on screen toward the pending total, and the new value is saved
     * only when this count ends uncancelled. Unlike playCoinRain, there is no busy check here.
     */
    public void decreaseCoins(int amount, String type) {
        // A negative delta makes the count run downward from the current or pending value.
        restartCount(-amount);

        Map<String, Object> data = new HashMap<String, Object>();//自定义事件可以有多个属性
        data.put("Coin_decrease_type", type);
        data.put("All_", amount);
        StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), "Decrease_coin", data);
    }

    public void increaseCoins(int amount) {
        restartCount(amount);
    }

    /**
     * If a count is running, the new count starts from the value on screen and adds the delta to
     * that count's pending target. For example, with the total at 1000 and a count toward 1200
     * showing 1100, increaseCoins(50) animates from 1100 to 1250. Cancelling first keeps the old
     * count from saving 1200.
     */
    private void restartCount(int delta) {
        int startValue = coinTotal;
        int target = coinTotal;
        if (countAnimator != null && countAnimator.isRunning()) {
            startValue = (Integer) countAnimator.getAnimatedValue();
            target = countTarget;
            countAnimator.cancel();
        }
        animateCoinCount(startValue, target + delta);
    }

    public void playCoinRain(int amount, String type, AnimatorListenerAdapter listener) {
        // Returns when the fly set, the pulse or a count is running. In that case no event is
        // logged and the listener is never attached or called.
        if (isAnimating()) {
            return;
        }

        if (type != null) {
            Map<String, Object> data = new HashMap<String, Object>();//自定义事件可以有多个属性
            data.put("Coin_get_type", type);
            data.put("Coin_get_all_", amount);
            StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), "get_coin", data);
        }

        flyAnimatorSet = new AnimatorSet();
        earnedCoins = 0;
        int coinCount = 12;
        ArrayList<Integer> coinAnimateDurations = new ArrayList<>();
        // Integer division. For an amount of 100, coinEach is 8.
        int coinEach = amount / coinCount;
        for (int index = 0; index < coinCount; ++index) {
            // Durations run from 500 to 1050 ms in 50 ms steps. Each coin removes one at random,
            // so all 12 are used once and coins land 50 ms apart.
            coinAnimateDurations.add(index * 50 + 500);
        }
        int coinWidth = dpToPx(20);
        Point targetPoint = calculateTargetPoint(coinWidth);
        for (int coinIndex = 0; coinIndex < coinCount; ++coinIndex) {
            final View coin = new View(container.getContext());
            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(coinWidth, coinWidth);
            container.addView(coin, params);
            coin.setBackgroundResource(R.mipmap.img_personal_reward_coin);

            if (coinIndex == 10) {
                // One coin carries the remainder, so the tags sum to the amount. For 100, eleven
                // coins carry 8 and this one carries 100 - 88 = 12.
                coin.setTag(amount - coinEach * (coinCount - 1));
            } else {
                coin.setTag(coinEach);
            }

            float x = container.getX() + container.getWidth() * .5f;
            float y = container.getY() + container.getHeight() * .4f;
            // Coins start at half the container's width and 40% of its height, each fanning out to
            // a radius of 20–29% of the container's smaller side.
            float percent = 0.2f + (random.nextInt(10) * 0.01f);

            float offset = Math.min(container.getWidth(), container.getHeight()) * percent;
            // Angles run from 195 to 360 degrees in 15-degree steps. Because y subtracts the sine,
            // every fan point lies at or below the start, spread from left (195) to right (360).
            int angle = 180 + 15 * (coinIndex + 1);
            double radian = Math.toRadians(angle);
            float targetX = (float) (offset * Math.cos(radian));
            float targetY = (float) (offset * Math.sin(radian));
            targetX = x + targetX - coinWidth * .5f;
            targetY = y - targetY - coinWidth * .5f;
            Path path = new Path();
            path.moveTo(x, y);
            path.lineTo(targetX, targetY);
            // The path runs straight to the fan point, then curves to the icon. The control point
            // is pulled further out horizontally (half of x on the left, 1.5 times on the right)
            // and 1.5 times lower.
            float medianX = targetX <= x ? targetX * .5f : targetX * 1.5f;
            float medianY = targetY * 1.5f;
            path.quadTo(medianX, medianY, targetPoint.x, targetPoint.y);
            // Animates the X and Y properties together along the path's coordinates.
            ObjectAnimator flyAnimator = ObjectAnimator.ofFloat(coin, View.X, View.Y, path);
            flyAnimator.setInterpolator(new AccelerateInterpolator());

            int index = 0;
            if (coinAnimateDurations.size() > 0) {
                index = random.nextInt(coinAnimateDurations.size());
            }
            flyAnimator.setDuration(coinAnimateDurations.get(index));
            coinAnimateDurations.remove(index);
            flyAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    container.removeView(coin);
                    // Skips the pulse if one is already playing, so closely spaced landings do not
                    // restart it.
                    if (pulseAnimator != null && !pulseAnimator.isRunning()) {
                        pulseAnimator.start();
                    }
                    int startValue = coinTotal;
                    if (countAnimator != null && countAnimator.isRunning()) {
                        startValue = (Integer) countAnimator.getAnimatedValue();
                        countAnimator.cancel();
                    }
                    earnedCoins += (int) coin.getTag();
                    // The target is cumulative: the saved total plus every coin landed so far in
                    // this rain. Each landing cancels the previous count and continues from the
                    // displayed value.
                    animateCoinCount(startValue, coinTotal + earnedCoins);
                }
            });
            // Called once per coin, which adds each animator to the set so that all of them start
            // together.
            flyAnimatorSet.playTogether(flyAnimator);
        }

        if (listener != null) {
            // The set ends when the last coin lands. That coin's 400 ms count is still running
            // then, so the new balance is not yet saved when this listener hears the end.
            flyAnimatorSet.addListener(listener);
        }
        flyAnimatorSet.start();

    }

    private void animateCoinCount(int start, final int end) {
        countTarget = end;
        countAnimator = ValueAnimator.ofInt(start, end).setDuration(400);
        countAnimator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            updateCoinText(value);
        });
        countAnimator.addListener(
                new AnimatorListenerAdapter() {
                    // Needed because cancel() also triggers onAnimationEnd. The flag tells a
                    // cancelled count apart from a completed one.
                    private boolean cancelled;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        cancelled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (!cancelled) {
                            coinTotal = end;
                            AppPreferences.setCurrentCoinValue(coinTotal);
                            refreshCoinText();
                        }
                    }
                }
        );
        countAnimator.start();
    }

    /**
     * Adds one parent level's offset to the icon's position, then centres a coin-sized square on
     * the icon. For example, a parent at (10,100), an icon at (20,5) sized 40 and a coin width of
     * 20 give (40,115).
     */
    private Point calculateTargetPoint(int coinWidth) {
        ViewParent parent = this.coinView.getParent();
        float x = 0;
        float y = 0;
        if (parent instanceof ViewGroup) {
            x += ((ViewGroup) parent).getX();
            y += ((ViewGroup) parent).getY();
        }
        x += coinView.getX() + (coinView.getWidth() - coinWidth) * .5f;
        y += coinView.getY() + (coinView.getHeight() - coinWidth) * .5f;
        return new Point((int) x, (int) y);
    }

    private boolean isAnimating() {
        return (flyAnimatorSet != null && flyAnimatorSet.isRunning())
                || (pulseAnimator != null && pulseAnimator.isRunning())
                || (countAnimator != null && countAnimator.isRunning());
    }

    private void updateCoinText(int value) {
        coinText.setText(MoneyFormatter.formatThousands(value + coinOffset));
    }

    public int dpToPx(int dp) {
        // Uses the system display density. For example, 20 dp at a density of 3 gives 60 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public void refreshCoinText() {
        coinTotal = AppPreferences.getCurrentCoinValue();
        // The two string literals differ, so this branch sets coinOffset to 0 and the text shows
        // coinTotal alone.
        if ("clover.golden.redeem.rewards.match.tb".equals("clover.golden.match.redeem.rewards")) {
            coinOffset = AppPreferences.getTotalCoinValue() - coinTotal;
        } else {
            coinOffset = 0;
        }
        coinText.setText(MoneyFormatter.formatThousands(coinTotal + coinOffset));
    }
}
