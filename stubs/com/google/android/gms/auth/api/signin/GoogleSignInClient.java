// Plain stand-in for the Google Sign-In client (obfuscated member names kept, as the callers use
// them): a() the sign-in intent, b() signs out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent a() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN).setPackage(context.getPackageName());
    }

    public Task<Void> b() {
        GoogleSignIn.setSignedIn(context, false);
        return new Task<>(null, null);
    }
}
