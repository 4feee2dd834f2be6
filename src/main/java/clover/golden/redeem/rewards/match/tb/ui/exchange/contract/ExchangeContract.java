/*
 * Declares the callbacks for the reward exchange list. ExchangeListView receives the rewards
 * response and shows loading, error and empty states. ExchangeSubmitView is a Presenter typed on
 * that view.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange.contract;

import clover.golden.redeem.rewards.match.tb.base.MvpContract;
import clover.golden.redeem.rewards.match.tb.network.model.GenericResponse;
import clover.golden.redeem.rewards.match.tb.network.model.WithRewardResponse;

public interface ExchangeContract extends MvpContract {

    interface ExchangeListView extends ContextProvider {

        void showRewards(GenericResponse<WithRewardResponse> rewards);

        void showLoading();

        void hideLoading();


        void showError();

        void showEmpty();
    }

    interface ExchangeSubmitView extends Presenter<ExchangeListView>{

        /**
         * All five values go into one exchange submission, so callers must supply the channel name
         * and both type codes together.
         */
        void submitExchange(int coinValue, String channel,double dollarValue,int wdType,int coinWdType);
    }
}
