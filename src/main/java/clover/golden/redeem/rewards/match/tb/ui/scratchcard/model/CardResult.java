/*
 * Collects the outcome of a card: coin and dollar awards, a clip, a knife counter and an int type.
 * The two award getters never return null. When a field is unset they return a new zero-valued
 * AwardItem, typed 0 for coin and 1 for dollar. Those are the same codes the adapter formats as
 * thousands and as price.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard.model;

import clover.golden.redeem.rewards.match.tb.ui.dialog.KnifeCounter;

import java.io.Serializable;

public class CardResult implements Serializable {

    private AwardItem awardCoin;
    private AwardItem awardDollar;
    private Clip clip;
    private KnifeCounter raffle;
    private int type;

    private boolean showDollarFragment;

    public CardResult(AwardItem awardCoin, int type) {
        this.awardCoin = awardCoin;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The fallback is built fresh on each call and is not stored, so calling setValue on it leaves
     * this result unchanged.
     */
    public AwardItem getAwardCoin() {
        if (awardCoin == null)
            return new AwardItem(0, 0);
        return awardCoin;
    }

    public void setAwardCoin(AwardItem awardCoin) {
        this.awardCoin = awardCoin;
    }

    public AwardItem getAwardDollar() {
        if (awardDollar == null)
            return new AwardItem(1, 0);
        return awardDollar;
    }

    public void setAwardDollar(AwardItem awardDollar) {
        this.awardDollar = awardDollar;
    }

    public Clip getClip() {
        return clip;
    }

    public void setClip(Clip clip) {
        this.clip = clip;
    }

    /**
     * No fallback here: returns null until setRaffle is called, as getClip does for the clip.
     */
    public KnifeCounter getRaffle() {
        return raffle;
    }

    public void setRaffle(KnifeCounter raffle) {
        this.raffle = raffle;
    }

    @Override
    public String toString() {
        return "CardResult{" +
                "awardCoin=" + awardCoin +
                ", awardDollar=" + awardDollar +
                ", clip=" + clip +
                ", raffle=" + raffle +
                ", type=" + type +
                ", showDollarFragment=" + showDollarFragment +
                '}';
    }
}
