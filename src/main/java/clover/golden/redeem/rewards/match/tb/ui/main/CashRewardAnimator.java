/*
 * Animates a cash reward inside a container. Ten coin views burst from near the container's centre
 * and curve into the cash icon. Each coin that lands pulses the icon and counts the shown balance
 * up by one tenth of the reward. The constructor loads the stored balance, finds the text and cash
 * views and builds the pulse, which collectCash then reuses. currentMoney, accumulated and the
 * three animator fields are shared by collectCash, the per-coin end listeners and animateMoney.
 * Only a money count that ends without being cancelled writes the new balance to AppPreferences.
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
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.utils.MathUtils;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class CashRewardAnimator {
    private ViewGroup container;

    private TextView moneyText;
    private View cashView;

    private Random random = new Random();

    /**
     * Balance shown before the current reward is counted in; replaced only when a money count
     * commits or refreshMoney reloads it.
     */
    private float currentMoney;

    /**
     * Added to the value whenever the text is formatted; refreshMoney sets it.
     */
    private float bonusOffset;

    /**
     * Sum of the coin shares that have landed for the current collectCash call.
     */
    private float accumulated;

    /**
     * Holds the ten coin flights of the latest collectCash call; it ends when the slowest coin
     * lands.
     */
    private AnimatorSet coinSet;

    private AnimatorSet pulseSet;

    /**
     * The running count-up of the shown amount; each landing coin replaces it and continues from
     * its current value.
     */
    private ValueAnimator moneyAnimator;

    public CashRewardAnimator(ViewGroup container) {
        this.container = container;

        currentMoney = AppPreferences.getCurrentMoneyValue();

        findViews();

        initPulse();

        refreshMoney();
    }

    private void findViews() {
        moneyText = container.findViewById(R.id.tv_money);

        cashView = container.findViewById(R.id.cash);
    }

    /**
     * Scales the cash view from 1 to 1.35 and back on both axes together. setDuration on the set
     * gives each child 50 ms, and a repeat count of 1 plays that swing twice.
     */
    private void initPulse() {
        pulseSet = new AnimatorSet();

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(cashView, "scaleX", 1f, 1.35f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(cashView, "scaleY", 1f, 1.35f, 1f);

        scaleXAnim.setRepeatCount(1);
        scaleYAnim.setRepeatCount(1);

        pulseSet.playTogether( scaleXAnim, scaleYAnim);
        pulseSet.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseSet.setDuration(50L);
    }

    public void collectCash(float dollarReward, String getType, AnimatorListenerAdapter animatorListenerAdapter) {
        // While coins, pulse or money count are running, they are finished at once so the earlier
        // reward is committed before the new one starts.
        if (isAnimating()) {
            if (coinSet != null && coinSet.isRunning()) coinSet.end();
            if (moneyAnimator != null && moneyAnimator.isRunning()) moneyAnimator.end();
            if (pulseSet != null && pulseSet.isRunning()) pulseSet.end();
        }
        // Reports the reward to StatisticalManager only when a type is given; a null type still
        // plays the full animation.
        if (null != getType) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("Cash_get_type", getType);
            paramsMap.put("Cash_get_all_", dollarReward);
            paramsMap.put("ratio", AppPreferences.getDollarRewardMultiple());
            StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), "get_cash", paramsMap);
        }

        coinSet = new AnimatorSet();

        // Reset so landings from an earlier reward are not added to this one again.
        accumulated = 0;

        final ArrayList<Integer> durations = new ArrayList<>();

        // Each coin carries a tenth of the reward. For 2.5, each coin holds 0.25, so the count
        // reaches currentMoney + 2.5 once all ten have landed, up to float rounding.
        float partMoney = dollarReward / 10;

        // Builds flight times of 500, 550 … 950 ms. Each coin takes one at random and removes it,
        // so no two coins share a duration.
        for (int i = 0; i < 10; i++) {
            durations.add((i * 50 + 500));
        }
        int size = dpToPx(20);

        // Top-left point that centres a coin of this size on the cash view; every path ends there.
        final Point destPointF = getCashCenter(size);

        for (int i = 0; i < 10; i++) {
            final View iv = new View(container.getContext());

            // Coin height is 0.643 of its width, so a coin 20 dp wide is about 13 dp tall.
            iv.setLayoutParams(new ViewGroup.LayoutParams(size, (int) (0.643f * size)));

            container.addView(iv);

            iv.setBackgroundResource(R.mipmap.img_home_cash_animation);

            // The tag keeps this coin's share so its end listener can add it to accumulated.
            iv.setTag(partMoney);

            //The rotation is a multiple of 30
            iv.setRotation(random.nextInt(10) * 30);

            // Start point is the horizontal centre and 40% down the container, offset by the
            // container's own position.
            float startX = container.getX() + container.getWidth() * 0.5f;

            float startY = container.getY() + container.getHeight() * 0.4f;

            // Burst distance is 20% to 29% of the container's shorter side, chosen per coin in 1%
            // steps.
            float radius = Math.min(container.getWidth(), container.getHeight()) * (0.2f + random.nextInt(10) * 0.01f);

            // Angles run from 195° to 330° in 15° steps. All their sines are negative, so with the
            // subtraction below every coin first moves below the start point. It goes left up to
            // 255°, straight down at 270° and right after that.
            float angle = 180 + (i + 1) * 15;

            double arc = Math.toRadians(angle);

            Path path = new Path();

            float endX = (float) (radius * Math.cos(arc)) + startX - size * 0.5f;
            float endY = startY - (float) (radius * Math.sin(arc)) - size * 0.5f;

            path.moveTo(startX, startY);

            path.lineTo(endX, endY);

            // The control point is pushed outward on the coin's side (0.5 or 1.5 times endX) and
            // to 1.5 times endY, so left and right coins arc apart before meeting at the icon.
            path.quadTo(endX <= startX ? endX * 0.5f : endX * 1.5f, endY * 1.5f, destPointF.x, destPointF.y);

            // Drives View.X and View.Y together from the path's coordinates.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv, View.X, View.Y, path);

            objectAnimator.setInterpolator(new AccelerateInterpolator());

            int idx = durations.size() > 0 ? random.nextInt(durations.size()) : 0;

            objectAnimator.setDuration(durations.get(idx));

            durations.remove(idx);

            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // Removes the finished coin so the container does not keep one extra view per
                    // coin.
                    container.removeView(iv);

                    // The first landing starts the pulse; landings while it is still running do
                    // not restart it.
                    if (pulseSet != null && !pulseSet.isRunning())
                        pulseSet.start();

                    float from = currentMoney;

                    // A running count is cancelled, and the new count starts from the value the
                    // old one had reached; the old count's cancel flag stops it from committing.
                    // Example: a count from 1.00 to 1.10 sits at 1.05 when a second 0.10 coin
                    // lands, so the new count runs from 1.05 to 1.20.
                    if (moneyAnimator != null && moneyAnimator.isRunning()) {
                        from = (float) moneyAnimator.getAnimatedValue();
                        moneyAnimator.cancel();
                    }

                    accumulated += (Float) iv.getTag();

                    animateMoney(from, currentMoney + accumulated);
                }
            });

            // Each call adds one more flight to the set, so all ten start together at
            // coinSet.start and differ only in duration.
            coinSet.playTogether(objectAnimator);
        }

        // The caller's listener is on the whole set, so it ends once after the slowest coin, while
        // the last count may still be running.
        if (animatorListenerAdapter != null) {
            coinSet.addListener(animatorListenerAdapter);
        }

        coinSet.start();
    }

    /**
     * Counts the shown value from 'from' to 'to' over 400 ms and updates the text each frame.
     */
    private void animateMoney(float from, final float to) {
        moneyAnimator = ValueAnimator.ofFloat(from, to)
                .setDuration(400);

        moneyAnimator.addUpdateListener(animation -> updateMoneyText((float) animation.getAnimatedValue()));

        moneyAnimator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after a cancel too, so this flag keeps a replaced count
            // from committing.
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
                    // Commits the target rounded to 4 decimals, so 1.20000005 becomes 1.2.
                    currentMoney = (float) MathUtils.round(to, 4);

                    if (AppPreferences.isFirstMoneyGetGuide()) {
                        FirstMoneyGuideDialog.newInstance(((FragmentActivity)container.getContext()).getSupportFragmentManager()).show3();
                        AppPreferences.setFirstMoneyGetGuide(false);
                    } else if (AppPreferences.getCurrentMoneyValue() < currentMoney && AppPreferences.isDailyCashTaskFirstMoneyGuide()
                            && UserStorage.getShareCashStatus() != Integer.MIN_VALUE) {
                        EventBus.getDefault().post("EVENT_DAILY_FIRST_GET_MONEY");

                        AppPreferences.setDailyCashTaskFirstMoneyGuide(false);
                    }

                    // After the balance is saved, refreshMoney reloads it from storage and redraws
                    // the text.
                    AppPreferences.setCurrentMoneyValue(currentMoney);

                    refreshMoney();
                }
            }
        });

        moneyAnimator.start();
    }

    /**
     * Adds the parent's X/Y (0 when the parent is not a ViewGroup), then offsets by half the gap
     * between the cash view and size. Example: cash view at x 40, 100 wide, size 60 and parent at
     * 0 give x 60. The results are cut to int.
     */
    private Point getCashCenter(int size) {
        ViewGroup parent = cashView.getParent() instanceof ViewGroup ? (ViewGroup) cashView.getParent() : null;

        float parentX = 0f;

        float parentY = 0f;
        if (parent != null) {
            parentX = parent.getX();
            parentY = parent.getY();
        }

        float cashX = parentX + (cashView.getX() + (cashView.getWidth() - size) * 0.5f);
        float cashY = parentY + (cashView.getY() + (cashView.getHeight() - size) * 0.5f);

        return new Point((int) cashX, (int) cashY);
    }

    //Is it in the animation
    private boolean isAnimating() {
        return (coinSet != null && coinSet.isRunning()) || (pulseSet != null && pulseSet.isRunning()) || (moneyAnimator != null && moneyAnimator.isRunning());
    }

    private void updateMoneyText(float num) {
        String money = MoneyFormatter.formatFixedWidth(num + bonusOffset);

        moneyText.setText(money);
    }

    /**
     * Uses the system display density, so 20 dp at density 3.0 gives 60 px.
     */
    public int dpToPx(int dp) {
        return Math.round((dp) * Resources.getSystem().getDisplayMetrics().density);
    }

    public void refreshMoney() {
        currentMoney = AppPreferences.getCurrentMoneyValue();
        // The two literals differ, so this test is false and bonusOffset becomes 0; the text then
        // shows currentMoney alone.
        if ("clover.golden.redeem.rewards.match.tb".equals("clover.golden.match.redeem.rewards")) {
            bonusOffset = AppPreferences.getTotalMoneyValue() - currentMoney;
        } else {
            bonusOffset = 0;
        }
        String money = MoneyFormatter.formatFixedWidth(currentMoney + bonusOffset);

        moneyText.setText(money);
    }
}
