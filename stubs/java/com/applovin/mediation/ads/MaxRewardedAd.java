// Stand-in for AppLovin MAX's MaxRewardedAd: an ad loads at once; showing it displays it, plays
// it through, rewards the user and closes it. Callbacks come on the calling thread; there is no
// ad UI.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The rewarded ad of one ad unit; one object per ad unit id, as MAX keeps it.
 */
public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private final String adUnitId;
    private MaxRewardedAdListener listener;
    /**
     * The ad loaded and not shown yet; null when none is ready.
     */
    private MaxAd loadedAd;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadedAd = new MaxAd("AppLovin");
        listener.onAdLoaded(loadedAd);
    }

    /**
     * Shows the loaded ad to its end; without one, onAdDisplayFailed.
     */
    public void showAd() {
        MaxAd ad = loadedAd;
        if (ad == null) {
            listener.onAdDisplayFailed(new MaxAd("AppLovin"), new MaxError("No ad is ready for " + adUnitId));
            return;
        }
        loadedAd = null;
        listener.onAdDisplayed(ad);
        listener.onRewardedVideoStarted(ad);
        listener.onRewardedVideoCompleted(ad);
        listener.onUserRewarded(ad, new MaxReward("reward", 1));
        listener.onAdHidden(ad);
    }
}
