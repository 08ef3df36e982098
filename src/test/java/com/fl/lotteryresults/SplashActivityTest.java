/*
 * Launches the app's launcher activity and follows it until it finishes. The test checks the
 * full-screen window, the hidden action bar, and that both interstitials were tried before
 * MainActivity was started.
 */
package com.fl.lotteryresults;

import android.content.Intent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherFallsThroughBothInterstitialsToMainScreen() throws Exception {
        // The cast fails unless the manifest's launcher is SplashActivity.
        final SplashActivity splash = (SplashActivity) Screens.launch();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertFalse(splash.getSupportActionBar().isShowing());
        assertNull("no ad before 500 ms", splash.mInterstitialAd);

        Screens.await(splash::isFinishing);

        assertNotNull(splash.mInterstitialAd);
        // Each interstitial load in these ad libraries fails with no fill, so reaching
        // MainActivity here means both failures were handled.
        assertNotNull("the Facebook interstitial follows the AdMob failure", splash.interstitialAdFacebook);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
