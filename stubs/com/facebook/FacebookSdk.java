// Plain stand-in for the Facebook SDK start: it only keeps the application context, where the
// stand-in's access token is stored.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static Context appContext;

    public static void sdkInitialize(Context context) {
        appContext = context.getApplicationContext();
    }

    static Context getContext() {
        return appContext;
    }
}
