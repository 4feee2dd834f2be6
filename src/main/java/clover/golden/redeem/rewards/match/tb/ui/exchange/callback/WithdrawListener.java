package clover.golden.redeem.rewards.match.tb.ui.exchange.callback;

import clover.golden.redeem.rewards.match.tb.ui.exchange.model.ExchangeRewardsModel;

public interface WithdrawListener {

    void onResult(ExchangeRewardsModel item, String account);

}
