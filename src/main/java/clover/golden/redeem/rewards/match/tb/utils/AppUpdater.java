/*
 * Talks to the config server for two jobs. checkForUpdate requests the upgrade config and compares
 * its versions with the built-in version 11, then shows a forced or optional update dialog, or a
 * toast when asked to. fetchAppConfig requests the general config, picks the organic or
 * non-organic part depending on PrefsHelper.isUserNat, and stores its reward shield value. It also
 * subscribes to a push topic when that value is positive, and its errors are only logged.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.common.helper.DialogHelper;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.messge.PushNotificationHelper;
import clover.golden.redeem.rewards.match.tb.network.ApiClient;
import clover.golden.redeem.rewards.match.tb.network.callback.ErrorCallback;
import clover.golden.redeem.rewards.match.tb.network.model.ApiConfigModel;
import clover.golden.redeem.rewards.match.tb.network.model.UpdateModel;
import clover.golden.redeem.rewards.match.tb.network.model.UpdateResponse;
import clover.golden.redeem.rewards.match.tb.statistical.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class AppUpdater {

    public static String downloadUrl = "";
    /**
     * Set only when a forced upgrade is found, holding that model's path for other code to read.
     */
    public static String latestUrl = "";

    public static void checkForUpdate(AppCompatActivity activity, boolean showToast) {
        AppPreferences.getLastShowUpdateTime();
        // Taken before the request, so the stored last-shown time is when the check began rather
        // than when the response arrived.
        long now = System.currentTimeMillis();

        Map<String, Object> params = new HashMap<>();
        params.put("app_name", "goldengarden");
        params.put("config_key", "upgrade");
        // The request runs on an io thread and its result is delivered on the main thread, where
        // the handler shows dialogs and toasts.
        ApiClient.getInstance().getApiService()
                .getUpdateConfig(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorCallback() {
                    @Override
                    public void onNext(Object o) {
                        handleComplete((UpdateResponse) o);
                    }

                    public void handleComplete(UpdateResponse response) {
                        UpdateModel model = response.getModel();

                        Logger2.logErrorMessage("UpdateUtils", response.toString());

                        int currentVersion = 11;
                        int serverVersion = model.getLatestVersion();
                        int forcedVersion = model.getForceVersion();

                        Logger2.logErrorMessage("UpdateUtils", "currentVersion：" + currentVersion + " serverVersion：" + serverVersion);

                        // The forced check comes first, so it wins when both versions are newer.
                        // With current version 11, force 12 shows a forced dialog. Force 11 with
                        // latest 12 shows an optional dialog. Force 11 with latest 11 shows only
                        // the toast, and only when showToast is true.
                        if (forcedVersion > currentVersion) {
                            Logger2.logErrorMessage("UpdateUtils", "强制升级");
                            latestUrl = model.getPath();
                            DialogHelper.showDialog(activity, true, model);
                            AppPreferences.setLastShowUpdateTime(now);
                        } else if (serverVersion > currentVersion) {
                            Logger2.logErrorMessage("UpdateUtils", "非强制升级");
                            DialogHelper.showDialog(activity, false, model);
                            AppPreferences.setLastShowUpdateTime(now);
                        } else if (showToast) {
                            Logger2.logErrorMessage("UpdateUtils", "Latest");
                            Toast.makeText(activity, R.string.settings_item_update_toast, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed() {
                        // A failed request is reported to the user only when showToast is true;
                        // otherwise it fails silently.
                        if (showToast) {
                            Toast.makeText(activity, R.string.settings_item_update_no_network_toast, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public static void fetchAppConfig() {
        Map<String, Object> params = new HashMap<>();
        params.put("app_name", "goldengarden");
        params.put("config_key", "config");
        params.put("version", 11);
        ApiClient.getInstance().getApiService()
                .getAppConfig(params)
                .<Void>map(configResponse -> {
                    ApiConfigModel configModel;
                    // The branch picks which half of the response applies to this user. The chosen
                    // model's reward shield is stored whatever its value, and only a positive
                    // value also subscribes to the shield_notify topic.
                    if (PrefsHelper.isUserNat(MoneyApplication.getAppContext())) {
                        configModel = configResponse.getOrganicConfigModel();
                    } else {
                        configModel = configResponse.getNonOrganicConfigModel();
                    }
                    AppPreferences.setServerShield(configModel.getRewardShield());
                    if (configModel.getRewardShield() > 0) {
                        PushNotificationHelper.getInstance().subscribeToTopic("shield_notify");
                    }
                    return null;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onNext(Void v) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.logDebug("UpdateUtils", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

}
