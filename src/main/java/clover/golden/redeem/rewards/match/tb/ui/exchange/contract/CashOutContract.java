/*
 * Declares the callbacks for cash exchange. CashExchangeView receives the list response to submit,
 * shows or hides loading, and reports success or failure; CoinDialogView is a Presenter on that
 * view and takes a coin type.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange.contract;

import clover.golden.redeem.rewards.match.tb.base.MvpContract;
import clover.golden.redeem.rewards.match.tb.network.model.CashModelListResponse;

public interface CashOutContract extends MvpContract {

    interface CashExchangeView extends ContextProvider {

        void submitCashExchange(CashModelListResponse cashModelListResponse);

        void showLoading();

        void hideLoading();


        void showSuccess();

        void showFailure();
    }


    interface CoinDialogView extends Presenter<CashExchangeView>{

        void setCoinType(int coinType);
    }
}
