/*
 * Adapts the AppLovin MAX mediation SDK to the AdProduct interface, using three ad unit ids read
 * from the maxAdConfig.json asset in initApplication. Starting the SDK waits until the first
 * activity is created, and that activity is passed both to initializeSdk and to every ad wrapper.
 * The interstitial, rewarded and banner wrappers are built only inside the SDK-ready callback, and
 * only for ids that are not empty. Until then, or when an id is empty, each show method reports
 * failure to its listener at once instead of waiting.
 */
package com.lantero.max.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.lantero.max.ad.data.MaxAdConfig;
import com.google.gson.Gson;
import com.lanrenia.minigame.listener.BannerAdListener;
import com.lanrenia.minigame.listener.InterstitialAdListener;
import com.lanrenia.minigame.listener.RewardedAdListener;
import com.lanrenia.minigame.product.AdProduct;
import com.lanrenia.minigame.utils.AssetsUtil;

public class MaxAdSDK extends AdProduct {

    private final String TAG = "MaxAdSDK";
    private BannerAd bannerAd;
    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;

    /**
     * Default is empty, but a key missing from the JSON makes the getter return null;
     * TextUtils.isEmpty treats both the same, so that ad type is never created.
     */
    private String interstitialAdId = "";
    private String rewardedAdId = "";
    private String bannerAdId = "";

    /**
     * Set before the SDK is initialized, so a second activity created while initialization is
     * still running does not start it again.
     */
    private boolean isInit = false;

    @Override
    public void initApplication(Application application) {
        // Gson maps the asset's JSON keys onto MaxAdConfig's field names; the parsed config is
        // kept only long enough to copy out the three ids.
        String json = AssetsUtil.getAssetsJson("maxAdConfig.json",application);
        MaxAdConfig maxAdConfig = new Gson().fromJson(json, MaxAdConfig.class);
        Log.d(TAG, "initApplication() called with: application = [" + application + "], maxAdConfig = [" + maxAdConfig.toString() + "]");
        interstitialAdId = maxAdConfig.getInterstitial_ad_id();
        rewardedAdId = maxAdConfig.getRewarded_ad_id();
        bannerAdId = maxAdConfig.getBanner_ad_id();

        // Only onActivityCreated does any work; the other lifecycle callbacks are empty and exist
        // only to satisfy the interface.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.d(TAG, "onActivityCreated() called with: activity = [" + activity + "], savedInstanceState = [" + savedInstanceState + "]");
                // Only the first activity created starts the SDK, even before its init callback runs.
                if (isInit) return;
                isInit = true;

                // The mediation provider is set on the shared instance before initializeSdk, so
                // the SDK starts in MAX mode.
                AppLovinSdk.getInstance(activity).setMediationProvider("max");
                AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                        Log.d(TAG, "onSdkInitialized() called with: configuration = [" + configuration.toString() + "]");
                        // AppLovin SDK is initialized, start loading ads
                        if (!TextUtils.isEmpty(interstitialAdId)) interstitialAd = new InterstitialAd(activity, interstitialAdId);
                        if (!TextUtils.isEmpty(rewardedAdId)) rewardedAd = new RewardedAd(activity, rewardedAdId);
                        if (!TextUtils.isEmpty(bannerAdId)) bannerAd = new BannerAd(activity, bannerAdId);
                    }
                });
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

    }

    @Override
    public void showInterstitialAd(InterstitialAdListener listener) {
        // interstitialAd stays null until the SDK-ready callback runs, so an early call fails
        // through the listener instead of throwing.
        if(interstitialAd != null){
            interstitialAd.show(listener);
        }else {
            listener.onFail("暂无广告，请稍后再试");
        }
    }

    @Override
    public void showRewardedAd(RewardedAdListener listener) {
        if (rewardedAd != null){
            rewardedAd.show(listener);
        }else {
            listener.onFail("暂无广告，请稍后再试");
        }
    }

    @Override
    public void showBannerAd(BannerAdListener listener) {
        if (bannerAd != null) {
            bannerAd.show(listener);
        } else {
            listener.onFail("暂无广告，请稍后再试");
        }
    }

    @Override
    public void hideBannerAd() {
        // Unlike the show methods, this gives no feedback when no banner exists; the call simply
        // does nothing.
        if (bannerAd != null) {
            bannerAd.hide();
        }
    }
}
