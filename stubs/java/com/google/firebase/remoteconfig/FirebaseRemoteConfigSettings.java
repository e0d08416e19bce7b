package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's settings, which are not served here. The replacement
 * never throttles a fetch, so developer mode changes nothing.
 */
public class FirebaseRemoteConfigSettings {

    public static class Builder {

        public Builder setDeveloperModeEnabled(boolean enabled) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
