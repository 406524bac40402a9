// Stand-in for AppLovin MAX's MaxAdView (banner): a plain empty view the host places in its
// layout; loading answers at once. There is no ad UI.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

/**
 * The banner of one ad unit; every ad unit serves the same stand-in banner.
 */
public class MaxAdView extends FrameLayout {
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(new MaxAd("AppLovin"));
    }
}
