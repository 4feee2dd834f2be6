/*
 * Reward gating and cash-list helpers built on AppPreferences: scaling amounts by a stored
 * multiplier, deciding by chance and balance whether to show a reward ad, and fetching, sorting
 * and storing the withdrawal cash list.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import clover.golden.redeem.rewards.match.tb.base.common.helper.EmptyUtils;
import clover.golden.redeem.rewards.match.tb.config.ConfigStorage;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.network.callback.ErrorCallback;
import clover.golden.redeem.rewards.match.tb.network.model.CashModel;
import clover.golden.redeem.rewards.match.tb.network.model.CashModelListResponse;
import clover.golden.redeem.rewards.match.tb.ui.login.ServiceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RewardUtils {

    public static float scaleByRate(float threshold) {
        return threshold * AppPreferences.getDollarRewardMultiple();
    }

    public static boolean canShowRewardAd() {
        // hitPercent runs first and draws a random number on every call; the ad also needs the
        // total above 6 scaled by the multiplier, e.g. above 12 at multiplier 2.
        return RandomUtils.hitPercent((int) AppPreferences.getDollarCollect()) && AppPreferences.getTotalMoneyValue() > scaleByRate(6);
    }

    public static boolean isBelowRewardThreshold() {
        return AppPreferences.getTotalMoneyValue() < ConfigStorage.loadMoneyLimit().currentLimit();
    }

    public static int randomDelayMillis() {
        // nextInt(4) gives 0 to 3, so the result is one of 200, 300, 400 or 500 ms.
        return new Random().nextInt(4) * 100 + 200;
    }
    public static void loadCashList() {
        Map<String, Object> map = new HashMap<>();
        map.put("wd_type", 1);

        // The request runs on the io scheduler and its result is handled on the main thread;
        // failures are ignored, leaving any saved list as it was.
        ServiceFactory.getServerService().getCashData(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorCallback<CashModelListResponse>() {

                    @Override
                    public void onNext(CashModelListResponse cashModelList) {
                        handleCashList(cashModelList);
                    }

                    @Override
                    public void onFailed() {
                    }

                    public void handleCashList(CashModelListResponse cashModelList) {
                        // Check if cashModelList exists and has data
                        if (!EmptyUtils.isNotNull(cashModelList) || EmptyUtils.isEmptyCollection(cashModelList.getResult())) {
                            // A missing response or an empty result returns before saving, so this
                            // path never overwrites the stored list with an empty one.
                            return;
                        }

                        // Retrieve and sort cash list
                        ArrayList<CashModel> cashList = cashModelList.getResult();
                        // Sorted by amount, largest first, before saving.
                        Collections.sort(cashList, (cash1, cash2) -> (int) (cash2.getAmount() - cash1.getAmount()));

                        // Save sorted cash list
                        AppPreferences.saveCashList(cashList);
                    }
                });
    }

}
