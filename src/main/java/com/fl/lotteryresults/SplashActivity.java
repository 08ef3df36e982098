/*
 * Splash screen that waits 500 ms, then requests an AdMob interstitial and opens MainActivity once
 * that ad is closed. If the AdMob ad fails to load, it loads a Facebook interstitial instead and
 * opens MainActivity when that one is dismissed or reports an error. Control moves only through ad
 * callbacks, so the main screen opens from one of those listeners. onDestroy cancels the pending
 * delayed task and destroys the Facebook ad if one was created.
 */
package com.fl.lotteryresults;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.fl.lotteryresults.Utils.ToAppCompatActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class SplashActivity extends AppCompatActivity {

    InterstitialAd interstitialAdFacebook;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Created on the main thread with the activity, so the posted runnable runs on the main
     * thread.
     */
    Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ToAppCompatActivity.Open(this);
        getSupportActionBar().hide();
        // Ad setup starts 500 ms after the splash layout is shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(SplashActivity.this);
                mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));


                // Loading starts before the listener is set; both happen in the same main-thread
                // task.
                requestNewInterstitial();
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The else branch goes straight to MainActivity when the ad reports loaded
                        // but is not ready to show.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();

                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // No AdMob ad: fall back to a Facebook interstitial.
                        super.onAdFailedToLoad(i);
                        showInterstitialFacebook();
                    }
                });
            }
        }, 500);
    }


    private void requestNewInterstitial() {
        // Emulators receive test ads because of the emulator test-device id.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void showInterstitialFacebook() {
        interstitialAdFacebook = new InterstitialAd(this, getString(R.string.fb_ad_interstitial_id));
        interstitialAdFacebook.setAdListener(new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // No ad available either: continue to the main screen
                finish();
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Facebook ad arrived, so show it now; dismissal continues in
                // onInterstitialDismissed.
                interstitialAdFacebook.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The user closed the Facebook ad, so continue to the main screen.
                finish();
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }
        });
        // loadAd returns before the ad arrives, so it is normally shown from onAdLoaded; the
        // checks below only show it here if it is already loaded and not invalidated.
        interstitialAdFacebook.loadAd();
        if (interstitialAdFacebook == null || !interstitialAdFacebook.isAdLoaded()) {
            return;
        }
        if (interstitialAdFacebook.isAdInvalidated()) {
            return;
        }
        interstitialAdFacebook.show();
    }

    @Override
    protected void onDestroy() {
        // Leaving within the first 500 ms drops the ad setup, so it never runs for a closed splash.
        handler.removeCallbacksAndMessages(null);
        // Null when the AdMob path succeeded or setup never ran.
        if (interstitialAdFacebook != null) {
            interstitialAdFacebook.destroy();
        }
        super.onDestroy();
    }
}
