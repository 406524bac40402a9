/*
 * Declares the contract an SDK implementation fulfils for the game: setup, login and account
 * screens, role reporting, payment and product queries, review prompts, interstitial, rewarded and
 * banner ads, event logging, and forwarding of Activity lifecycle and result callbacks. The ad,
 * payment, product and review calls take listeners and return nothing, so their results come back
 * through those listeners; only isShowReview and isMyCardMoudleExist answer directly.
 */
package com.lanrenia.welfaresdk.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lanrenia.minigame.data.bean.ProductBean;
import com.lanrenia.minigame.listener.BannerAdListener;
import com.lanrenia.minigame.listener.InterstitialAdListener;
import com.lanrenia.minigame.listener.PayListener;
import com.lanrenia.minigame.listener.ProductListener;
import com.lanrenia.minigame.listener.ReviewListener;
import com.lanrenia.minigame.listener.RewardedAdListener;
import com.lanrenia.welfaresdk.api.bean.GameRoleInfo;

import java.util.List;

public interface YXSDKImpl {

    /**
     * 初始化方法
     */
    void initApplication(Application application, String appId, String clientId, String cpsKey);

    /**
     * 在主Activity中的attachBaseContext中调用
     */
    void attachBaseContext(Context base);

    /**
     * 登录接口
     */
    void login();

    void logout();
    /**
     * 管理中心
     */
    void accountManage();

    void checkPacketDate(String str);

    void reportRoleData(GameRoleInfo gameRoleInfo);

    /**
     * 支付接口
     * @param role              角色信息
     */
    void pay(GameRoleInfo role, ProductBean productBean, String cpParams, PayListener payListener);


    void shareEvent();

    void review(ReviewListener reviewListener);

    boolean isShowReview();

    void onDestroy(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    /**
     * Receives the same requestCode, resultCode and Intent the Activity got, so the implementation
     * can match results of screens it started.
     */
    void onActivityResult(Activity activity, int requestCode,int resultCode, Intent data);

    //判断是否存在my_card模块
    boolean isMyCardMoudleExist();

    /**
     * targetProductIds lists the store product ids to look up; results arrive through
     * productListener, not as a return value.
     */
    void queryProduct(List<String> targetProductIds, ProductListener productListener);
    void showInterstitialAd(InterstitialAdListener listener);

    void showRewardedAd(RewardedAdListener listener);

    void hideBannerAd();

    void showBannerAd(BannerAdListener listener);

    void logEvent(String event_name, String event_params);
}
