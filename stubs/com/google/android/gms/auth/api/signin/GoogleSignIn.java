// Plain stand-in for Google Sign-In (obfuscated member names kept, as the callers use them): no
// Google account service can be reached here, so a sign-in answers an identity made on this
// machine (id from the device's Android ID, or its build fingerprint without one; the device
// model as its name; a fresh id token). A sign-in result without data is a cancelled sign-in.
// a(context, options) the client, a(context) the last signed-in account, a(data) the sign-in result.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class GoogleSignIn {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";
    private static final String PREFS = "google_sign_in_stand_in";
    private static Context appContext;

    public static GoogleSignInClient a(Context context, GoogleSignInOptions options) {
        appContext = context.getApplicationContext();
        return new GoogleSignInClient(appContext);
    }

    public static GoogleSignInAccount a(Context context) {
        if (!context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("signed_in", false)) {
            return null;
        }
        return account(context);
    }

    public static Task<GoogleSignInAccount> a(Intent data) {
        if (data == null || appContext == null) {
            return new Task<>(null, new ApiException("sign-in cancelled"));
        }
        setSignedIn(appContext, true);
        return new Task<>(account(appContext), null);
    }

    static void setSignedIn(Context context, boolean signedIn) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("signed_in", signedIn).apply();
    }

    private static GoogleSignInAccount account(Context context) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (device == null) device = Build.FINGERPRINT;
        String id = UUID.nameUUIDFromBytes(("google:" + device).getBytes()).toString();
        return new GoogleSignInAccount(id, UUID.randomUUID().toString(), Build.MODEL);
    }
}
