/*
 * Wraps one MaxRewardedAd: it loads an ad when constructed and reloads after each close, each
 * display failure and each load failure, so an ad is usually ready. The listener given to show is
 * stored and receives reward, show, click, close and failure events forwarded from the MAX
 * listener, and it stays in place until the next show replaces it. Load failures are retried on a
 * Handler after a delay that doubles with each consecutive failure, and a successful load resets
 * the count.
 */
package com.lantero.max.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.lanrenia.minigame.listener.RewardedAdListener;

import java.util.concurrent.TimeUnit;

public class RewardedAd {


    private final String TAG = "MaxRewardedAd";
    private RewardedAdListener rewardedAdListener;
    /**
     * Counts consecutive load failures; onAdLoaded sets it back to 0, so the backoff restarts
     * after any success.
     */
    private int rewardedRetryAttempt;
    private MaxRewardedAd rewardedAd;

    public RewardedAd(Activity activity, String adUnitId) {
        this.createRewardedAd(activity, adUnitId);
    }

    private void createRewardedAd(Activity activity,String rewardedAdId) {
        // The instance is looked up by ad unit id and activity, and the listener set below handles
        // every load and show of it.
        rewardedAd = MaxRewardedAd.getInstance(rewardedAdId, activity);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                // The reward arrives through its own callback, separate from onClose, so the game
                // grants the reward here rather than on close.
                if (rewardedAdListener != null) rewardedAdListener.onReward();
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                Log.d(TAG, "onAdLoaded() called "+maxAd.getNetworkName());
                rewardedRetryAttempt = 0;
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                Log.d(TAG, "onAdDisplayed() called");
                if (rewardedAdListener != null) rewardedAdListener.onShow();
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                Log.d(TAG, "onAdHidden() called");
                // The next ad starts loading before the close is reported, so it is already on its
                // way while the game reacts to the close.
                rewardedAd.loadAd();
                if (rewardedAdListener != null) rewardedAdListener.onClose();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                Log.d(TAG, "onAdClicked() called");
                if (rewardedAdListener != null) rewardedAdListener.onClick();
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                Log.d(TAG, "onAdLoadFailed() called with: maxError = [" + maxError.getMessage() + "]");
                // Rewarded ad failed to load.
                // Retry with exponentially higher delays up to a maximum delay of 64 seconds.
                rewardedRetryAttempt++;
                // The increment comes first, so the first retry waits 2^1 = 2 s (2000 ms); the
                // third waits 8 s; from the sixth failure on, the exponent is capped at 6, giving
                // 64 s.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, rewardedRetryAttempt)));

                // new Handler() binds to the Looper of the thread running this callback, so the
                // retry runs on that same thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rewardedAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                Log.d(TAG, "onAdDisplayFailed() called with: maxError = [" + maxError.getMessage() + "]");
                // Rewarded ad failed to display, load the next ad.
                rewardedAd.loadAd();
                // Reloading before notifying keeps a fresh ad loading even if the listener's
                // onFail throws or shows something else.
                if (rewardedAdListener != null) rewardedAdListener.onFail(maxError.getMessage());
            }

            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {

            }

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {

            }
        });

        // Load the first ad
        rewardedAd.loadAd();
    }

    /**
     * The listener is replaced before showAd, so every later event, including a display failure,
     * goes to this caller and no longer to the previous one.
     */
    public void show(RewardedAdListener listener) {
        rewardedAdListener = listener;
        rewardedAd.showAd();
    }


}
