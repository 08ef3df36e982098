/*
 * Stand-in for the Facebook Audience Network SDK: no ad server is reached, and every load
 * answers "no fill". Only the members this app calls are here.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The banner: a plain view as tall as its size. With no listener to tell, a load that brings no
 * ad leaves it empty.
 */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(adSize.height * context.getResources().getDisplayMetrics().density)));
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
