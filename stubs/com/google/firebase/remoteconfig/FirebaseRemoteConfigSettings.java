// Plain stand-in for Firebase Remote Config settings (obfuscated member name kept, as the callers
// use it): Builder b(seconds) is the minimum fetch interval. The stand-in fetches from no server,
// so it has no use for them.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public Builder setDeveloperModeEnabled(boolean enabled) {
            return this;
        }

        public Builder b(long minimumFetchIntervalInSeconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
