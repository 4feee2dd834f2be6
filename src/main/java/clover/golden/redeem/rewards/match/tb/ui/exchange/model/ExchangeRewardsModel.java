/*
 * A serializable exchange option with a remaining count, a gold cost, a value and a coin withdraw
 * type. Only coinWdType can be set here. toString leaves coinWdType out.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange.model;

import java.io.Serializable;

public class ExchangeRewardsModel implements Serializable {

    private int surplus;

    private int cash_gold;

    private int value;

    /**
     * Unlike the other fields, this is mutable, so it can be assigned after the object is built.
     */
    private int coinWdType;

    public int getSurplus() {
        return surplus;
    }

    public int getCashGold() {
        return cash_gold;
    }

    public int getValue() {
        return value;
    }

    public int getCoinWdType() {
        return coinWdType;
    }

    public void setCoinWdType(int coinWdType) {
        this.coinWdType = coinWdType;
    }

    @Override
    public String toString() {
        return "ExchangeRewardsModel{" +
                "surplus=" + surplus +
                ", cash_gold=" + cash_gold +
                ", value=" + value +
                '}';
    }
}
