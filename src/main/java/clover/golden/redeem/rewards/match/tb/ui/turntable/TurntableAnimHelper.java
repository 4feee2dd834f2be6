/*
 * Builds and spins a prize wheel. The constructor chooses a coin prize table from the user's coin
 * total, interleaves shuffled coin and cash rewards, places them on a circle once the container is
 * measured, and prepares a pulse animation. startSpin charges paid spins through the Listener,
 * picks a weighted prize slot and rotates the container so that slot ends below the centre. Next,
 * it plays the pulse and, if the network is available when the pulse ends, reports the win. While
 * spinAnimator or animatorSet runs, isSpinning is true and new spins are refused.
 */
package clover.golden.redeem.rewards.match.tb.ui.turntable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config.ConfigStorage;
import clover.golden.redeem.rewards.match.tb.config2.CoinReward;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.MoneyReward;
import clover.golden.redeem.rewards.match.tb.config2.TurntableConfig;
import clover.golden.redeem.rewards.match.tb.config2.Reward;
import clover.golden.redeem.rewards.match.tb.config2.RewardType;
import clover.golden.redeem.rewards.match.tb.network.ApiClient;
import clover.golden.redeem.rewards.match.tb.utils.Logger2;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;
import clover.golden.redeem.rewards.match.tb.utils.RewardTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class TurntableAnimHelper {


    /**
     * This table is used when the stored coin total is at least 9,000,000. Its first entry must be
     * the smallest, because pickPrizeIndex falls back to the slot whose value is at most
     * prizeTable[0].
     */
    private static final int[] COIN_PRIZES_RICH = new int[]{ // 第一个数字必须是奖励值最小的
            10, 50, 100, 150, 200, 300, 500, 1000, 2000, 3000, 4000, 4500, 5000, 10000, 50000,80000,100000
    };
    /**
     * This table is used below 9,000,000 coins. Like the rich table it has 17 entries, which keeps
     * the wheel at 24 slots.
     */
    private static final int[] COIN_PRIZES = new int[]{
        200, 600, 800, 1000, 2000, 3000, 4000, 4500, 5000, 5500, 6000, 7000,8000, 10000, 50000,80000,100000
    };

    /**
     * Each multiplier is scaled by AppPreferences.getDollarRewardMultiple() to give one of the 7
     * cash prizes.
     */
    private static final float[] MONEY_MULTIPLIERS = new float[]{
            0.02f, 0.05f, 0.10f, 0.20f, 2f, 10f, 50f
    };

    /**
     * Holds one pair per wheel slot: the first colour tints the slot and the second tints its
     * view_two. layoutWheel indexes the rows by slot, so the 24 rows must cover the 17 coin slots
     * plus the 7 cash slots.
     */
    private static final String[][] SLICE_COLORS = new String[][]{
            {"#E7772B", "#FF9751"}, {"#F2AB27", "#FFC14D"}, {"#ECD02A", "#FFE54D"},
            {"#81D511", "#9AEC2C"}, {"#3BDB14", "#4BE825"}, {"#14D593", "#25E8A5"},
            {"#15D3D3", "#25E8E8"}, {"#19B2D5", "#25C4E8"}, {"#21A7FB", "#41B6FF"},
            {"#558EED", "#72A7FF"},{"#2A63F1", "#4177FF"},{"#2832ED", "#414AFF"},
            {"#4F2EF9", "#6041FF"},{"#6C30F4", "#7B41FF"},{"#912DF8", "#9E41FF"},
            {"#6A00D8", "#8513FB"},{"#BA2AF3", "#C941FF"},{"#F229F4", "#FD41FF"},
            {"#F22BB6", "#FF41C6"},{"#F32581", "#FF4196"},{"#F52A61", "#FF4174"},
            {"#EA233C", "#FF3851"},{"#E93003", "#FC4B20"},{"#F26C2B", "#FF7F41"},
    };

    /**
     * Slot height is slot width times this ratio, so a 250 px wide slot is 423 px tall.
     */
    private static final float WHEEL_ITEM_ASPECT_RATIO = 1.6938776f;
    /**
     * The radius is chosen so the circle's circumference is 0.9 of the slots' summed widths.
     */
    private static final float WHEEL_ITEM_TOTAL_SPACE = 0.9f;
    /**
     * The pulse view scales to 1.35 and back, and each pass lasts 800 ms.
     */
    private static final float ANIMATION_SCALE = 1.35f;
    private static final long ANIMATION_DURATION = 800L;
    private static final int SPIN_TICKET_COST = 5000;

    /**
     * onCoinsSpent fires before a paid spin. After the pulse, at most one of the other three
     * callbacks fires for each spin.
     */
    public interface Listener {
        void onCoinsSpent(int coins);

        void onNetworkUnavailable();

        void onCashWon(float dollar);

        void onCoinsWon(int coins);
    }

    private ViewGroup animView;
    private View spinView;
    private View freeButton;
    private View playButton;
    private View timeParent;
    private View playLayout;
    private AnimatorSet animatorSet;
    private ObjectAnimator spinAnimator;

    private int[] prizeTable;
    private Listener listener;
    /**
     * Holds one entry per slot in wheel order. The same index selects the slot position, its
     * colour pair and the target rotation.
     */
    private ArrayList<Reward> wheelItems = new ArrayList<>();

    /**
     * The views are looked up inside the given group, and the animView field holds its
     * R.id.anim_view child, which is what rotates, not the group itself.
     */
    public TurntableAnimHelper(ViewGroup animView, Listener listener) {
        this.animView = animView.findViewById(R.id.anim_view);
        this.spinView = animView.findViewById(R.id.view_spin);
        this.freeButton = animView.findViewById(R.id.btn_free);
        this.playButton = animView.findViewById(R.id.btn_play);
        this.timeParent = animView.findViewById(R.id.time_parent);
        this.playLayout = animView.findViewById(R.id.cl_play);
        this.listener = listener;

        buildWheelItems();
        layoutWheel();
    }

    /**
     * Cash prizes are spread evenly among the coins. With 17 coins and 7 cash, coinSegment is 24 /
     * 7 = 3, so slots 0, 3, 6, 9, 12, 15 and 18 are cash and the other 17 slots are coins in
     * shuffled order. The second constructor argument is the reward's position in its source
     * array, assigned before the shuffle.
     */
    private void buildWheelItems() {
        ArrayList<CoinReward> coins = new ArrayList<>();
        prizeTable  = AppPreferences.getTotalCoinValue() >= 9_000_000 ? //币超过900w
                COIN_PRIZES_RICH : COIN_PRIZES;
        for (int i = 0; i < prizeTable.length; i++) {
            coins.add(new CoinReward(prizeTable[i], i));
        }
        Collections.shuffle(coins);

        ArrayList<MoneyReward> moneys = new ArrayList<>();
        float mult = AppPreferences.getDollarRewardMultiple();
        for (int i = 0; i < MONEY_MULTIPLIERS.length; i++) {
            moneys.add(new MoneyReward(MONEY_MULTIPLIERS[i] * mult, i));
        }
        Collections.shuffle(moneys);

        // 现金和金币都要显示
        int totalSize = coins.size() + moneys.size();
        int coinSegment = totalSize / moneys.size();
        for (int i = 0, coinIndex = 0; i < totalSize; i++) {
            // The second test stops cash placement after the 7th cash prize, so slot 21 becomes a
            // coin even though 21 % 3 == 0.
            if ((i % coinSegment == 0) && (i / coinSegment < moneys.size())) {
                this.wheelItems.add(moneys.get(i / coinSegment));
            } else {
                this.wheelItems.add(coins.get(coinIndex++));
            }
        }
    }

    private void layoutWheel() {
        // Posting defers the layout until animView has been measured, so getWidth and getHeight
        // are real values. The child-count check keeps slots from being added twice.
        animView.post(() -> {
            if (animView.getChildCount() <= 0) {
                ViewGroup.LayoutParams parentParams = animView.getLayoutParams();
                // With a 1000 px container, each slot is 250 by 423 px and radius = 0.9 × 250 × 24
                // / π / 2 ≈ 859 px, so the square side is 423 + 1718 = 2141 px.
                int width = (int) ((animView.getWidth() * 1f) / 4);
                int height = (int) (width * WHEEL_ITEM_ASPECT_RATIO);
                int titleMargin = (int) ((animView.getHeight() - height) * 0.5f + animView.getY());
                float radius = (float) (WHEEL_ITEM_TOTAL_SPACE * width * wheelItems.size() / Math.PI / 2);
                int centerWidth = Math.max(width, height) + (int) (2 * radius);
                parentParams.width = centerWidth;
                parentParams.height = centerWidth + titleMargin * 2;
                float centerX = radius + animView.getX() + Math.max(width, height) * 0.5f;
                float centerY = radius + animView.getY() + Math.max(width, height) * 0.5f + titleMargin;
                // The pivot is set to the circle centre so that rotating animView turns the wheel
                // about its middle.
                animView.setPivotX(centerX);
                animView.setPivotY(centerY);
                for (int i = 0; i < wheelItems.size(); i++) {
                    View view = LayoutInflater.from(animView.getContext()).inflate(R.layout.layout_turntable_item, animView, false);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                    View content = view.findViewById(R.id.content);
                    ViewGroup.LayoutParams contentParams = content.getLayoutParams();
                    contentParams.width = height;
                    animView.addView(view, params);
                    TextView coinText = view.findViewById(R.id.tv_coin_value);
                    // Cash slots swap in the money image; coin slots keep the layout's own icon.
                    if(wheelItems.get(i).getType() == RewardType.MONEY){
                        ImageView coinIcon = view.findViewById(R.id.iv_coin);
                        coinIcon.setImageResource(R.mipmap.img_spin_money);
                    }
                    coinText.setText(wheelItems.get(i).getLabel());
                    // Slot i sits at i × 15° for 24 slots, measured anticlockwise from the right
                    // of the centre, because y subtracts the sine on a screen whose y axis points
                    // down.
                    float angle = i * (360f / wheelItems.size());
                    double radian = Math.toRadians(angle);
                    view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(SLICE_COLORS[i][0])));
                    view.findViewById(R.id.view_two)
                            .setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(SLICE_COLORS[i][1])));
                    // Each slot is turned by 90 minus its angle so its orientation follows its
                    // place on the circle.
                    view.setRotation(90 - angle);
                    // Half the slot size is subtracted so each slot is centred on its point of the
                    // circle.
                    view.setX(centerX + (float) (radius * Math.cos(radian)) - width * 0.5f);
                    view.setY(centerY - (float) (radius * Math.sin(radian)) - height * 0.5f);
                }
            }
        });
        // This runs right away, not in the posted block, so the pulse exists before the first
        // spin.
        setupPulseAnimation();
    }

    private void setupPulseAnimation() {
        animatorSet = new AnimatorSet();
        // With setRepeatCount(1) the scale goes 1 → 1.35 → 1 twice, while alpha fades in only
        // once. Since the set's 800 ms applies to each child, a pulse lasts 1600 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(spinView, "scaleX", new float[]{1f, ANIMATION_SCALE, 1f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(spinView, "scaleY", new float[]{1f, ANIMATION_SCALE, 1f});
        scaleX.setRepeatCount(1);
        scaleY.setRepeatCount(1);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(spinView, "alpha", new float[]{0f, 1f});
        animatorSet.playTogether(scaleX, scaleY, alpha);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(ANIMATION_DURATION);
    }

    /**
     * Ignored, returning false, while either animation runs. Paid spins need at least SPIN_TICKET_COST coins; the
     * deduction is left to the listener. The spin is tracked before the wheel moves, whatever the
     * network state at the end.
     */
    public boolean startSpin(boolean free) {
        if (isSpinning()) {
            return false;
        }
        if (!free) {
            if (AppPreferences.getTotalCoinValue() < SPIN_TICKET_COST) {
                Toast.makeText(animView.getContext(), R.string.toast_coin_not_enough, Toast.LENGTH_SHORT).show();
                return false;
            }
            if (listener != null) listener.onCoinsSpent(SPIN_TICKET_COST);
        }

        // 记录抽奖次数
        TurntableConfig.getInstance().trackSpin();
        RewardTracker.recordTaskCompletion("lucky_spin");
        // 滚动转盘
        spinView.setAlpha(0f);
        freeButton.setAlpha(0f);
        playButton.setAlpha(0f);
        timeParent.setAlpha(0f);
        playLayout.setAlpha(0f);
        final int index = pickPrizeIndex();
        float offset = -90;
        float sliceAngle = 360f / wheelItems.size();
        // Starting from the rotation modulo 360 keeps the angle small between spins.
        float start = animView.getRotation() % 360f;
        float round = 360 * 3;
        // 目标角度：中奖格的位置再加三整圈
        float rotate = (sliceAngle * index + offset + 180);
        Reward prize = wheelItems.get(index);
        Logger2.logDebug("TurntableAnimHelper", "本次中奖：" + prize.toString());
        spinAnimator = ObjectAnimator.ofFloat(animView, View.ROTATION, new float[]{start, rotate + round});
        spinAnimator.setDuration(5000);
        spinAnimator.setInterpolator(new DecelerateInterpolator());
        spinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Reducing the rotation modulo 360 keeps the next spin's start angle below one
                // turn.
                animView.setRotation(animView.getRotation() % 360);
                // The prize is reported only if runIfOnline starts the pulse.
                runIfOnline(() -> { // 检查网络连接
                    if (prize instanceof CoinReward) {
                        CoinReward p = (CoinReward) prize;
                        if (listener != null) listener.onCoinsWon(p.getValue());
                    } else {
                        MoneyReward p = (MoneyReward) prize;
                        if (listener != null) listener.onCashWon(p.getValue());
                    }
                });

            }
        });
        spinAnimator.start();
        return true;
    }

    /**
     * Plays the pulse and, when it ends, runs r if the network is available or calls
     * onNetworkUnavailable otherwise. The listener removes itself, so each pulse fires it once. If
     * the pulse is already running, nothing is scheduled and r never runs.
     */
    private void runIfOnline(Runnable r) {
        if (animatorSet != null && !animatorSet.isRunning()) {
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (ApiClient.isNetworkAvailable(animView.getContext())) r.run();
                    else if (listener != null) listener.onNetworkUnavailable();
                    animatorSet.removeListener(this);
                }
            });
            animatorSet.start();
        }
    }


    /**
     * Weights each slot and picks one. With a cash chance of 20, cash rewards share a base of 2000
     * only while RewardUtils.isBelowRewardThreshold() holds, and coins share 8000. Each reward's
     * weight is its base times its rate divided by 100, using integer maths, so a coin rate of 5
     * gives 400. Rewards whose weight is 0 are left out of the draw.
     */
    private int pickPrizeIndex() {
        ArrayList<Reward> fullList = new ArrayList<>();
        TurntableConfig tableCfg = TurntableConfig.getInstance();
        int mainPercent  = tableCfg.getCoinMoneyChance();
        int mainWeight = 0;
        if(RewardUtils.isBelowRewardThreshold()) {
            mainWeight = mainPercent * 100;
        }
        int viceWeight = (100 - mainPercent) * 100;
        int dollarCount = tableCfg.getDollarFreezeSurplusCount();
        // A surplus count of −1 turns this check off. Otherwise, cash is zeroed once the surplus
        // count plus one is no more than ConfigStorage.getDollarFreezeCount().
        if(dollarCount != -1){
            if((dollarCount + 1) <= ConfigStorage.getDollarFreezeCount()){
                mainWeight = 0;
            }
        }
        // Both bases are zero only when the cash chance is 100 and cash is blocked; coins then use
        // 10000.
        if (mainWeight == 0 && viceWeight == 0) { //都是0，也用最小的概率
            viceWeight = 10000;
        }

        // The isRateLimited result is passed through unchanged to getCoinRate.
        boolean isWin = tableCfg.isRateLimited();
        for(Reward reward: wheelItems){
            if(reward instanceof CoinReward){
                reward.setWeight(viceWeight*tableCfg.getCoinRate(reward.getPercent(), isWin)/100);
            }else {
                reward.setWeight(mainWeight*tableCfg.getMoneyRate(reward.getPercent())/100);
            }
            if(reward.getWeight() > 0){
                fullList.add(reward);
            }
        }

        // When every weight is 0, the first coin slot holding the table's smallest prize is
        // returned.
        if(fullList.size() <= 0){
            for(int i = 0; i < wheelItems.size(); i ++){
                Reward mR = wheelItems.get(i);
                if(mR  instanceof CoinReward){//取最小奖励
                    CoinReward cReward = (CoinReward) mR;
                    if(cReward.getValue() <= prizeTable[0]){
                        return i;
                    }
                }
            }
        }

        Reward f = pickWeightedItem(fullList);
        // indexOf turns the chosen reward back into its slot index in wheelItems.
        return wheelItems.indexOf(f);
    }

    /**
     * Builds cumulative weight points and draws rand in [0, total). The backwards scan finds the
     * largest i with rand ≥ points[i], and that i is the item index. For weights 400, 100 and 500,
     * the points are 0, 400, 500 and 1000: rand 450 picks item 1, rand 100 picks item 0 and rand
     * 999 picks item 2. Each item's chance is therefore its weight divided by the total.
     */
    public static Reward pickWeightedItem(List<Reward> items) {
        List<Integer> weightPoints = new ArrayList<>(items.size() + 1);
        weightPoints.add(0);
        int totalWeight = 0;
        for (Reward item : items) {
            int weight = item.getWeight();
            totalWeight += weight;
            weightPoints.add(totalWeight);
        }
        int rand = new Random().nextInt(totalWeight);
        int index = 0;
        for (int i = weightPoints.size() - 1; i > 0; i--) {
            if (rand >= weightPoints.get(i)) {
                index = i;
                break;
            }
        }

        return items.get(index);
    }

    /**
     * Returns true during both the 5 s rotation and the following pulse, so startSpin refuses any
     * overlap.
     */
    public boolean isSpinning() {
        return (spinAnimator != null && spinAnimator.isRunning())
                || (animatorSet != null && animatorSet.isRunning());
    }
}
