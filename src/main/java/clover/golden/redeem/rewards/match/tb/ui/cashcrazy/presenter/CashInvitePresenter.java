package clover.golden.redeem.rewards.match.tb.ui.cashcrazy.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import clover.golden.redeem.rewards.match.tb.base.BasePresenter;
import clover.golden.redeem.rewards.match.tb.base.common.helper.EmptyUtils;
import clover.golden.redeem.rewards.match.tb.base.common.helper.NetworkUtils;
import clover.golden.redeem.rewards.match.tb.network.callback.ErrorCallback;
import clover.golden.redeem.rewards.match.tb.network.model.CashInviteeListResponse;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.contract.LeaderBoardContract;
import clover.golden.redeem.rewards.match.tb.ui.login.ServiceFactory;

import java.util.HashMap;
import java.util.Map;

public class CashInvitePresenter extends BasePresenter<LeaderBoardContract.LeaderBoardView> implements LeaderBoardContract.LeaderBoardPresenter {
    @Override
    public void loadType(int page) {
        if (EmptyUtils.isNotNull(view)) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                view.hideLoading();
                view.showDefaultList();
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ct_id", page);
        ServiceFactory.getServerService().putCashInvitee(map)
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
                        CashInviteeListResponse response = (CashInviteeListResponse) o;
                        handleResponse(response);
                    }

                    @Override
                    public void onFailed() {
                        if (EmptyUtils.isNotNull(view)) {
                            view.hideLoading();
                            view.showDefaultList();
                        }
                    }

                    public void handleResponse(CashInviteeListResponse response) {
                        if (EmptyUtils.isNotNull(view)) {
                            if (EmptyUtils.isNotNull(response)) {
                                view.showData(response);
                            } else {
                                view.showNetworkError();
                            }
                            view.hideLoading();
                        }
                    }
                });
    }
}
