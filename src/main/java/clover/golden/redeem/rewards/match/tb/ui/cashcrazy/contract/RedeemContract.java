/*
 * Defines the MVP pair for submitting a redeem request by ctId and type. The view receives the
 * CashPutWdResponse or switches between loading, empty and error states.
 */
package clover.golden.redeem.rewards.match.tb.ui.cashcrazy.contract;

import clover.golden.redeem.rewards.match.tb.base.MvpContract;
import clover.golden.redeem.rewards.match.tb.network.model.CashPutWdResponse;

public interface RedeemContract extends MvpContract {

    interface RedeemView extends ContextProvider{

        void showLoading();

        void hideLoading();

        void showEmptyView();

        void showErrorView();

        void showRedeemResult(CashPutWdResponse response);
    }

    interface RedeemPresenter extends Presenter<RedeemView>{

        void submitRedeem(String ctId, int type);
    }
}
