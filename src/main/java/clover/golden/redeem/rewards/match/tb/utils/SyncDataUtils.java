/*
 * Uploads the stored coin and money totals with today's gains to the server, then settles rewards
 * from the response and reports the result to an optional callback. Starting a new sync disposes
 * the previous subscription, so only the latest request's result is delivered.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.ui.login.LoginCallback;
import clover.golden.redeem.rewards.match.tb.ui.login.ServiceFactory;

import java.util.HashMap;
import java.util.Map;

public class SyncDataUtils {

    /**
     * The one in-flight sync, replaced by each call.
     */
    private static io.reactivex.disposables.Disposable syncSubscription;

    public static void syncData() {
        syncDataWithCallback(null);
    }

    public static void syncDataWithCallback(LoginCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("coin", AppPreferences.getCurrentCoinValue());
        // Today's gain is the current value minus the stored start-of-day value, e.g. 1,200 coins
        // now with a start of 1,000 sends 200.
        map.put("coin_today", AppPreferences.getCurrentCoinValue() - AppPreferences.getCoinDailyStartValue());
        map.put("money", AppPreferences.getCurrentMoneyValue());
        map.put("money_today", AppPreferences.getCurrentMoneyValue() - AppPreferences.getMoneyDailyStartValue());
        DisposableUtils.disposeQuietly(syncSubscription);
        syncSubscription = ServiceFactory.getServerService().synData(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Code 200 settles rewards when data is present and then reports success; code
                    // -1 reports cancellation, and any other code reports an error.
                    if (response.getCode() == 200) {

                        Logger2.logErrorMessage("SynDataUtils", "");
                        if (response.getData() != null) {
                            response.getData().settleRewards();
                        }
                        if (callback != null) {
                            callback.onLoginSuccess();
                        }
                    } else {
                        if (callback != null) {
                            if (response.getCode() == -1) {
                                callback.onLoginCancelled();
                            } else {
                                callback.onLoginError();
                            }
                        }
                    }
                }, throwable -> {
                    // Network or parsing failures reach here and report an error; syncData passes
                    // no callback, so its outcome is only logged.
                    Logger2.logErrorMessage("SynDataUtils", "");
                    if (callback != null) {
                        callback.onLoginError();
                    }
                });
    }
}
