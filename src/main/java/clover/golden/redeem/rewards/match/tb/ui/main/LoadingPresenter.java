/*
 * Drives the launch screen. startVerify resets five state fields and starts several checks: time
 * sync, remote and ad config fetches, a device and network shield check, and a server login. Each
 * check reports back through a callback, an EventBus string event or an Rx subscriber that calls
 * checkVerifyResult. That method shortens the progress animation so it finishes quickly, then
 * either enters the app or shows an error dialog; a 60-second run of the same animation acts as
 * the timeout. Steps that need a visible activity are stored in pendingAction and run only while
 * resumed, so the owner must call resume, pause and destroy.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import io.reactivex.Observable;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.mopub.config.AdPrefs;
import clover.golden.redeem.rewards.match.tb.base.adapter.BaseBindingViewHolder;
import clover.golden.redeem.rewards.match.tb.base.common.config.UrlConfig;
import clover.golden.redeem.rewards.match.tb.base.common.web.WebViewActivity;
import clover.golden.redeem.rewards.match.tb.binding.HolderLoadingBinding;
import clover.golden.redeem.rewards.match.tb.config.ConfigStorage;
import clover.golden.redeem.rewards.match.tb.config.RemoteConfigManager;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.DailyCoinsConfig;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.network.ApiClient;
import clover.golden.redeem.rewards.match.tb.network.model.AdsConfigModel;
import clover.golden.redeem.rewards.match.tb.network.model.ServerShieldResponse;
import clover.golden.redeem.rewards.match.tb.statistical.PrefsHelper;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.ui.login.LoginCallback;
import clover.golden.redeem.rewards.match.tb.ui.login.LoginEvent;
import clover.golden.redeem.rewards.match.tb.ui.login.provider.FacebookLoginProvider;
import clover.golden.redeem.rewards.match.tb.ui.login.provider.GuestLoginProvider;
import clover.golden.redeem.rewards.match.tb.ui.login.provider.LoginManager2;
import clover.golden.redeem.rewards.match.tb.utils.AppLauncher;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;
import clover.golden.redeem.rewards.match.tb.utils.Logger2;

import com.facebook.login.LoginManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoadingPresenter extends BaseBindingViewHolder<LoadingActivity, HolderLoadingBinding> {
   /**
    * Each verification state starts at -1, meaning still pending. 0 marks failure and 1 success.
    * loginState also uses 2 for no logged-in or a cancelled user, and 3 for a newly registered
    * one.
    */
   private int serverShieldState = -1;
   private int serverTimeState = -1;
   private int firebaseConfigState = -1;
   private int adsConfigState = -1;
   private int loginState = -1;
   private AnimatorSet animatorSet;
   private Handler handler = new Handler();
   private io.reactivex.disposables.Disposable shieldDisposable;
   private io.reactivex.disposables.Disposable adsDisposable;
   private ValueAnimator progressAnimator;
   /**
    * Last value written by the progress animator, from 0 to 100, read by getRemainingDuration.
    */
   private int progressValue;
   private boolean loginVisible;
   /**
    * UI work held back while the screen is not resumed. It is cleared before it runs, so it runs
    * only once.
    */
   private Runnable pendingAction;
   private boolean resumed;
   private VerifyErrorDialog errorDialog;

   public LoadingPresenter(HolderLoadingBinding binding) {
      super(binding);
      // Lets onMessageEvent and onEventSoundMethod receive time sync and login events; destroy
      // unregisters it.
      EventBus.getDefault().register(this);
   }

   /**
    * Runs again after the error dialog is dismissed. It therefore clears errorDialog, so
    * checkVerifyResult acts again, and resets every state before starting the checks.
    */
   private void startVerify() {
      Logger2.logDebug("VERIFY_TAG", "verify check start");
      this.errorDialog = null;
      this.serverShieldState = -1;
      this.serverTimeState = -1;
      this.firebaseConfigState = -1;
      this.adsConfigState = -1;
      this.loginState = -1;
      // 1. 对时
      if(TimeManager.getInstance().isSynced()) {
         serverTimeState = 1;
      } else {
         TimeManager.getInstance().syncTime();
      }

      // 2. 拉取远程配置
      if(ConfigStorage.isUpdateDue()) {
         RemoteConfigManager.getInstance().fetchConfig(() -> {
            firebaseConfigState = 1;
            checkVerifyResult();
         });
         verifyAdsConfig();
      } else {
         firebaseConfigState = 1;
         adsConfigState = 1;
      }

      // 3. 校验用户安全，首次启动时等待 AppsFlyer 初始化后再检测
      if(PrefsHelper.isFirstLaunch(getContext())) {
         IntentFilter filter = new IntentFilter();
         filter.addAction("com.money.lib.statistical.ACTION_APPSFLYER_INIT");
         LocalBroadcastManager.getInstance(getContext()).registerReceiver(appsFlyerReceiver, filter);
      } else {
         verifyShield();
      }

      // 4. 判断登录状态
      checkLoginState();

      // 5. 开始进度条
      this.progressAnimator = null;
      // 60-second fallback: if no result completes the flow first, this animation ends and the
      // error dialog is shown. checkVerifyResult replaces this listener when it restarts the
      // animation.
      startProgress(60000L, new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            showVerifyError();
            Logger2.logDebug("VERIFY_TAG", "verify time out error");
         }
      });
      Logger2.logDebug("VERIFY_TAG", "serverTimeState:"+serverTimeState
            + ",firebaseConfigState:" + firebaseConfigState
            + ",adsConfigState:" + adsConfigState
            + ",serverShieldState" + serverShieldState);
   }

   /**
    * With no logged-in user, loginState becomes 2 at once. Otherwise it stays -1 until the server
    * login callback reports 1, 0, 2 or 3.
    */
   private void checkLoginState() {
      if(!LoginManager2.getInstance().isLoggedIn()) {
         loginState = 2;
         // A logged-out user with non-zero stored money or coin totals gets the data-compat flag
         // set in UserStorage.
         if(AppPreferences.getTotalMoneyValue() != 0 || AppPreferences.getTotalCoinValue() != 0) {
            UserStorage.setDataCompat(true);
         }
      } else {
         LoginCallback callback = new LoginCallback() {
            @Override
            public void onLoginSuccess() {
               loginState = 1;
               checkVerifyResult();
            }

            @Override
            public void onLoginCancelled() {
               // A cancelled login wipes the stored user, cookies and money and coin values before
               // reporting the logged-out state.
               UserStorage.clearUser();
               UserStorage.saveCookies("");
               AppPreferences.setCoinValue(0);
               AppPreferences.setMoneyValue(0);
               AppPreferences.setCurrentCoinValueAndNotify(0, false);
               AppPreferences.setCurrentMoneyValueAndNotify(0, false);
               loginState = 2;
               checkVerifyResult();
            }

            @Override
            public void onLoginError() {
               loginState = 0;
               checkVerifyResult();
            }

            @Override
            public void onNewUserRegistered() {
               loginState = 3;
               checkVerifyResult();
            }
         };
         LoginManager2.getInstance().loginToServer(item, null, callback);
      }
   }

   private void openUserAgreement(View v) {
      WebViewActivity.start(item, UrlConfig.userAgreementUrl);
   }

   private void openPrivacyPolicy(View v) {
      WebViewActivity.start(item, UrlConfig.privacyPolicyUrl);
   }

   @Override
   public void setItem(LoadingActivity activity) {
      super.setItem(activity);
      // A re-bind while the progress animation is still running keeps the current verification
      // instead of starting another.
      if(progressAnimator != null && progressAnimator.isRunning()) {
         return;
      }
      startVerify();
      StatisticalManager.getInstance().sendAllEvent(getContext(), "loading_page_show");
      StatisticalManager.getInstance().sendAllEvent(getContext(), "start_page_show");
      DailyCoinsConfig.getInstance().checkUpdate();

      binding.termsText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
      binding.termsText.getPaint().setAntiAlias(true);
      binding.privacyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
      binding.privacyText.getPaint().setAntiAlias(true);
      binding.termsText.setOnClickListener(this::openUserAgreement);
      binding.privacyText.setOnClickListener(this::openPrivacyPolicy);
      // Consumes every touch so the progress bar cannot be dragged.
      binding.progressBar.setOnTouchListener((View v, MotionEvent event) -> {return true;});

      binding.facebookButton.setOnClickListener(this::loginWithFacebook);
      binding.guestButton.setOnClickListener(this::loginAsGuest);
   }

   /**
    * Receives the string events posted after TimeManager.syncTime; any other string falls through
    * the switch unhandled.
    */
   @Subscribe
   public void onMessageEvent(String action) {
      switch (action) {
         case "EVENT_TIME_UPDATE_SUCCESS":
            serverTimeState = 1;
            checkVerifyResult();
            Logger2.logDebug("VERIFY_TAG", "time verify success");
            break;
         case "EVENT_TIME_UPDATE_FAILURE":
            serverTimeState = 0;
            checkVerifyResult();
            Logger2.logDebug("VERIFY_TAG", "time verify failure");
            break;
      }
   }

   public void resume() {
      resumed = true;
      // A waiting deferred action runs instead of restarting the loading dots.
      if(pendingAction != null) {
         Runnable action = pendingAction;
         pendingAction = null;
         action.run();
      } else {
         startLoadingDots();
      }
   }

   public void pause() {
      stopLoadingDots();
      resumed = false;
   }

   public void destroy() {
      releaseSubscriptions();
      EventBus.getDefault().unregister(this);
   }

   /**
    * Runs from destroy, from the error path and before entering the main screen.
    */
   private void releaseSubscriptions() {
      if(shieldDisposable != null) {
         shieldDisposable.dispose();
      }
      if(adsDisposable != null) {
         adsDisposable.dispose();
      }
      if(progressAnimator != null) {
         progressAnimator.cancel();
      }
      LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(appsFlyerReceiver);
   }

   /**
    * Continues from the current animated value to 100 over the given duration, so a restart never
    * moves the bar backwards. Old listeners are removed before cancel because cancel ends the
    * animation, which would otherwise fire the old onAnimationEnd (timeout or enter-main) once
    * more.
    */
   private void startProgress(long duration, AnimatorListenerAdapter listener) {
      int oldProgress = 0;
      if(progressAnimator != null) {
         oldProgress = (int)progressAnimator.getAnimatedValue();
         progressAnimator.removeAllListeners();
         progressAnimator.cancel();
      }
      progressAnimator = ValueAnimator.ofInt(oldProgress, 100).setDuration(duration);
      progressAnimator.addUpdateListener((ValueAnimator animation) -> {
         progressValue = (int)animation.getAnimatedValue();
         binding.progressBar.setProgress(progressValue);
      });
      progressAnimator.addListener(listener);
      progressAnimator.start();
   }

   /**
    * Unlike startProgress, this also removes the update listener, so the bar keeps its last value.
    */
   private void cancelProgress() {
      if(progressAnimator != null) {
         progressAnimator.removeAllListeners();
         progressAnimator.removeAllUpdateListeners();
         progressAnimator.cancel();
      }
   }

   private void startLoadingDots() {
      handler.post(loadingDotsRunnable);
   }

   private void stopLoadingDots() {
      handler.removeCallbacks(loadingDotsRunnable);
   }

   /**
    * Rewrites the loading label every 500 ms with 0 to 3 dots, based on counter mod 4; for
    * example, counter 6 gives mode 2 and "..". It reposts itself, so only stopLoadingDots ends the
    * loop.
    */
   private Runnable loadingDotsRunnable = new Runnable() {
      private int counter;

      @Override
      public void run() {
         String dots;
         int mode = counter % 4;
         if(mode == 0) {
            dots = "";
         } else if(mode == 1) {
            dots = ".";
         } else if(mode == 2) {
            dots = "..";
         } else {
            dots = "...";
         }
         binding.loadingText.setText(context.getString(R.string.common_loading, dots));
         handler.postDelayed(this, 500);
         counter ++;
      }
   };

   /**
    * Called when the success animation ends. loginState 1 posts the event that shows the main
    * fragment; any other value switches to the login layout.
    */
   private void prepareEnterMain() {
      pendingAction = () -> {
         if(animatorSet != null) {
            animatorSet.cancel();
         }
         if(loginState == 1) {
            EventBus.getDefault().post("EVENT_SHOW_MAIN_FRAGMENT");
         } else {
            loginVisible = true;
            binding.progressBar.setVisibility(View.INVISIBLE);
            binding.loadingText.setVisibility(View.INVISIBLE);
            binding.loginRootLayout.setVisibility(View.VISIBLE);

            StatisticalManager.getInstance().sendAllEvent(getContext(), "log_in_page_show");
         }
         cancelProgress();
         releaseSubscriptions();
         stopLoadingDots();
      };
      // Runs now while resumed; otherwise resume runs it later.
      if(resumed) {
         pendingAction.run();
         pendingAction = null;
      }
   }

   private BroadcastReceiver appsFlyerReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         // The shieldDisposable check keeps the shield check from starting again once a
         // subscription has been created.
         if("com.money.lib.statistical.ACTION_APPSFLYER_INIT".equals(intent.getAction()) && shieldDisposable == null) {
            verifyShield();
         }
      }
   };

   /**
    * When PrefsHelper.isUserNat is false, the check passes without a request. When it is true and
    * the VPN, root and emulator checks all hold, it fails without a request. Otherwise the server
    * decides, passing only for code 200 with ret 0. Request errors also set serverShieldState to
    * 0.
    */
   private void verifyShield() {
      Logger2.logDebug("VERIFY_TAG", "shield verify start");
      shieldDisposable = (PrefsHelper.isUserNat(getContext())
            ? (DimenUtils.isVpnActive() && DimenUtils.getRootStatus() == 1 && DimenUtils.isEmulator(getContext()))
            ? Observable.just(false) : ApiClient.getInstance().getApiService().getServerShield().map((ServerShieldResponse response) -> {
            if(response != null && response.getCode() == 200) {

               // The country code is stored for any 200 response, even when ret marks a failure.
               AppPreferences.setUserIpCountryCode(response.getCountryCode());

               return response.getRet() == 0;
            }
            return false;
         }) : Observable.just(true))
               .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Boolean result)-> {
            serverShieldState = result ? 1 : 0;
            Logger2.logDebug("VERIFY_TAG", "shield verify success:"+result);
            checkVerifyResult();
         }, (Throwable error)-> {
            serverShieldState = 0;
            Logger2.logDebug("VERIFY_TAG", "shield verify error:"+error.toString());
            checkVerifyResult();
         });
   }

   /**
    * Picks the organic or non-organic block by PrefsHelper.isUserNat and stores its limits. Any
    * exception in the map ends in the error handler with adsConfigState 0, which checkVerifyResult
    * still accepts.
    */
   private void verifyAdsConfig() {
      Map<String, Object> map = new HashMap<>();
      map.put("app_name", "goldengarden");
      map.put("config_key", "adconfig");
      map.put("version", 11);

      adsDisposable = ApiClient.getInstance().getApiService().getAdsConfig(map).map(response -> {
         // 存储各家广告平台的配置信息
         AdsConfigModel adsConfig;
         if(PrefsHelper.isUserNat(getContext())) {
            adsConfig = response.getOrganicConfig();
         } else {
            adsConfig = response.getNonOrganicConfig();
         }
         AdPrefs.setFreezeTimeNew(adsConfig.getCloseresultInterFreezeTimeNew());
         AdPrefs.setFreezeTimeHigh(adsConfig.getCloseresultInterFreezeTimeOld());
         AdPrefs.setAdCountLimit(adsConfig.getCloseresultInterCountLimit());
         AdPrefs.setRvShowLimitCount(adsConfig.getRvChangeInterCount());
         // 存储激励视频翻倍时硬币奖励的上限
         ConfigStorage.saveRewardDoubleLimit(adsConfig.getRvUpperLimit());
         return true;
      }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Boolean result)-> {
         adsConfigState = 1;
         Logger2.logDebug("VERIFY_TAG", "ad config verify success");
         checkVerifyResult();
      }, (Throwable error)-> {
         adsConfigState = 0;
         Logger2.logDebug("VERIFY_TAG", "ad config error:"+error.toString());
         checkVerifyResult();
      });
   }

   /**
    * Ignores results while an error dialog exists. The error case is a failed time or shield
    * check, or a newly registered user. Success needs shield, time and remote config at 1, while
    * ad config and login only need to have reported (>= 0). While any required check is still
    * pending nothing happens and the current run continues.
    */
   private void checkVerifyResult() {
      if(errorDialog != null) {
         return;
      }
      if(serverTimeState == 0 || serverShieldState == 0 || loginState == 3) {
         cancelProgress();
         releaseSubscriptions();
         // Replaces the timeout listener, so the error dialog appears once the bar finishes over
         // the remaining time.
         startProgress(getRemainingDuration(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               super.onAnimationEnd(animation);
               showVerifyError();
               Logger2.logDebug("VERIFY_TAG", "验证错误弹窗");
            }
         });
         Logger2.logDebug("VERIFY_TAG", "verify check complete, state:error");
      } else if(serverShieldState == 1 && serverTimeState == 1
            && firebaseConfigState == 1 && adsConfigState >= 0 && loginState >= 0) {

         startProgress(getRemainingDuration(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               super.onAnimationEnd(animation);
               prepareEnterMain();
            }
         });
         Logger2.logDebug("VERIFY_TAG", "verify check complete, state:success");
      }
   }

   /**
    * Scales a full 2-second run by the share left. At progress 40 it returns (100 - 40) * 2000 /
    * 100 = 1200 ms; at 100 it returns 0.
    */
   private int getRemainingDuration() {
      return (100-progressValue)*2000/100;
   }

   /**
    * Stops requests and the dots at once but defers the dialog until resumed. The cause is chosen
    * in a fixed order: no network, time failure, shield failure (VPN, root, emulator, else IP),
    * login error, new user, then timeout for anything else.
    */
   private void showVerifyError() {
      releaseSubscriptions();
      stopLoadingDots();
      pendingAction = () -> {
         // 显示错误提示弹窗
         if(errorDialog == null) {
            StringBuilder event = new StringBuilder();
            boolean needLogin = false;
            String msg = null;
            if(!ApiClient.isNetworkAvailable(getContext())) { // 没有网络
               event.append("NO_NETWORK");
               msg = context.getString(R.string.verify_error_cause_network);
            } else if(serverTimeState == 0) { // 获取在线时间失败
               event.append("ONLINE_TIME_ERROR");
            } else if(serverShieldState == 0) { // 安全校验失败
               if (DimenUtils.isVpnActive()) {
                  msg = context.getString(R.string.verify_error_cause_vpn);
                  event.append("SHIELD_VPN");
               } else if(DimenUtils.getRootStatus() == 1) {
                  event.append("SHIELD_ROOT");
               } else if(DimenUtils.isEmulator(getContext())) {
                  event.append("SHIELD_EMULATOR");
               } else {
                  event.append("SHIELD_IP");
               }
            } else if(loginState == 0) { // 登录校验失败
               needLogin = false;
               event.append("LOGIN_ERROR");
            } else if(loginState == 3) { // 新用户
               // The new-user case sends no statistics event and uses the newInstance overload
               // with true.
               needLogin = true;
            } else { // 广告配置等远程配置超时
               event.append("TIME_OUT");
               msg = context.getString(R.string.verify_error_cause_time_out);
            }

            if(event.length() > 0) {
               StatisticalManager.getInstance().sendAllEvent(getContext(), "start_app_error_"+event.toString());
            }
            errorDialog = needLogin ? VerifyErrorDialog.newInstance(item.getSupportFragmentManager(), true, msg)
                  : VerifyErrorDialog.newInstance(item.getSupportFragmentManager(), msg);
            // Dismissal restarts the whole verification.
            errorDialog.setDismissListener(() -> {
               startVerify();
            });
            errorDialog.show3();
         }
      };
      if(resumed) {
         pendingAction.run();
         pendingAction = null;
      }
   }

   @Subscribe
   public void onEventSoundMethod(LoginEvent event) {
      // Acts only while the login layout shown by prepareEnterMain is visible.
      if(binding.loginRootLayout.getVisibility() == View.VISIBLE) {
         if(event.type == LoginEvent.LOGIN_CANCELLED || event.type == LoginEvent.LOGIN_FAILED) {
            StatisticalManager.getInstance().sendAllEvent(getContext(), "log_in_failed");
            Toast.makeText(getContext(), R.string.login_error, Toast.LENGTH_SHORT).show();
         } else if(event.type == LoginEvent.LOGIN_SUCCESS) {
            StatisticalManager.getInstance().sendAllEvent(getContext(), "log_in_success");
            EventBus.getDefault().post("EVENT_SHOW_MAIN_FRAGMENT");
         }
         // Hides the blocking overlay that the login buttons show, after any result.
         binding.progressFrame.setVisibility(View.INVISIBLE);
         binding.progressFrame.setClickable(false);
      }
   }

   /**
    * Without the Facebook app installed, AppLauncher.openFacebook is called and no login starts.
    */
   private void loginWithFacebook(View v) {
      if(AppLauncher.isFacebookInstalled()) {
         StatisticalManager.getInstance().sendAllEvent(getContext(), "log_in_facebook");
         if(item != null) {
            LoginManager.getInstance().logInWithReadPermissions(item, Collections.singletonList("public_profile"));
            LoginManager2.getInstance().setProvider(new FacebookLoginProvider(getContext()));
            LoginManager2.getInstance().login(item);
         }

         // A visible, clickable overlay blocks further taps until onEventSoundMethod hides it.
         binding.progressFrame.setVisibility(View.VISIBLE);
         binding.progressFrame.setClickable(true);
         reportLoginEvent("facebook");
      } else {
         AppLauncher.openFacebook();
      }
   }

   private void loginAsGuest(View v) {
      StatisticalManager.getInstance().sendAllEvent(getContext(), "log_in_guest");
      if(item != null) {
         LoginManager2.getInstance().setProvider(new GuestLoginProvider(getContext()));
         LoginManager2.getInstance().login(item);
      }

      binding.progressFrame.setVisibility(View.VISIBLE);
      binding.progressFrame.setClickable(true);
      reportLoginEvent("guest");
   }

   private void reportLoginEvent(String loginType) {
      if(loginType != null) {
         Map<String, Object> properties = new HashMap<>();
         properties.put("log_in_type", loginType);
         StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), "log_in", properties);
      }
   }

   /**
    * Application context used for preferences, statistics and broadcasts; web pages, login and
    * dialogs use item instead.
    */
   private Context getContext() {
      return context.getApplicationContext();
   }
}
