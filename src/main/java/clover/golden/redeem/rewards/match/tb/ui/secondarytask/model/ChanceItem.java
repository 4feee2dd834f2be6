/*
 * Holds one entry of the chance list: a reward id, a coin amount, a type code, and whether a
 * chance is held. The type code sets the display flags at construction and picks the image, and
 * ChanceListAdapter reads the rest.
 */
package clover.golden.redeem.rewards.match.tb.ui.secondarytask.model;

import clover.golden.redeem.rewards.match.tb.R;

public class ChanceItem {

    private boolean enabled;
    private boolean lineVisible;
    private boolean highlighted;

    private int rewardId;
    private int coins;
    private int chanceType;
    private boolean chance;

    public ChanceItem(int rewardId, int coins, int chanceType, boolean chance) {
        this.rewardId = rewardId;
        this.coins = coins;
        this.chanceType = chanceType;
        this.chance = chance;

        // Flags start visible and unhighlighted; type 0 turns highlighting on and type 6 hides
        // line2. They never change after construction, since there are no setters.
        enabled = true;
        lineVisible = true;
        highlighted = false;
        if (chanceType == 0) {
            highlighted = true;
        } else if (chanceType == 6) {
            lineVisible = false;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLineVisible() {
        return lineVisible;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public int getRewardId() {
        return rewardId;
    }

    public int getCoins() {
        return coins;
    }

    public boolean isChance() {
        return chance;
    }

    public int getImageRes() {
        // Types 0 to 6 map in order to gift images 1 to 7; for example, type 3 gives
        // img_lucky_draw_gifts_4. Any other value falls back to the first image.
        if (chanceType == 0) {
            return R.mipmap.img_lucky_draw_gifts_1;
        } else if (chanceType == 1) {
            return R.mipmap.img_lucky_draw_gifts_2;
        } else if (chanceType == 2) {
            return R.mipmap.img_lucky_draw_gifts_3;
        } else if (chanceType == 3) {
            return R.mipmap.img_lucky_draw_gifts_4;
        } else if (chanceType == 4) {
            return R.mipmap.img_lucky_draw_gifts_5;
        } else if (chanceType == 5) {
            return R.mipmap.img_lucky_draw_gifts_6;
        } else if (chanceType == 6) {
            return R.mipmap.img_lucky_draw_gifts_7;
        } else {
            return R.mipmap.img_lucky_draw_gifts_1;
        }
    }
}
