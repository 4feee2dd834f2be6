/*
 * Holds a single cash amount as a float, with no setter.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange.model;

public class CashValue {

     private float value;

    public CashValue(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }


}
