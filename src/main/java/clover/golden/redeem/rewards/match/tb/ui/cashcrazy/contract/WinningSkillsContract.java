/*
 * Defines the MVP pair for the winning-skills screen. The view can show skills from a
 * CashOpenResponse, toggle a banner, hide progress or show a network error, and the presenter
 * declares nothing beyond the base Presenter type.
 */
package clover.golden.redeem.rewards.match.tb.ui.cashcrazy.contract;

import clover.golden.redeem.rewards.match.tb.base.MvpContract;
import clover.golden.redeem.rewards.match.tb.network.model.CashOpenResponse;

public interface WinningSkillsContract extends MvpContract{

    interface WinningSkillsView extends ContextProvider{

        void showNetworkError();

        void hideProgress();

        void showBanner();

        void hideBanner();

        void showSkills(CashOpenResponse response);
    }

    interface WinningSkillsPresenter extends Presenter<WinningSkillsView>{

    }
}
