package clover.golden.redeem.rewards.match.tb.ui.cashcrazy.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import clover.golden.redeem.rewards.match.tb.base.BasePresenter;
import clover.golden.redeem.rewards.match.tb.base.common.helper.EmptyUtils;
import clover.golden.redeem.rewards.match.tb.base.common.helper.NetworkUtils;
import clover.golden.redeem.rewards.match.tb.network.callback.ErrorCallback;
import clover.golden.redeem.rewards.match.tb.network.model.CashPutWdResponse;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.contract.RedeemContract;
import clover.golden.redeem.rewards.match.tb.ui.login.ServiceFactory;

import java.util.HashMap;
import java.util.Map;

public class CashWithdrawPresenter extends BasePresenter<RedeemContract.RedeemView> implements RedeemContract.RedeemPresenter {
    @Override
    public void submitRedeem(String account, int withdrawAmount) {
        if (EmptyUtils.isNotNull(view)) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                view.hideLoading();
                view.showEmptyView();
                return;
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ct_id", withdrawAmount);
        params.put("account", account);

        ServiceFactory.getServerService().putCashWd(params)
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
                        CashPutWdResponse response = (CashPutWdResponse) o;
                        handleResponse(response);
                    }

                    @Override
                    public void onFailed() {
                        if (EmptyUtils.isNotNull(view)) {
                            view.hideLoading();
                            view.showEmptyView();
                        }
                    }

                    public void handleResponse(CashPutWdResponse response) {
                        if (EmptyUtils.isNotNull(view)) {
                            if (EmptyUtils.isNotNull(response)) {
                                view.showRedeemResult(response);
                            } else {
                                view.showErrorView();
                            }
                            view.hideLoading();
                        }
                    }
                });
    }
}
