/*
 * Holds a single CardResult, fixed at construction, and exposes it through a getter.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard.result;

import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.CardResult;

public class ResultWrapper {
    private CardResult result;

    public ResultWrapper(CardResult result) {
        this.result = result;
    }

    public CardResult getResult() {
        return result;
    }
}
