/*
 * Defines the MVP pair for the invitee leaderboard. The presenter loads a list for a given type,
 * and the view shows the response, a default list or a network-error state, with loading hooks
 * around the request.
 */
package clover.golden.redeem.rewards.match.tb.ui.cashcrazy.contract;

import clover.golden.redeem.rewards.match.tb.base.MvpContract;
import clover.golden.redeem.rewards.match.tb.network.model.CashInviteeListResponse;

public interface LeaderBoardContract extends MvpContract {

    interface LeaderBoardView extends ContextProvider{

        void showLoading();

        void hideLoading();

        void showNetworkError();

        void showDefaultList();

        void showData(CashInviteeListResponse response);
    }

    interface LeaderBoardPresenter extends Presenter<LeaderBoardView>{
        void loadType(int type);
    }
}
