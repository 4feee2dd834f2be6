/*
 * Coordinates login: holds the current LoginProvider and the UserProfile, forwards login, logout
 * and activity results to the provider, and performs the server login the providers trigger. Each
 * provider saves the profile with UserStorage.saveTempUser and calls loginWithPlatform.
 * loginToServer then reads that saved profile, resolves an advertising id on an IO thread and
 * posts the login request; on the main thread it stores the returned user and posts a LoginEvent.
 * Session state spans this object, the UserStorage cookies written by ServiceFactory's
 * interceptors, and app preferences, all of which clearSession resets. A provider must be set
 * through init or setProvider before login does anything.
 */
package clover.golden.redeem.rewards.match.tb.ui.login.provider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.StatisticalPrefs;
import clover.golden.redeem.rewards.match.tb.config2.TigerConfig;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.network.interception.ServerService;
import clover.golden.redeem.rewards.match.tb.network.model.CashData;
import clover.golden.redeem.rewards.match.tb.network.model.GenericResponse;
import clover.golden.redeem.rewards.match.tb.network.model.UserResponse;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.login.LoginCallback;
import clover.golden.redeem.rewards.match.tb.ui.login.LoginEvent;
import clover.golden.redeem.rewards.match.tb.ui.login.ServiceFactory;
import clover.golden.redeem.rewards.match.tb.ui.login.model.UserProfile;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.ScratchCardManager;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;
import clover.golden.redeem.rewards.match.tb.utils.LocationUtils;
import clover.golden.redeem.rewards.match.tb.utils.Logger2;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;
import clover.golden.redeem.rewards.match.tb.utils.SyncDataUtils;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.HashMap;
import java.util.Map;

public class LoginManager2 implements LoginProvider {

    private static LoginManager2 instance;
    /**
     * Null until init finds a saved profile or setProvider is called; while null, login, logout
     * and onActivityResult do nothing and isProviderReady is false.
     */
    private LoginProvider provider;
    /**
     * Replaced by the saved temp user in init and at the start of every loginToServer call.
     */
    private UserProfile userProfile;

    private LoginManager2() {
    }

    public static LoginManager2 getInstance() {
        if (instance == null) {
            synchronized (LoginManager2.class) {
                if (instance == null) {
                    instance = new LoginManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Restores the provider from the saved profile's login type: 0 guest, 1 Facebook, 2 Google.
     * Any other type, or no saved profile, leaves the current provider unchanged.
     */
    public void init(Context context) {
        userProfile = UserStorage.getTempUser();
        if (userProfile != null) {
            switch (userProfile.getLoginType()) {
                case 0:
                    provider = new GuestLoginProvider(context);
                    break;
                case 1:
                    provider = new FacebookLoginProvider(context);
                    break;
                case 2:
                    provider = new GoogleLoginProvider(context);
                    break;
            }
        }
    }

    @Override
    public boolean isLoggedIn() {
        // Requires both a ready provider and a stored cookie; the cookie is set from server
        // responses only while the provider is ready.
        return isProviderReady() && !TextUtils.isEmpty(UserStorage.getCookies());
    }

    /**
     * Checks only the provider's own state; the Facebook and Google providers answer from their
     * SDKs, and the guest one always answers true.
     */
    public boolean isProviderReady() {
        return provider != null && provider.isLoggedIn();
    }

    @Override
    public void login(Activity activity) {
        if (provider != null) {
            provider.login(activity);
        }
    }

    @Override
    public void logout() {
        if (provider != null) {
            provider.logout();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (provider != null) {
            provider.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setProvider(LoginProvider provider) {
        this.provider = provider;
    }

    /**
     * Providers call this with a null callback, so results reach callers only as LoginEvents and
     * statistics.
     */
    public void loginWithPlatform(Context context, String statisticsFromId) {
        loginToServer(context, statisticsFromId, null);
    }

    public void loginToServer(final Context context, final String statisticsFromId, LoginCallback callback) {
        // Reads the profile back from storage, so the provider must save it first; with none
        // saved, the call returns without any event or callback.
        userProfile = UserStorage.getTempUser();
        if (userProfile == null) {
            return;
        }

        fetchDeviceId(context)
                .flatMap((io.reactivex.functions.Function<String, ObservableSource<?>>) (adId) -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("platform", userProfile.getLoginType());
                    // A guest's openid is the advertising id, or the device id when that is empty;
                    // other types send the provider's third id. E.g. adId "" gives openid = device
                    // id for type 0.
                    if (userProfile.getLoginType() == 0) {
                        params.put("openid", resolveOpenId(adId));
                    } else {
                        params.put("openid", userProfile.getThirdId());
                    }
                    params.put("device_id", resolveOpenId(adId));
                    params.put("token", userProfile.getToken());
                    params.put("pl_name", userProfile.getDisplayName());
                    params.put("pl_avatar_url", userProfile.getAvatarUrl());
                    params.put("country", LocationUtils.getUserCountry(context).toUpperCase());
                    params.put("adid", adId);
                    params.put("token_for_business", userProfile.getTokenForBusiness());
                    params.put("master_pk_name", "clover.golden.redeem.rewards.match.tb");
                    params.put("is_new", AppPreferences.isNewRewardTest());
                    return ServiceFactory.getServerService().login(params);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer gets Object, cast here to the GenericResponse the login
                        // call returns.
                        handleResponse((GenericResponse) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures: the callback hears onLoginError; with a
                        // source id, onLoginError also posts LOGIN_FAILED and shows a toast before
                        // the event below.
                        if (callback != null) {
                            callback.onLoginError();
                        }
                        if (statisticsFromId != null) {
                            onLoginError(context, statisticsFromId, e.getMessage());
                        }
                        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_FAILED));
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(GenericResponse<UserResponse> response) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            // Status 0 with code 200 is handled as a new user: LOGIN_FAILED is
                            // posted, onNewUserRegistered is called, and nothing is stored.
                            if (response.getData().getStatus() == 0) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_FAILED));

                                if (callback != null) {
                                    callback.onNewUserRegistered();
                                }
                            } else {
                                // The callback runs before the new user is saved below.
                                if (callback != null) {
                                    callback.onLoginSuccess();
                                }
                                if (statisticsFromId != null) {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("result_type", "log_in_success");
                                    params.put("login_from", statisticsFromId);
                                    StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), "log_in_result", params);
                                }

                                UserResponse userResponse = response.getData();
                                // When the data-compat flag is set, a data sync runs once and the
                                // flag is cleared, skipping reward settlement and the ratio for
                                // this login.
                                if (UserStorage.isDataCompat()) {
                                    SyncDataUtils.syncData();
                                    UserStorage.setDataCompat(false);
                                } else {
                                    userResponse.settleRewards();
                                    // A ratio of zero or less leaves the stored dollar multiple as
                                    // it was.
                                    if (userResponse.getRatio() > 0) {
                                        AppPreferences.setDollarRewardMultiple(userResponse.getRatio());
                                    }
                                }
                                UserStorage.saveUser(response.getData());
                                // 对比服务器用户id与AppsFlyer的AppUserId，不一致时重设CustomerUserId
                                String serverUserId = String.valueOf(userResponse.getUserId());
                                String appUserId = AppsFlyerProperties.getInstance().getString("AppUserId");
                                if (!TextUtils.equals(serverUserId, appUserId)) {
                                    AppsFlyerLib.getInstance().setCustomerUserId(serverUserId);
                                    Logger2.logDebug("Login", "serverUserId:" + serverUserId + ",appUserId:" + appUserId + ",reset appsflyer user id");
                                }
                                RewardUtils.loadCashList();

                                // LOGIN_SUCCESS is posted last, after the user is saved and
                                // loadCashList is called.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_SUCCESS));
                            }
                        } else {
                            // Any code other than 200, or missing data, posts LOGIN_FAILED. Only
                            // with a callback does code -1 count as cancelled, while other codes
                            // raise a toast and a failure statistic.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_FAILED));

                            if (callback != null) {
                                if (response.getCode() == -1) {
                                    callback.onLoginCancelled();
                                } else {
                                    callback.onLoginError();

                                    if (statisticsFromId != null) {
                                        onLoginError(context, statisticsFromId, response.getMessage());
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Uses the cached advertising id when one is present; otherwise it asks AdvertisingIdClient, a
     * blocking call that must not run on the main thread. A failed lookup yields an empty id, which
     * is not cached, so the next login tries again; resolveOpenId then uses the device id.
     */
    private Observable<String> fetchDeviceId(final Context context) {
        return Observable.fromCallable(() -> {

            String adid = AppPreferences.getUserAdvertisingId();
            if (TextUtils.isEmpty(adid)) {
                try {
                    adid = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (adid != null) {
                    AppPreferences.setUserAdvertisingId(adid);
                }
            }
            return adid == null ? "" : adid;
        });
    }

    /**
     * Posts LOGIN_FAILED and shows a toast with the given context. With a non-null source id, it
     * also sends a log_in_result failure statistic carrying the cause.
     */
    public void onLoginError(Context context, String statisticsFromId, String cause) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_FAILED));

        Toast.makeText(context, R.string.login_error, Toast.LENGTH_SHORT).show();
        if (statisticsFromId != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("result_type", "log_in_failed");
            params.put("login_from", statisticsFromId);
            params.put("error_cause", cause);

            StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), "log_in_result", params);
        }

    }

    @SuppressLint("CheckResult")
    public void clearSession() {

        ScratchCardManager.getInstance().clearSavedCards();
        TigerConfig.getInstance().setGamePlayCount(0);
        // 清除用户信息
        UserStorage.clearUser();
        UserStorage.saveCookies("");
        // 清除缓存的金币和现金
        AppPreferences.setCoinValue(0);
        AppPreferences.setMoneyValue(0F);
        AppPreferences.setCurrentCoinValueAndNotify(0, false);
        AppPreferences.setCurrentMoneyValueAndNotify(0F, false);
        AppPreferences.clearApplyFeedbackIds();
        UserStorage.setOpenCrazy(false);
        UserStorage.setShareCashStatus(Integer.MIN_VALUE);
        UserStorage.saveShareCashData(new CashData(0, 0.0F, 0, 0L, 0L));
        StatisticalPrefs.getInstance().clear();

        // The cleared profile keeps its login type and is saved, so init after a restart still
        // recreates the same provider.
        if (userProfile != null) {
            userProfile.clear();
            UserStorage.saveTempUser(userProfile);
        }

        ServerService serverService = ServiceFactory.getServerService();
        serverService.logout()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {

                }, error -> {

                });
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    /**
     * Falls back to the device id when the advertising id is empty: "" gives the device id, while
     * "abc" stays "abc".
     */
    private String resolveOpenId(String adId) {
        return TextUtils.isEmpty(adId) ? DimenUtils.getDeviceId(MoneyApplication.getAppContext()) : adId;
    }
}
