package clover.golden.redeem.rewards.match.tb.ui.cashcrazy.presenter;

import b.a.b.b_2;
import b.a.d.d_2;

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
                .b(b.a.i.a_2.b())
                .a((d_2<b_2>) disposable -> {
                    if (EmptyUtils.isNotNull(view)) {
                        view.showLoading();
                    }
                })
                .a(b.a.a.b.a_2.a())
                .a(getLifecycle().w())
                .a(new ErrorCallback() {
                    @Override
                    public void b_(Object o) {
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
