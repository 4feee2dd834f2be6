/*
 * Holds one lucky-coin prize table in which each float is the chance of one outcome, read by Gson
 * from its JSON key. rollPrizeType draws one uniform number and checks the outcomes in a fixed
 * order against a running sum of their chances, then returns a numeric prize code. rewardAmount
 * turns a coin prize code into a randomized coin amount. The two methods share no state, so the
 * caller passes the code from the first into the second.
 */
package clover.golden.redeem.rewards.match.tb.config;

import clover.golden.redeem.rewards.match.tb.utils.FloatMath;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Random;

/**
 * 幸运币配置
 */
public class LuckyCoinConfig implements Serializable {
    @SerializedName("raffle")
    private float raffle;
    @SerializedName("clip")
    private float clip;
    @SerializedName("none")
    private float none;
    @SerializedName("five_h")
    private float fiveH;
    @SerializedName("one_t")
    private float oneT;
    @SerializedName("two_t")
    private float twoT;
    @SerializedName("four_t")
    private float fourT;
    @SerializedName("five_t")
    private float fiveT;
    @SerializedName("six_t")
    private float sixT;
    @SerializedName("ten_t")
    private float tenT;
    @SerializedName("twenty_t")
    private float twentyT;

    /**
     * 返回抽取结果
     * <p>
     * 256=幸运币加现金卡
     * 4097=夹子 4098=谢谢惠顾 4099=五百金币 4100=1k金币 4101=2k金币
     * 4102=4k金币 4103=5k金币 4104=6k金币 4105=8k金币 4112=1w5金币
     *
     * @return 返回抽取类型
     */
    public int rollPrizeType() {
        // Math.random gives a value in [0, 1), and each test below compares it with the sum of all
        // chances up to that outcome, so the order of the checks fixes the order of the bands.
        // Example with raffle 0.1, clip 0.2 and none 0.3: a draw of 0.05 gives 256, 0.25 gives
        // 4097 (0.25 <= 0.3), and 0.55 gives 4098 (0.55 <= 0.6).
        double random = Math.random();
        //幸运币加现金卡
        if (raffle != 0 && random < raffle) {
            return 256;
        }
        //夹子
        if (clip != 0 && random <= FloatMath.sum(clip, raffle)) {
            return 4097;
        }
        //谢谢惠顾
        if (none != 0 && random <= FloatMath.sum(clip, raffle, none)) {
            return 4098;
        }
        //500金币
        if (fiveH != 0 && random <= FloatMath.sum(clip, raffle, none, fiveH)) {
            return 4099;
        }
        //1k金币
        if (oneT != 0 && random <= FloatMath.sum(clip, raffle, none, fiveH, oneT)) {
            return 4100;
        }
        //2K金币
        if (twoT != 0 && random <= FloatMath.sum(clip, raffle, none, fiveH, oneT, twoT)) {
            return 4101;
        }
        //4K金币
        if (fourT != 0 && random <= FloatMath.sum(clip, raffle, none, fiveH, oneT, twoT, fourT)) {
            return 4102;
        }
        //5K金币
        if (fiveT != 0 && random <= FloatMath.sum(clip, raffle, none, fiveH, oneT, twoT, fourT, fiveT)) {
            return 4103;
        }
        //6K金币
        if (sixT != 0 && random <= FloatMath.sum(clip, raffle, none, fiveH, oneT, twoT, fourT, fiveT, sixT)) {
            return 4104;
        }
        //8K金币
        if (tenT != 0 && random <= FloatMath.sum(clip, raffle, none, fiveH, oneT, twoT, fourT, fiveT, sixT, tenT)) {
            return 4105;
        }
        //15K金币
        if (twentyT != 0 && random <= FloatMath.sum(clip, raffle, none, fiveH, oneT, twoT, fourT, fiveT, sixT, tenT, twentyT)) {
            return 4112;
        }

        // If the chances add up to less than 1, or are all zero, a draw past the last band falls
        // through to 4098.
        return 4098;
    }

    /**
     * 返回奖励的金额
     */
    public int rewardAmount(int prizeType) {
        // Each amount is a base plus a random number of steps, and nextInt(n) gives 0 to n-1. So
        // 4099 yields 200, 300, 400 or 500, 4105 yields 8000 to 10000 in steps of 100, and 4112
        // yields 15000 to 20000 in steps of 1000. Any other code, including 256, 4097 and 4098,
        // returns 500.
        Random random = new Random();
        switch (prizeType) {
            case 4099:
                return random.nextInt(4) * 100 + 200;
            case 4100:
                return random.nextInt(3) * 100 + 800;
            case 4101:
                return random.nextInt(6) * 100 + 1500;
            case 4102:
                return random.nextInt(11) * 100 + 3000;
            case 4103:
                return random.nextInt(11) * 100 + 4000;
            case 4104:
                return random.nextInt(11) * 100 + 5000;
            case 4105:
                return random.nextInt(21) * 100 + 8000;
            case 4112:
                return random.nextInt(6) * 1000 + 15000;
            default:
                return 500;
        }
    }


    @Override
    public String toString() {
        return "LuckyCoinConfig{" +
                "raffle=" + raffle +
                ", clip=" + clip +
                ", none=" + none +
                ", fiveH=" + fiveH +
                ", oneT=" + oneT +
                ", twoT=" + twoT +
                ", fourT=" + fourT +
                ", fiveT=" + fiveT +
                ", sixT=" + sixT +
                ", tenT=" + tenT +
                ", twentyT=" + twentyT +
                '}';
    }
}
