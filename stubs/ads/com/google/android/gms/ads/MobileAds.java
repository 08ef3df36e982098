/*
 * Stand-in for the AdMob SDK, which is not served here: no ad server is reached, and every load
 * answers "no fill". Only the members this app calls are here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
