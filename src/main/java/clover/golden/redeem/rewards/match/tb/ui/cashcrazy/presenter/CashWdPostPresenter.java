package clover.golden.redeem.rewards.match.tb.ui.cashcrazy.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import clover.golden.redeem.rewards.match.tb.base.BasePresenter;
import clover.golden.redeem.rewards.match.tb.base.common.helper.EmptyUtils;
import clover.golden.redeem.rewards.match.tb.base.common.helper.NetworkUtils;
import clover.golden.redeem.rewards.match.tb.network.callback.ErrorCallback;
import clover.golden.redeem.rewards.match.tb.network.model.CashWdResponse;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.contract.WithdrawalContract;
import clover.golden.redeem.rewards.match.tb.ui.login.ServiceFactory;

import java.util.HashMap;
import java.util.Map;

public class CashWdPostPresenter extends BasePresenter<WithdrawalContract.WithdrawalView> implements WithdrawalContract.WithdrawalPresenter {
    @Override
    public void loadPage(int page) {
        if (EmptyUtils.isNotNull(view)) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                view.hideLoading();
                view.showEmptyView();
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ct_id", page);
        ServiceFactory.getServerService().postCashWd(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    if (EmptyUtils.isNotNull(view)) {
                        view.showLoading();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(getLifecycle().bindToLifecycle())
                .subscribe(new ErrorCallback() {
                    @Override
                    public void onNext(Object o) {
                        CashWdResponse response = (CashWdResponse) o;
                        handleResponse(response);
                    }

                    @Override
                    public void onFailed() {
                        if (EmptyUtils.isNotNull(view)) {
                            view.hideLoading();
                            view.showEmptyView();
                        }
                    }

                    public void handleResponse(CashWdResponse response) {
                        if (EmptyUtils.isNotNull(view)) {
                            if (EmptyUtils.isNotNull(response)) {
                                view.showRecords(response);
                            } else {
                                view.showErrorView();
                            }
                            view.hideLoading();
                        }
                    }
                });
    }
}
