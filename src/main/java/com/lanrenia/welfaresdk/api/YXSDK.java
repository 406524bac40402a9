/*
 * Front end the game calls for login, account management, payment, ads, analytics, store review
 * and role-level reporting. It hands each call to the account platform (WelfareSdk), Google Play
 * billing and login, Facebook login, the optional MyCard module, Adjust, Firebase or the mini-game
 * SDK. getInstance must run first: it builds the singleton, wrapped in a logging proxy when a
 * system property asks for it, and creates the static accountManager shared by the login, session
 * and lifecycle methods. initApplication then registers lifecycle hooks, so that created, resumed
 * and destroyed activities drive initActivity, currentActivity and session release. pay chooses a
 * channel from server config and chains product query, order creation and billing through the
 * callback classes, which call back in through the static dispatch methods.
 */
package com.lanrenia.welfaresdk.api;

import sdk.logging.LogMessage;
import sdk.login.SdkContext;
import sdk.login2.WelfareSdk;
import sdk.welfare.core.callback.PurchaseNoticeListener;
import sdk.welfare.core.callback.ReportLevelCallback;
import sdk.login.http.ApiClient;
import sdk.login.http.TaskDispatcher;
import sdk.welfare.core.manager.DataManager;
import sdk.welfare.core.manager.LogProxy;
import sdk.welfare.core.manager.MiniGameManager;
import sdk.welfare.core.manager.SessionManager;
import login.ResourceHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.lantero.adjust.api.AdjustSDK;
import com.lantero.facebook.login.FacebookLogin;
import com.lantero.firebaseanalysis.FirebaseAnalyticsSDK;
import com.lantero.google.login.GoogleLoginSDK;
import com.lantero.google.login.data.GoogleConf;
import com.lantero.pay.GooglePaySDK;
import com.google.gson.Gson;
import com.lanrenia.minigame.GoogleReviewCallback;
import com.lanrenia.minigame.data.bean.ProductBean;
import com.lanrenia.minigame.listener.BannerAdListener;
import com.lanrenia.minigame.listener.InterstitialAdListener;
import com.lanrenia.minigame.listener.PayListener;
import com.lanrenia.minigame.listener.ProductListener;
import com.lanrenia.minigame.listener.ReviewListener;
import com.lanrenia.minigame.listener.RewardedAdListener;
import com.lanrenia.minigame.utils.AssetsUtil;
import com.lanrenia.mycard.MyCardPaySDK;
import com.lanrenia.welfaresdk.api.bean.GameRoleInfo;
import com.lanrenia.welfaresdk.api.bean.InitParams;
import com.lanrenia.welfaresdk.data.bean.OrderBean;
import com.lanrenia.welfaresdk.data.bean.PayNoticeBean;
import com.lanrenia.welfaresdk.data.bean.UserLevelBean;
import com.lanrenia.welfaresdk.impl.YXSDKImpl;
import com.lanrenia.welfaresdk.utils.AesUtil;
import com.lanrenia.welfaresdk.utils.Logger;

import java.lang.reflect.Method;
import java.util.List;

public class YXSDK implements YXSDKImpl {
    /**
     * Typed as the interface so it can hold either a plain YXSDK or a logging proxy; volatile
     * makes the double-checked locking in getInstance publish a fully built object.
     */
    public static volatile YXSDKImpl instance;

    public static final String TAG = "YXSDK";
    /**
     * Fixed at class load: "1" turns on the logging proxy, and any other value, including the "0"
     * fallback, leaves it off.
     */
    public static final String logSwitch;

    static {
        String logState = "0"; // 默认为0
        // SystemProperties is not in the public SDK, so it is reached by reflection; any exception
        // is logged and logState keeps "0".
        try {
            Class<?> systemPropertiesClass = Class
                    .forName("android.os.SystemProperties");
            Method method = systemPropertiesClass.getMethod("get", String.class,
                    String.class);
            String prop = "debug.logswitch.enable";
            String defValue = "0"; // 默认值为0
            // get is static, so the Class object passed as receiver is ignored by invoke.
            logState = (String) method.invoke(systemPropertiesClass, prop,
                    defValue);
        } catch (Exception e) {
            Log.i("SampleLog",
                    LogMessage.start("getProperty exception: ").append(e.getMessage()).toString());
        }
        logSwitch = logState;
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each building an instance.
     */
    public static YXSDKImpl getInstance() {
        if (instance == null) {
            synchronized (YXSDK.class) {
                if (instance == null) {
                    // 0 不打印LOG.   1 打印LOG。
                    if (logSwitch.equals("1")) {
                        // With logging on, callers get LogProxy's proxy around a new YXSDK instead
                        // of the object itself.
                        instance = LogProxy.getInstance().createProxy(new YXSDK());
                    } else {
                        instance = new YXSDK();
                    }

                    // initApplication and every other accountManager user depend on this
                    // assignment, so getInstance has to be called before them.
                    if (accountManager == null) {
                        accountManager = new WelfareSdk();
                    }

                }
            }
        }
        return instance;
    }

    // 供回调类访问的入口
    public static void dispatchRevenue(YXSDK yxsdk, String orderId, double price, String currencyCode) {
        yxsdk.reportRevenue(orderId, price, currencyCode);
    }

    public static void dispatchActivityCreated(YXSDK yxsdk, Activity activity, Bundle savedInstanceState) {
        yxsdk.initActivity(activity, savedInstanceState);
    }

    public static void dispatchPayNotice(YXSDK yxsdk, Context context, String purchaseData, String signature,
                                         String payType) {
        yxsdk.payNotice(context, purchaseData, signature, payType);
    }

    public static void dispatchRoleLevel(YXSDK yxsdk, GameRoleInfo gameRoleInfo, String level) {
        yxsdk.reportRoleLevel(gameRoleInfo, level);
    }

    public static void dispatchFirstRevenue(YXSDK yxsdk, String orderId, double price, String currencyCode) {
        yxsdk.reportFirstRevenue(orderId, price, currencyCode);
    }

    /**
     * GooglePayQueryListener and PayQueryListener reach createOrder through this; the order
     * callback and type go on unchanged to TaskDispatcher.
     */
    public static void dispatchCreateOrder(YXSDK yxsdk, String cp_param, GameRoleInfo gameRoleInfo,
                                           ProductBean product, ApiClient.ResultCallback<OrderBean> call,
                                           String type) {
        yxsdk.createOrder(cp_param, gameRoleInfo, product, call, type);
    }

    /**
     * Shared account-platform client; it stays null until the first getInstance call.
     */
    public static WelfareSdk accountManager;

    @Override
    public boolean isShowReview() {
        // Only the exact string "1" enables review; any other value, including null, or no config
        // yet disables it.
        if (DataManager.getInstance().getConfig() != null && "1".equals(DataManager.getInstance().getConfig().reviewSwitch)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initApplication(Application application, String appId, String clientId, String cpsKey) {
        //初始化Sdk核心能力(加解密sdk)
        AesUtil.init(application);

        //初始化账号管理平台
        accountManager.init(application, new InitParams(appId, "", clientId, cpsKey));

        // The hooks fire only for events after registration, so an activity created before
        // initApplication never gets initActivity from here.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                YXSDK.this.initActivity(activity, savedInstanceState);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Both fields hold the last resumed activity.
                SdkContext.getInstance().activity = activity;
                // currentActivity is the activity that review, logout, accountManage and the
                // not-logged-in message in pay use; it is null until the first resume.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Each destroyed activity releases the session when the account platform reports
                // it is initialized, not just the last activity.
                YXSDK.this.onDestroy(activity);
            }
        });

        //初始化Firebase统计
        initFirebase(application);
        GooglePaySDK.getInstance().initApplication(application);
        // Purchases reported by Play billing go to PurchaseNoticeListener, which holds this
        // instance and the application.
        GooglePaySDK.getInstance().setPurchaseListener(new PurchaseNoticeListener(this, application));

        //初始化GooglePlay登录环境
        String googleConfJson = AssetsUtil.getAssetsJson("googleConf.json", application);
        GoogleConf googleConf = new Gson().fromJson(googleConfJson, GoogleConf.class);
        // If the parsed JSON has no google_login object, this line throws and the mini-game init
        // after it never runs.
        GoogleLoginSDK.getInstance().initApplication(application, googleConf.google_login.server_client_id);

        //初始化小游戏环境
        MiniGameManager.getInstance().miniGameSdk.initApplication(application);
    }


    @Override
    public void attachBaseContext(Context context) {
        // MultiDex.install loads the secondary dex files on older devices that lack native
        // multidex; it must run in attachBaseContext, before classes from those files are used.
        MultiDex.install(context);
    }

    public int VERSION_CODE;
    public String VERSION_NAME;

    @Override
    public void checkPacketDate(String date) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The same activity result is passed to the account platform, Google login, Facebook login
        // and, when the module is present, MyCard.
        accountManager.onActivityResult();
        GoogleLoginSDK.onActivityResult(requestCode, resultCode, data);

        // 注意确认SDK接入哪些渠道，如果不需要Facebook登录则删掉相关代码
        FacebookLogin.getInstance().onActivityResult(requestCode, resultCode, data);

        // 注意确认SDK接入哪些渠道，如果不需要MyCard支付则删掉相关代码
        if (isMyCardMoudleExist()) {
            MyCardPaySDK.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause(Activity activity) {
        accountManager.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        // The flag is set before isInitialized is checked; the session then resumes only when a
        // user is logged in.
        accountManager.initialized = true;
        if (accountManager.isInitialized() && SdkContext.getInstance().loggedIn) {
            SessionManager.getInstance().resume();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (accountManager.isInitialized()) {
            SessionManager.getInstance().release();
        }
    }

    @Override
    public void review(final ReviewListener listener) {
        // With the review switch off, or with no config loaded, the listener fails at once and the
        // Play review flow never starts.
        if (!isShowReview()) {
            listener.onFailed("The comment has been closed");
            return;
        }
        // The flow runs on the last resumed activity, so review needs an activity to have resumed
        // first.
        GoogleLoginSDK.getInstance().review(currentActivity, new GoogleReviewCallback() {
            @Override
            public void onComplete() {
                listener.onComplete();
            }

            @Override
            public void onFailed(String msg) {
                listener.onFailed(msg);
            }
        });
    }

    @Override
    public boolean isMyCardMoudleExist() {
        // Detects the optional MyCard module by class name; the result is not cached, so each call
        // repeats the lookup.
        try {
            Class.forName("com.lanrenia.mycard.MyCardPaySDK");
            return true;
        } catch (ClassNotFoundException e) {
        }
        return false;
    }

    @Override
    public void login() {
        accountManager.login();
    }

    @Override
    public void logout() {
        // Logs out of the account platform first, then clears the local session.
        accountManager.logout(currentActivity);
        SessionManager.getInstance().clear();
    }


    @Override
    public void accountManage() {
        accountManager.openAccountManage(currentActivity);
    }

    public Activity currentActivity;

    @Override
    public void reportRoleData(final GameRoleInfo gameRoleInfo) {
        // When the user is not logged in, nothing is sent or stored, including the Adjust and
        // Firebase level events.
        if (!SdkContext.getInstance().loggedIn) {
            Log.e(TAG, "reportRoleData: 用户未登录");
            return;
        }

        AdjustSDK.getInstance().levelUpEvent(gameRoleInfo.getGameRoleLevel());
        FirebaseAnalyticsSDK.getInstance().levelUpEvent(gameRoleInfo.getGameRoleLevel());
        DataManager.getInstance().setGameRoleInfo(gameRoleInfo);
        Log.d(TAG, "角色等级上报");

        Log.d(TAG, "reportRoleData: gameRoleInfo " + gameRoleInfo);
        // With configured reportLevels the thresholds are reported step by step; with no config or
        // an empty list, the role's current level is reported directly.
        if (DataManager.getInstance().getConfig()!=null && !TextUtils.isEmpty(DataManager.getInstance().getConfig().reportLevels)) {
            if (DataManager.getInstance().reportedLevel != null && !DataManager.getInstance().reportedLevel.equals("0")) {   //获取配置等级成功,并且里面可获取上报的等级
                // Example: reportedLevel "10", reportLevels "10,20,30", role level 25: 10 is not
                // above 10 and is skipped, 20 is reported, and 30 > 25 returns. Entries after the
                // first one above the role level are never checked, even if lower, and a
                // non-numeric entry throws NumberFormatException.
                int reportLevel = Integer.parseInt(DataManager.getInstance().reportedLevel);
                String[] split = DataManager.getInstance().getConfig().reportLevels.split(",");
                for (String level : split) {
                    //大于上次上报的,表示为此次需要上报的
                    if (Integer.parseInt(level) > reportLevel) {
                        //level需要上报的等级
                        if (Integer.parseInt(level) > gameRoleInfo.getGameRoleLevel()) {
                            return;
                        }
                        // Each qualifying threshold sends its own request; the saved level changes
                        // only in the success callback of reportRoleLevel.
                        reportRoleLevel(gameRoleInfo, level);
                    }
                }
            } else { //未获取到配置的等级,这次是首次获取上报值
                //从服务器获取一下数据
                TaskDispatcher.getInstance().queryReportLevel(gameRoleInfo, new ReportLevelCallback(this, gameRoleInfo));
            }
        } else {
            // Example: role level 25 is sent as "25".
            reportRoleLevel(gameRoleInfo, gameRoleInfo.getGameRoleLevel() + "");

        }


    }


    @Override
    public void pay(GameRoleInfo gameRoleInfo, ProductBean product, String cpParams, PayListener listener) {
        if (!SdkContext.getInstance().loggedIn) {
            if (listener != null) {
                // The message is read from a string resource through currentActivity, so this
                // branch needs an activity to have resumed.
                listener.onFailed(currentActivity.getResources().getString(ResourceHelper.getStringId("overseagame_pay_login_first_txt")));
            }
            return;
        }

        if (listener != null) {
            // Stored globally because payNotice and MyCardPayCallback report through DataManager's
            // payListener, not through a passed reference; a null argument leaves the previous
            // listener in place.
            DataManager.getInstance().payListener = listener;
        }
        String productId;
        ProductListener queryListener;
        // Channel choice: payChoiceSwitch and myCardSwitch both "1" with the module present sends
        // the player to the account platform's pay screen. myCardSwitch "1" with the module
        // present creates a MyCard order. Anything else uses Google Play. Example: payChoiceSwitch
        // "0", myCardSwitch "1", module present leads to a MyCard order.
        if (DataManager.getInstance().getConfig() != null) {
            //两个开关均开启且有MyCard模块时,交由账号平台处理
            if ("1".equals(DataManager.getInstance().getConfig().payChoiceSwitch)
                    && "1".equals(DataManager.getInstance().getConfig().myCardSwitch)
                    && isMyCardMoudleExist()) {
                accountManager.pay(currentActivity, gameRoleInfo, product, cpParams);
                return;
            }

            //开启MyCard并有MyCard模块时,创建MyCard订单
            if ("1".equals(DataManager.getInstance().getConfig().myCardSwitch) && isMyCardMoudleExist()) {
                createOrder(cpParams, gameRoleInfo, product, new MyCardPayCallback(this, product), "mycard_pay");
                return;
            }

            //否则使用谷歌支付
            productId = product.getProductId();
            queryListener = new GooglePayQueryListener(this, listener, cpParams, gameRoleInfo);
        } else {
            // With no config, Google Play is the only channel; only the listener class differs
            // from the branch above.
            productId = product.getProductId();
            queryListener = new PayQueryListener(this, listener, cpParams, gameRoleInfo);
        }

        //谷歌支付
        GooglePaySDK.getInstance().queryPurchaseSkuDetail(productId, queryListener);
    }


    @Override
    public void queryProduct(List<String> productIds, ProductListener listener) {
        // Queries several products for display; the result goes straight to the game's listener,
        // and no order is created.
        GooglePaySDK.getInstance().queryPurchaseSkuDetail(productIds, listener);
    }

    @Override
    public void showRewardedAd(RewardedAdListener listener) {
        MiniGameManager.getInstance().miniGameSdk.showRewardedAd(listener);
    }


    @Override
    public void showInterstitialAd(InterstitialAdListener listener) {
        MiniGameManager.getInstance().miniGameSdk.showInterstitialAd(listener);
    }

    @Override
    public void showBannerAd(BannerAdListener listener) {
        MiniGameManager.getInstance().miniGameSdk.showBannerAd(listener);
    }

    @Override
    public void hideBannerAd() {
        MiniGameManager.getInstance().miniGameSdk.hideBannerAd();
    }

    @Override
    public void shareEvent() {
        AdjustSDK.getInstance().shareEvent();
        FirebaseAnalyticsSDK.getInstance().shareEvent();
    }

    @Override
    public void logEvent(String eventToken, String logText) {
        // Adjust receives logText while Firebase receives eventToken.
        AdjustSDK.getInstance().trackEvent(logText);
        FirebaseAnalyticsSDK.getInstance().logEvent(eventToken);
    }

    /**
     * 价格上报
     */
    public final void reportRevenue(String orderId, double price, String currencyCode) {
        // Runs for every payment that payNotice confirms, after any first-payment events, and
        // through dispatchRevenue.
        AdjustSDK.getInstance().revenueEvent(price, currencyCode);
        FirebaseAnalyticsSDK.getInstance().revenueEvent(orderId, price, currencyCode);
    }

    /**
     * Activity创建时初始化
     *
     * @param activity
     * @param savedInstanceState
     */
    public final void initActivity(Activity activity, Bundle savedInstanceState) {
        // Runs for each created activity, so accountManager.onCreate and the MyCard init repeat
        // per activity.
        accountManager.onCreate();

        if (isMyCardMoudleExist()) {
            MyCardPaySDK.getInstance().init(activity);
        }
    }

    /**
     * 初始化Firebase统计
     */
    public void initFirebase(Application application) {
        FirebaseAnalyticsSDK.getInstance().initApplication(application);
    }

    /**
     * 支付结果通知
     */
    public final void payNotice(Context context, String purchaseData, String signature, String payType) {
        // Sends the purchase data, signature and pay type to the server; both outcomes go to
        // DataManager's payListener, so one must have been stored by pay before a notice arrives.
        TaskDispatcher.getInstance().notifyPay(context, purchaseData, signature, payType,
                new ApiClient.ResultCallback<PayNoticeBean>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        DataManager.getInstance().payListener.onFailed(msg);
                    }

                    @Override
                    public void onSuccess(int code, PayNoticeBean data) {
                        // The game is told of success first, then first-payment events fire if the
                        // order is flagged, then revenue; pay_money must parse as a double, or
                        // parseDouble throws after the game has already been told.
                        DataManager.getInstance().payListener.onSuccess(data.pay_money, data.money_type,
                                data.order_id, data.order_google);
                        if (data.isFirstPay()) {
                            reportFirstRevenue(data.order_id, Double.parseDouble(data.pay_money), data.money_type);
                        }
                        reportRevenue(data.order_id, Double.parseDouble(data.pay_money), data.money_type);
                    }
                });
    }

    /**
     * 上报等级信息
     *
     * @param gameRoleInfo 角色信息
     * @param level        上报的等级
     */
    public final void reportRoleLevel(GameRoleInfo gameRoleInfo, String level) {
        //设置本次上报的等级
        gameRoleInfo.setReportLevel(level);
        // On success the level is saved through DataManager; failures are dropped silently and
        // save nothing.
        TaskDispatcher.getInstance().reportLevel(gameRoleInfo, new ApiClient.ResultCallback<UserLevelBean>() {
            @Override
            public void onSuccess(int code, UserLevelBean data) {
                DataManager.getInstance().saveReportedLevel(level);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 首次充值
     */
    public final void reportFirstRevenue(String orderId, double price, String currencyCode) {
        // Adjust's first-revenue event takes no amount, while Firebase gets the order id, price
        // and currency.
        AdjustSDK.getInstance().firstRevenueEvent();
        FirebaseAnalyticsSDK.getInstance().firstRevenueEvent(orderId, price, currencyCode);
    }

    public final void createOrder(String cp_param, GameRoleInfo gameRoleInfo,
                              ProductBean product, ApiClient.ResultCallback<OrderBean> call, String type) {
        Logger.d(TAG, "createOrder() called with: cp_param = [" + cp_param
                + "], gameRoleInfo = [" + gameRoleInfo + "], sku = [" + product + "], call = [" + call + "], type = [" + type + "]");
        // The same method serves Google ("google_pay") and MyCard ("mycard_pay") orders; type
        // tells the server which channel the order is for.
        TaskDispatcher.getInstance().createOrder(cp_param, gameRoleInfo, product, type,
                call);
    }
}
