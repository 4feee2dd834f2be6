/*
 * Holds per-level tables and helpers for the knife game: five-entry arrays of knife image, target
 * image and knife count, lists of KnifeLabel entries naming interpolators, a weighted draw that
 * decides whether a call yields a cash reward, and analytics events for level shows. pickReward
 * builds weighted candidates from KnifeConfig and the stored dollar multiple and passes them to
 * pickWeighted. Only a MoneyReward leaves pickReward; a coin outcome becomes null. Levels run 0 to
 * 4, the range sendLevelShowEvent reports.
 */
package clover.golden.redeem.rewards.match.tb.ui.dialog;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.CoinReward;
import clover.golden.redeem.rewards.match.tb.config2.KnifeConfig;
import clover.golden.redeem.rewards.match.tb.config2.MoneyReward;
import clover.golden.redeem.rewards.match.tb.config2.Reward;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class KnifeUtils {
    static final int[] knifeDrawables = new int[]{
            R.mipmap.img_knife_wood,
            R.mipmap.img_knife_lemon,
            R.mipmap.img_knife_sweet,
            R.mipmap.img_knife_pizza,
            R.mipmap.img_knife_wheel
    };
    static final int[] fruitDrawables = new int[]{
            R.mipmap.wood,
            R.mipmap.lemon,
            R.mipmap.sweet,
            R.mipmap.pizza,
            R.mipmap.wheel
    };
    static final int[] knifeCounts = new int[]{
            8, 8, 10, 10, 10
    };

    /**
     * Each label's name must be one of createInterpolator's cases; any other name quietly falls
     * back to a linear interpolator.
     */
    static final KnifeLabel[] interpolatorSpecs = new KnifeLabel[]{
            new KnifeLabel("LinearInterpolator"),
            new KnifeLabel("AccelerateInterpolator"),
            new KnifeLabel("AccelerateInterpolator", 30f),
            new KnifeLabel("AccelerateInterpolator", 30f, 90f),
            new KnifeLabel("AccelerateInterpolator", 30f, 60f, 90f),
    };

    /**
     * Row lengths differ (1, 3, 4, 2 and 7 entries), so code indexing into a row must bound the
     * index by that row's length.
     */
    static final KnifeLabel[][] animationSpecs = new KnifeLabel[][]{
            {
                    new KnifeLabel("LinearInterpolator"),
            },
            {
                    new KnifeLabel("AccelerateDecelerateInterpolator"),
                    new KnifeLabel("AccelerateInterpolator"),
                    new KnifeLabel("LinearInterpolator", 30f),
            },
            {
                    new KnifeLabel("AccelerateDecelerateInterpolator", 30f),
                    new KnifeLabel("AccelerateDecelerateInterpolator", 30f, 210f),
                    new KnifeLabel("AccelerateInterpolator", 30f),
                    new KnifeLabel("AccelerateInterpolator", 30f, 90f),
            },
            {
                    new KnifeLabel("AccelerateDecelerateInterpolator", 30f, 150f, 270f),
                    new KnifeLabel("AccelerateInterpolator", 30f, 60f, 90f),
            },
            {
                    new KnifeLabel("BounceInterpolator"),
                    new KnifeLabel("OvershootInterpolator"),
                    new KnifeLabel("AnticipateInterpolator"),
                    new KnifeLabel("AnticipateOvershootInterpolator"),
                    new KnifeLabel("DecelerateInterpolator"),
                    new KnifeLabel("AccelerateDecelerateInterpolator", 30f, 90f, 210f, 270f),
                    new KnifeLabel("AccelerateInterpolator", 30f, 90f, 180f, 270f),
            }
    };

    /**
     * Returns a fresh interpolator on each call. Unknown names give LinearInterpolator, and a null
     * name throws NullPointerException because a String switch dereferences it.
     * CycleInterpolator(8) repeats its cycle eight times.
     */
    static Interpolator createInterpolator(String name) {
        switch (name) {
            case "LinearInterpolator":
                return new LinearInterpolator();
            case "AccelerateInterpolator":
                return new AccelerateInterpolator();
            case "DecelerateInterpolator":
                return new DecelerateInterpolator();
            case "AccelerateDecelerateInterpolator":
                return new AccelerateDecelerateInterpolator();
            case "AnticipateInterpolator":
                return new AnticipateInterpolator();
            case "OvershootInterpolator":
                return new OvershootInterpolator();
            case "AnticipateOvershootInterpolator":
                return new AnticipateOvershootInterpolator();
            case "BounceInterpolator":
                return new BounceInterpolator();
            case "CycleInterpolator":
                return new CycleInterpolator(8);
            default:
                return new LinearInterpolator();
        }
    }

    static MoneyReward pickReward(int level) {
        // When RewardUtils.isBelowRewardThreshold() is false, no draw is made and the caller gets
        // null.
        if (!RewardUtils.isBelowRewardThreshold()) return null;

        KnifeConfig kc = KnifeConfig.getInstance();

        // The chance acts as a percentage: the coin weight is (100 - chance) * 100, and each cash
        // weight is the chance times a per-level split from getChanceWeight. Example: chance 20
        // with splits 60 and 40 gives weights 8000, 1200 and 800, so the outcome is 80% coin
        // (null), 12% small and 8% big.
        int rewardChance = kc.getMoneyChance(level);
        if (rewardChance == 0) return null;

        List<Reward> list = new ArrayList<>();

        int coinChance = 100 - rewardChance;

        CoinReward coin = new CoinReward(0, 0);
        // Weights of zero or less are left out, so a chance of 100 drops the coin entry and a
        // split of 0 drops that cash tier.
        coin.setWeight(coinChance * 100);
        if (coin.getWeight() > 0) {
            list.add(coin);
        }

        float multiple = AppPreferences.getDollarRewardMultiple();
        // Cash amounts scale with the stored multiple: a multiple of 2 gives 0.04 for the small
        // tier and 0.2 for the big one.
        MoneyReward smallMoney = new MoneyReward(0.02f * multiple,0);
        smallMoney.setWeight(rewardChance * kc.getChanceWeight(level, 0));
        if (smallMoney.getWeight() > 0) {
            list.add(smallMoney);
        }

        MoneyReward bigMoney = new MoneyReward(0.1f * multiple,1);
        bigMoney.setWeight(rewardChance * kc.getChanceWeight(level, 1));
        if (bigMoney.getWeight() > 0) {
            list.add(bigMoney);
        }

        // This check is needed because pickWeighted calls Random.nextInt on the total weight,
        // which throws when that total is 0.
        if (list.isEmpty()) {
            return null;
        }

        Reward target = pickWeighted(list);
        if (target instanceof MoneyReward) {
            return (MoneyReward) target;
        }

        return null;
    }

    static Reward pickWeighted(List<Reward> list) {
        // bounds holds running totals starting at 0, so entry i owns the half-open range
        // [bounds[i], bounds[i+1]). The weights must be positive and their sum must fit in an int.
        List<Integer> bounds = new ArrayList<>(list.size() + 1);
        bounds.add(0);

        int totalWeight = 0;
        for (Reward e : list) {
            totalWeight += e.getWeight();
            bounds.add(totalWeight);
        }

        int randomIndex = new Random().nextInt(totalWeight);//随机一个数字，看下落在哪个区间内
        int targetPos = 0;
        // Scans from the top bound down and stops at the first bound not above the draw, which is
        // the entry whose range holds it. With weights 8000, 1200 and 800 (bounds 0, 8000, 9200,
        // 10000), a draw of 500 keeps targetPos at 0, 8500 gives 1 and 9500 gives 2. The last
        // bound equals the total, which nextInt never returns, so targetPos stays inside the list.
        for (int i = bounds.size() - 1; i > 0; i--) {
            if (randomIndex >= bounds.get(i)) {
                targetPos = i;
                break;
            }
        }

        return list.get(targetPos);
    }

    static void sendLevelShowEvent(int level) {
        // Levels 0 to 4 each send one named event through StatisticalManager; any other level
        // sends nothing.
        switch (level) {
            case 0:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_level_one_show");
                break;
            case 1:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_level_two_show");
                break;
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_level_three_show");
                break;
            case 3:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_level_four_show");
                break;
            case 4:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_level_five_show");
                break;
        }
    }
}
