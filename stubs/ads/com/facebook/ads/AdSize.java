/*
 * Stand-in for the Facebook Audience Network SDK: no ad server is reached, and every load
 * answers "no fill". Only the members this app calls are here.
 */
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    /** In dp. */
    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
