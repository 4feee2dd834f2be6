package clover.golden.redeem.rewards.match.tb.ui.exchange.presenter2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import clover.golden.redeem.rewards.match.tb.base.BasePresenter;
import clover.golden.redeem.rewards.match.tb.base.common.helper.EmptyUtils;
import clover.golden.redeem.rewards.match.tb.base.common.helper.NetworkUtils;
import clover.golden.redeem.rewards.match.tb.network.callback.ErrorCallback;
import clover.golden.redeem.rewards.match.tb.network.model.CashModelListResponse;
import clover.golden.redeem.rewards.match.tb.ui.exchange.contract.CashOutContract;
import clover.golden.redeem.rewards.match.tb.ui.login.ServiceFactory;

import java.util.HashMap;
import java.util.Map;

public class CashDataPresenter extends BasePresenter<CashOutContract.CashExchangeView> implements CashOutContract.CoinDialogView {

    @Override
    public void setCoinType(int reward) {
        if (EmptyUtils.isNotNull(view)) {
            //Only when the network is unavailable
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                //Hide progress bar
                view.hideLoading();
                //Show failure view
                view.showFailure();
                return;
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("wd_type", reward);

        ServiceFactory.getServerService().getCashData(params)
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
                        handleResponse((CashModelListResponse) data);
                    }

                    @Override
                    public void onFailed() {
                        if (EmptyUtils.isNotNull(view)) {
                            //Hide progress bar
                            view.hideLoading();
                            //Show failure view
                            view.showFailure();
                        }
                    }

                    public void handleResponse(CashModelListResponse response) {
                        if (EmptyUtils.isNotNull(view)) {
                            if (EmptyUtils.isNotNull(response)) {
                                view.submitCashExchange(response);
                            } else {
                                view.showFailure();
                            }
                            //Hide progress bar
                            view.hideLoading();
                        }
                    }
                });
    }


}
