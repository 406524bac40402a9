package com.lantero.max.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.lanrenia.minigame.listener.BannerAdListener;

import java.util.concurrent.TimeUnit;

/**
 * Wraps one MaxAdView and keeps a banner loading. show puts the banner at the bottom of the
 * activity's content and makes it visible; hide makes it invisible again.
 */
public class BannerAd {

    private final String TAG = "MaxBannerAd";
    /**
     * Only the listener from the latest show call gets events. Events before any show are dropped.
     */
    private BannerAdListener bannerAdListener;
    private int bannerRetryAttempt;
    private boolean loaded;
    private Activity activity;
    private MaxAdView adView;

    public BannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.createBannerAd(activity, adUnitId);
    }

    private void createBannerAd(Activity activity, String bannerAdId) {
        adView = new MaxAdView(bannerAdId, activity);
        // Full width, the standard 50dp banner height, at the bottom of the screen.
        int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                activity.getResources().getDisplayMetrics());
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx, Gravity.BOTTOM));
        // Hidden until the first show.
        adView.setVisibility(View.GONE);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                Log.d(TAG, "onAdLoaded() called " + maxAd.getNetworkName());
                // A successful load resets the counter, so the next failure waits 2 seconds again.
                bannerRetryAttempt = 0;
                loaded = true;
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                Log.d(TAG, "onAdDisplayed() called");
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                Log.d(TAG, "onAdHidden() called");
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                Log.d(TAG, "onAdClicked() called");
                if (bannerAdListener != null) bannerAdListener.onClick();
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                Log.d(TAG, "onAdLoadFailed() called with: maxError = [" + maxError.getMessage() + "]");
                // Retry with exponentially higher delays up to a maximum delay of 64 seconds.
                bannerRetryAttempt++;
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, bannerRetryAttempt)));

                // new Handler() uses the calling thread's Looper, so this callback must run on a
                // thread that has one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adView.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                Log.d(TAG, "onAdDisplayFailed() called with: maxError = [" + maxError.getMessage() + "]");
                // Banner failed to display, load the next one.
                adView.loadAd();
                if (bannerAdListener != null) bannerAdListener.onFail(maxError.getMessage());
            }
        });

        // Load the first banner
        adView.loadAd();
    }

    /**
     * Replaces any earlier listener, then shows the loaded banner. Without one the caller gets
     * onFail and another load starts.
     */
    public void show(BannerAdListener listener) {
        bannerAdListener = listener;
        if (!loaded) {
            listener.onFail("The banner has not loaded yet");
            adView.loadAd();
            return;
        }
        // Added on the first show: the game sets its content view after the banner is created.
        if (adView.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(adView);
        }
        adView.setVisibility(View.VISIBLE);
        listener.onShow();
    }

    /**
     * Hides the banner; a shown banner tells its listener it closed.
     */
    public void hide() {
        if (adView.getVisibility() == View.VISIBLE) {
            adView.setVisibility(View.GONE);
            if (bannerAdListener != null) bannerAdListener.onClose();
        }
    }
}
