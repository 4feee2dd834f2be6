package clover.golden.redeem.rewards.match.tb.ui.cashcrazy.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.base.BasePresenter;
import clover.golden.redeem.rewards.match.tb.base.common.helper.EmptyUtils;
import clover.golden.redeem.rewards.match.tb.base.common.helper.NetworkUtils;
import clover.golden.redeem.rewards.match.tb.network.callback.ErrorCallback;
import clover.golden.redeem.rewards.match.tb.network.model.CashData;
import clover.golden.redeem.rewards.match.tb.network.model.CashOpenResponse;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.contract.WinningSkillsContract;
import clover.golden.redeem.rewards.match.tb.ui.login.ServiceFactory;

public class CashOpenPresenter extends BasePresenter<WinningSkillsContract.WinningSkillsView> implements WinningSkillsContract.WinningSkillsPresenter {
    public void openCash() {
        if (EmptyUtils.isNotNull(view)) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                view.hideBanner();
                view.showNetworkError();
                return;
            }
        }

        ServiceFactory.getServerService().getCashOpen()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    if (EmptyUtils.isNotNull(view)) {
                        view.showBanner();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorCallback() {
                    @Override
                    public void onNext(Object o) {
                        CashOpenResponse response = (CashOpenResponse) o;
                        handleResponse(response);
                    }

                    @Override
                    public void onFailed() {
                        if (EmptyUtils.isNotNull(view)) {
                            view.hideBanner();
                            view.showNetworkError();
                        }
                    }

                    public void handleResponse(CashOpenResponse response) {
                        if (EmptyUtils.isNotNull(view)) {
                            if (EmptyUtils.isNotNull(response)) {
                                CashData data = new CashData(response.getStatus(), response.getMoney(), response.getCtId(), 0L, 0L);
                                UserStorage.saveShareCashData(data);
                                UserStorage.setShareCashStatus(response.getStatus());
                                view.showSkills(response);
                            } else {
                                view.hideProgress();
                            }
                            view.hideBanner();
                        }
                    }
                });
    }
}
