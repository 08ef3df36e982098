/*
 * Stand-in for the AdMob SDK, which is not served here: no ad server is reached, and every load
 * answers "no fill". Only the members this app calls are here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
