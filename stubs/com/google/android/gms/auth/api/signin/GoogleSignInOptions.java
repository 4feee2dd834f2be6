// Plain stand-in for Google Sign-In options (obfuscated member names kept, as the callers use
// them): f is the default sign-in; Builder a(serverClientId) id token, a() id, b() profile, c() build.
// The stand-in's sign-in answers the same identity whatever is asked for.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions f = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder a(String serverClientId) {
            return this;
        }

        public Builder a() {
            return this;
        }

        public Builder b() {
            return this;
        }

        public GoogleSignInOptions c() {
            return new GoogleSignInOptions();
        }
    }
}
