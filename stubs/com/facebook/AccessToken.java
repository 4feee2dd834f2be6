// Plain stand-in for the Facebook SDK's access token: the stand-in's login makes it on this
// machine and keeps it (user id and token) until log-out.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public class AccessToken {
    private static final String PREFS = "facebook_stand_in";
    private final String token, userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        Context context = FacebookSdk.getContext();
        // Before sdkInitialize, this stub answers null here and setCurrentAccessToken does
        // nothing, unlike the Facebook SDK, which throws because it has not been initialised.
        if (context == null) return null;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        return token == null ? null : new AccessToken(token, prefs.getString("user_id", null));
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        Context context = FacebookSdk.getContext();
        if (context == null) return;
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (accessToken == null) {
            editor.clear();
        } else {
            editor.putString("token", accessToken.token).putString("user_id", accessToken.userId);
        }
        editor.apply();
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
