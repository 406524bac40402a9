// Stand-in for AppLovin MAX's MaxInterstitialAd: an ad loads at once; showing it displays it and
// closes it. Callbacks come on the calling thread; there is no ad UI.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * The interstitial ad of one ad unit.
 */
public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    /**
     * The ad loaded and not shown yet; null when none is ready.
     */
    private MaxAd loadedAd;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadedAd = new MaxAd("AppLovin");
        listener.onAdLoaded(loadedAd);
    }

    /**
     * Shows the loaded ad until it closes; without one, onAdDisplayFailed.
     */
    public void showAd() {
        MaxAd ad = loadedAd;
        if (ad == null) {
            listener.onAdDisplayFailed(new MaxAd("AppLovin"), new MaxError("No ad is ready for " + adUnitId));
            return;
        }
        loadedAd = null;
        listener.onAdDisplayed(ad);
        play(ad);
        listener.onAdHidden(ad);
    }

    /**
     * What happens while the ad shows; an interstitial only shows.
     */
    void play(MaxAd ad) {
    }
}
