// Plain stand-in for the Facebook login (the sign-in service cannot be reached here): a login
// makes an identity on this machine (user id from the device's Android ID, or its build
// fingerprint without one; a fresh token), makes it the current access token and reports success,
// on the main looper, to the callback registered at the time of the login.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logIn(final Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> loginCallback = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (device == null) device = Build.FINGERPRINT;
                String userId = UUID.nameUUIDFromBytes(("facebook:" + device).getBytes()).toString();
                AccessToken.setCurrentAccessToken(new AccessToken(UUID.randomUUID().toString(), userId));
                if (loginCallback != null) loginCallback.onSuccess(new LoginResult());
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
