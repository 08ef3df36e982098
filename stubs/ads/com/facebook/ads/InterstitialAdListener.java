/*
 * Stand-in for the Facebook Audience Network SDK: no ad server is reached, and every load
 * answers "no fill". Only the members this app calls are here.
 */
package com.facebook.ads;

public interface InterstitialAdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
