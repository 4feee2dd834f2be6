/*
 * Signs the user in through the Facebook SDK and hands the result to LoginManager2. login
 * registers a callback on a fresh CallbackManager and starts the SDK flow, and the activity result
 * forwarded to onActivityResult drives that callback. On success a Graph "me" request fills the
 * shared UserProfile, saves it as the temp user and calls loginWithPlatform, which reads that
 * saved profile for the server login. SDK errors go out through LoginManager2.onLoginError and
 * cancellations as a LOGIN_CANCELLED event.
 */
package clover.golden.redeem.rewards.match.tb.ui.login.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.login.LoginEvent;
import clover.golden.redeem.rewards.match.tb.ui.login.model.UserProfile;
import clover.golden.redeem.rewards.match.tb.utils.Logger2;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

public class FacebookLoginProvider implements LoginProvider {

    private Context context;
    private CallbackManager callbackManager;

    public FacebookLoginProvider(Context context) {
        this.context = context;
        FacebookSdk.sdkInitialize(context);
    }

    @Override
    public boolean isLoggedIn() {
        // Counts a cached access token as logged in, even when the server login has not happened.
        return AccessToken.getCurrentAccessToken() != null;
    }

    @Override
    public void login(Activity activity) {
        // A new CallbackManager is created for each login. onActivityResult does nothing until
        // login has run once.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleSuccess(loginResult);
            }

            public void handleSuccess(LoginResult loginResult) {
                fetchUserInfo();
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "log_in_facebook_success");
                Logger2.logErrorMessage("Login", "Login Success with Facebook !");
            }

            @Override
            public void onCancel() {
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_CANCELLED));
                Logger2.logErrorMessage("Login", "Login Cancel with Facebook!");
            }

            @Override
            public void onError(FacebookException error) {
                try {
                    // Only a non-empty error reaches onLoginError, which posts LOGIN_FAILED and
                    // shows a toast; otherwise just a statistic is sent and no event is posted.
                    if (error != null && !TextUtils.isEmpty(error.toString())) {
                        LoginManager2.getInstance().onLoginError(context, "facebook", error.toString());
                        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "log_in_facebook_failed_" + error.toString());
                    } else {
                        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "log_in_facebook_failed");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger2.logErrorMessage("Login", "Login Error with Facebook!");
            }
        });

        LoginManager.getInstance().logIn(activity, Collections.<String>emptyList());
    }

    @Override
    public void logout() {
        // Signs out of the SDK first, so isLoggedIn turns false, then wipes local session data.
        LoginManager.getInstance().logOut();
        LoginManager2.getInstance().clearSession();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arriving before any login call are dropped.
        if (callbackManager == null) return;
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void fetchUserInfo() {
        // The callback gets the JSON user object; a missing field makes getString throw, and that
        // exception, like any other here, goes to onLoginError.
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), (object, response) -> {
            try {
                UserProfile userProfile = LoginManager2.getInstance().getUserProfile();
                if (userProfile == null) {
                    // Reuses the profile LoginManager2 holds, if any, setting type 1 for Facebook;
                    // fields not set below keep their previous values.
                    userProfile = new UserProfile(1);
                } else {
                    userProfile.setLoginType(1);
                }

                String facebookId = object.getString("id");
                // Names are joined with no space, e.g. "Ann" and "Lee" give "AnnLee".
                userProfile.setDisplayName(object.getString("first_name") + object.getString("last_name"));
                userProfile.setAvatarUrl("https://graph.facebook.com/" + facebookId + "/picture?type=large");

                // Token and third id are set only when a current token exists; without one they
                // keep earlier values.
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken != null) {
                    Logger2.logErrorMessage("TAG", "saveUserSoundMethod: " + accessToken.getUserId());
                    userProfile.setToken(accessToken.getToken());
                    userProfile.setThirdId(accessToken.getUserId());
                }

                userProfile.setTokenForBusiness(object.getString("token_for_business"));

                // Saving before loginWithPlatform matters: loginToServer reads the profile back
                // from UserStorage, not from this object.
                UserStorage.saveTempUser(userProfile);

                LoginManager2.getInstance().loginWithPlatform(context, "facebook");
            } catch (Exception e) {
                Logger2.logErrorMessage("Login", e.toString());
                LoginManager2.getInstance().onLoginError(context, "facebook", e.toString());
            }
        });

        Bundle parameters = new Bundle();
        // token_for_business must be among these fields, since reading it above throws when it is
        // absent.
        parameters.putString("fields", "id,first_name,last_name,email,gender,birthday,token_for_business");
        request.setParameters(parameters);
        request.executeAsync();
    }
}
