/*
 * Keeps one interstitial ad loading so it is ready when shown. The constructor builds the ad,
 * attaches a listener and requests the first load. show replaces the listener that hears display,
 * click, close and display-failure events. A close or display failure requests the next ad at
 * once; a load failure retries after a growing delay, and a successful load resets the retry
 * counter that sets that delay.
 */
package com.lantero.max.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.lanrenia.minigame.listener.InterstitialAdListener;

import java.util.concurrent.TimeUnit;

/**
 * Wraps one MaxInterstitialAd and keeps an ad loading. It reloads after every close, display
 * failure or load failure.
 */
public class InterstitialAd {

    private final String TAG = "MaxInterstitialAd";
    private InterstitialAdListener interstitialAdListener;
    /**
     * Counts load failures since the last successful load; it is the exponent of the retry delay.
     */
    private int interstitialRetryAttempt;
    private MaxInterstitialAd interstitialAd;

    public InterstitialAd(Activity activity, String adUnitId) {
        this.createInterstitialAd(activity, adUnitId);
    }

    private void createInterstitialAd(Activity activity, String interstitialAdId) {
        interstitialAd = new MaxInterstitialAd(interstitialAdId, activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                Log.d(TAG, "onAdLoaded() called " + maxAd.getNetworkName());
                // Resetting here makes the next failure wait 2 seconds again instead of continuing
                // the longer delays.
                interstitialRetryAttempt = 0;
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                Log.d(TAG, "onAdDisplayed() called");
                if (interstitialAdListener != null) interstitialAdListener.onShow();
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                Log.d(TAG, "onAdHidden() called");
                // The next ad is requested before the caller hears the close.
                interstitialAd.loadAd();
                if (interstitialAdListener != null) interstitialAdListener.onClose();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                Log.d(TAG, "onAdClicked() called");
                if (interstitialAdListener != null) interstitialAdListener.onClick();
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                Log.d(TAG, "onAdLoadFailed() called with: maxError = [" + maxError.getMessage() + "]");
                // Retry with exponentially higher delays up to a maximum delay of 64 seconds.
                interstitialRetryAttempt++;
                // The exponent is capped at 6: failures 1, 2 and 3 wait 2, 4 and 8 seconds; the
                // sixth and every later failure waits 64 seconds.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, interstitialRetryAttempt)));

                // The Handler is bound to the looper of the thread running this callback, so the
                // retry load runs on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                Log.d(TAG, "onAdDisplayFailed() called with: maxError = [" + maxError.getMessage() + "]");
                // Interstitial ad failed to display, load the next ad.
                interstitialAd.loadAd();
                if (interstitialAdListener != null) interstitialAdListener.onFail(maxError.getMessage());
            }
        });

        // Load the first ad
        interstitialAd.loadAd();
    }

    public void show(InterstitialAdListener listener) {
        // Only the listener from the latest show call receives events; a null listener silences
        // them.
        interstitialAdListener = listener;
        interstitialAd.showAd();
    }
}
