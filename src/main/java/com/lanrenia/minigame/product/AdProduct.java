/*
 * Base type that ad network code extends. It takes the Application in initApplication, shows
 * interstitial, rewarded or banner ads that each report through their own listener type, and hides
 * the banner.
 */
package com.lanrenia.minigame.product;

import android.app.Application;

import com.lanrenia.minigame.listener.BannerAdListener;
import com.lanrenia.minigame.listener.InterstitialAdListener;
import com.lanrenia.minigame.listener.RewardedAdListener;

/**
 * An ad network the mini-game layer can show ads through.
 */
public abstract class AdProduct {
    public abstract void initApplication(Application application);

    public abstract void showInterstitialAd(InterstitialAdListener listener);

    public abstract void showRewardedAd(RewardedAdListener listener);

    public abstract void showBannerAd(BannerAdListener listener);

    public abstract void hideBannerAd();
}
