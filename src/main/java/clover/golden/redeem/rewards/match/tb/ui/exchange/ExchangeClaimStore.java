/*
 * Process-wide holder for the exchange amounts a user has already claimed, kept as two lookups:
 * one set of amounts for cash options and one set per withdrawal type for reward records. Each
 * setter replaces its stored set whole. Both checks answer false for a null argument or before
 * anything is stored.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange;

import android.util.SparseArray;

import clover.golden.redeem.rewards.match.tb.ui.exchange.model.CashValue;
import clover.golden.redeem.rewards.match.tb.ui.exchange.model.ExchangeRewardsModel;

import java.util.Set;

public final class ExchangeClaimStore {
    private static ExchangeClaimStore instance = new ExchangeClaimStore();
    private SparseArray<Set<Integer>> claimedIdsByType;
    private Set<Integer> claimedIds;

    private ExchangeClaimStore() {
    }

    public static ExchangeClaimStore getInstance() {
        return instance;
    }

    public void setClaimedIdsByType(SparseArray<Set<Integer>> ids) {
        claimedIdsByType = ids;
    }

    public boolean isRecordClaimed(ExchangeRewardsModel record) {
        return record != null && claimedIdsByType != null && claimedIdsByType.get(record.getCoinWdType()) != null
                && claimedIdsByType.get(record.getCoinWdType()).contains(record.getCashGold());
    }

    public void setClaimedIds(Set<Integer> ids) {
        claimedIds = ids;
    }

    /**
     * The option value is cast to int before the lookup, so 20.5 is checked as 20.
     */
    public boolean isOptionClaimed(CashValue option) {
        return option != null && claimedIds != null && claimedIds.contains((int) option.getValue());
    }
}
