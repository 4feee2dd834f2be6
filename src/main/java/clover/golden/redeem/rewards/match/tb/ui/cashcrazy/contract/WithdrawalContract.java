/*
 * Defines the MVP pair for withdrawal records. The presenter loads a page for a type, and the view
 * shows a CashWdResponse or moves between loading, empty and error states.
 */
package clover.golden.redeem.rewards.match.tb.ui.cashcrazy.contract;

import clover.golden.redeem.rewards.match.tb.base.MvpContract;
import clover.golden.redeem.rewards.match.tb.network.model.CashWdResponse;

public interface WithdrawalContract extends MvpContract {

    interface WithdrawalView extends ContextProvider{

        void showLoading();

        void hideLoading();

        void showEmptyView();

        void showErrorView();

        void showRecords(CashWdResponse response);
    }

    interface WithdrawalPresenter extends Presenter<WithdrawalView>{

        void loadPage(int type);
    }
}
