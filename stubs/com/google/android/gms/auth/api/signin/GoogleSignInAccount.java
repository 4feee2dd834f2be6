// Plain stand-in for a Google Sign-In account (obfuscated member names kept, as the callers use
// them): a() id, b() id token, e() display name, h() photo URL.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id, idToken, displayName;

    GoogleSignInAccount(String id, String idToken, String displayName) {
        this.id = id;
        this.idToken = idToken;
        this.displayName = displayName;
    }

    public String a() {
        return id;
    }

    public String b() {
        return idToken;
    }

    public String e() {
        return displayName;
    }

    public Uri h() {
        return null;
    }
}
