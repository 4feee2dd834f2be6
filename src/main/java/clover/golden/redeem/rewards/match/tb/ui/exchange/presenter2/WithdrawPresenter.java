package clover.golden.redeem.rewards.match.tb.ui.exchange.presenter2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import clover.golden.redeem.rewards.match.tb.base.BasePresenter;
import clover.golden.redeem.rewards.match.tb.base.common.helper.EmptyUtils;
import clover.golden.redeem.rewards.match.tb.base.common.helper.NetworkUtils;
import clover.golden.redeem.rewards.match.tb.network.callback.ErrorCallback;
import clover.golden.redeem.rewards.match.tb.network.model.GenericResponse;
import clover.golden.redeem.rewards.match.tb.network.model.WithRewardResponse;
import clover.golden.redeem.rewards.match.tb.ui.exchange.contract.ExchangeContract;
import clover.golden.redeem.rewards.match.tb.ui.login.ServiceFactory;

import java.util.HashMap;
import java.util.Map;

public class WithdrawPresenter extends BasePresenter<ExchangeContract.ExchangeListView> implements ExchangeContract.ExchangeSubmitView {

    @Override
    public void submitExchange(int wdType, String account, double amount, int coinType, int wtType) {
        if (EmptyUtils.isNotNull(view)) {
            //Only when the network is unavailable
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                //Hide progress bar
                view.hideLoading();
                //Show failure view
                view.showError();
                return;
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("wd_type", wdType);
        params.put("account", account);
        params.put("amount", amount);
        if (wdType == 2){
            params.put("coin_wd_cost", coinType);
            params.put("coin_wd_type", wtType);
        }

        ServiceFactory.getServerService().putCashData(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    if (EmptyUtils.isNotNull(view)) {
                        view.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getLifecycle().bindToLifecycle())
                .subscribe(new ErrorCallback() {
                    @Override
                    public void onNext(Object data) {
                        //noinspection unchecked
                        handleResponse((GenericResponse<WithRewardResponse>) data);
                    }

                    @Override
                    public void onFailed() {
                        if (EmptyUtils.isNotNull(view)) {
                            //Hide progress bar
                            view.hideLoading();
                            //Show failure view
                            view.showError();
                        }
                    }

                    public void handleResponse(GenericResponse<WithRewardResponse> response) {
                        if (EmptyUtils.isNotNull(view)) {
                            if (EmptyUtils.isNotNull(response)) {
                                if (response.getData() != null){
                                    response.getData().settleRewards();
                                }
                                view.showRewards(response);
                            } else {
                                view.showEmpty();
                            }
                            //Hide progress bar
                            view.hideLoading();
                        }
                    }
                });
    }


}
