/*
 * Stand-in for the AdMob SDK, which is not served here: no ad server is reached, and every load
 * answers "no fill". Only the members this app calls are here.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
