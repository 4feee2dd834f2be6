/*
 * Animates a cash award into an on-screen counter inside the given container. playFlyAnimation
 * adds ten temporary icon views that travel along a path toward the money text. As each icon lands
 * it is removed, its share is added to accumulatedBonus, and animateMoneyValue counts the text up
 * from its shown value to currentValue plus that sum. currentValue changes only when a count-up
 * finishes without being cancelled, or on reset(). New plays are ignored while the flight set or a
 * count-up is still running.
 */
package clover.golden.redeem.rewards.match.tb.ui.dialog;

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
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;
import clover.golden.redeem.rewards.match.tb.utils.MathUtils;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public final class MoneyFlyAnimator {
    private TextView moneyText;
    private AnimatorSet animatorSet;
    private ViewGroup container;
    private ValueAnimator valueAnimator;
    private Random random = new Random();
    private float currentValue;

    /**
     * The container must hold a view with id tv_money; otherwise moneyText is null and the first
     * showValue call throws.
     */
    public MoneyFlyAnimator(ViewGroup container) {
        this.container = container;

        bindViews();

        showValue(currentValue);
    }

    private void bindViews() {
        moneyText = container.findViewById(R.id.tv_money);
    }

    /**
     * Flies ten cash icons from the container center through (startX, startY) to the money text,
     * each adding a tenth of r_amount to the shown value.
     */
    public void playFlyAnimation(float startX, float startY, float r_amount, AnimatorListenerAdapter listener) {
        if (isAnimating()) return;

        animatorSet = new AnimatorSet();

        accumulatedBonus = 0;

        List<Integer> durations = new ArrayList<>();
        // Each icon carries a tenth of the award in its tag: an award of 0.5 gives 0.05 per icon.
        float item_amount = r_amount / 10;
        for (int i = 0; i < 10; i++) {
            // Durations run from 500 to 950 ms in 50 ms steps. Each one is drawn at random and
            // removed below, so every icon gets a different duration and landings come 50 ms
            // apart.
            durations.add(i * 50 + 500);
        }
        // With 20 dp at density 3 the size is 60 px, so the start point moves 30 px right and
        // down, and the icon height is 38 px.
        int size = dpToPx(20);
        startX += size / 2;
        startY += size / 2;
        Point targetPoint = computeTargetPoint(size);
        for (int i = 0; i < 10; i++) {
            View view = new View(container.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(size, (int) (size * 0.643f));
            container.addView(view, layoutParams);
            view.setBackgroundResource(R.mipmap.img_home_cash_animation);
            view.setTag(item_amount);
            view.setRotation(random.nextInt(10) * 30);
            // The path starts at the container's horizontal center, 40% down (in the parent's
            // coordinates), runs straight to the start point, then curves to the target. The
            // curve's control point is pushed away from the center: with startX 100 left of
            // controlX 540, quadX is 50, and quadY is always 1.5 times startY.
            float controlX = container.getX() + (container.getWidth() * 0.5f);
            float controlY = container.getY() + (container.getHeight() * 0.4f);
            final Path path = new Path();
            path.moveTo(controlX, controlY);
            path.lineTo(startX,startY);
            float quadX;
            if (startX <= controlX){
                quadX = 0.5f * startX;
            }else {
                quadX = startX * 1.5f;
            }
            float quadY = 1.5f * startY;
            path.quadTo(quadX, quadY, targetPoint.x, targetPoint.y);
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.X, View.Y, path);
            animator.setInterpolator(new AccelerateInterpolator());
            int idx = durations.size() > 0 ? random.nextInt(durations.size()) : 0;
            animator.setDuration(durations.get(idx));
            durations.remove(idx);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    container.removeView(view);

                    float start;
                    // If a count-up is running, the next one starts from its current on-screen
                    // value and the old one is cancelled, so the number never jumps back.
                    // Otherwise it starts from the committed currentValue.
                    if (valueAnimator != null && valueAnimator.isRunning()) {
                        start = (float) valueAnimator.getAnimatedValue();
                        valueAnimator.cancel();
                    } else {
                        start = currentValue;
                    }
                    accumulatedBonus += (float) view.getTag();
                    animateMoneyValue(start, currentValue + accumulatedBonus);
                }
            });
            animatorSet.playTogether(animator);
        }
        // The caller's listener sits on the set, so it fires once all ten flights end, while the
        // final count-up may still be running.
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    private float accumulatedBonus;

    private void animateMoneyValue(float start, float end) {
        valueAnimator = ValueAnimator.ofFloat(start, end).setDuration(400);
        valueAnimator.addUpdateListener(animation ->
                showValue(((Float) animation.getAnimatedValue())));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            // Android also calls onAnimationEnd after onAnimationCancel, so this flag keeps a
            // cancelled count-up from committing its end value to currentValue.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (cancelled) return;

                currentValue = (float) MathUtils.roundTo(end, 4);
                moneyText.setText(MoneyFormatter.formatPrice(currentValue));
            }
        });
        valueAnimator.start();
    }

    private Point computeTargetPoint(int size) {
        float containerX = 0, containerY = 0;
        if (moneyText.getParent() instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) moneyText.getParent();
            containerX = vg.getX();
            containerY = vg.getY();
        }

        // The target centers an icon of width size on the text and converts the position up one
        // level by adding the parent's x and y. It is then raised by 88/360 of the screen height:
        // a 1920 px screen gives 469 px.
        int offsetByAnchor = (int) (DimenUtils.getScreenHeight(container.getContext()) * 88f / 360f);
        int x = (int)  (containerX + (moneyText.getX()
                + (moneyText.getWidth() - size) * 0.5f));
        int y = (int)  (containerY + (moneyText.getY()
                + (moneyText.getHeight() - size) * 0.5f
                - offsetByAnchor));

        return new Point(x, y);
    }

    private boolean isAnimating() {
        return (animatorSet != null && animatorSet.isRunning())
                || (valueAnimator != null && valueAnimator.isRunning());
    }

    private void showValue(float bonus) {
        moneyText.setText(String.format(Locale.ENGLISH,"%.3f", bonus));
    }

    public int dpToPx(int dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dpValue * scale);
    }

    public void reset() {
        this.currentValue = 0;
        showValue(currentValue);
    }

    public float getCurrentValue() {
        return currentValue;
    }
}
