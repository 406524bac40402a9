/*
 * Entry point the game calls to set up and use the SDK. init wires up shared singletons, then
 * sends the install report and the init request, whose replies go to InstallReportCallback and
 * InitCallback. login, logout, openAccountManage and pay act on the shared SdkContext login flag
 * and the saved login prefs, and open display boards. InitCallback calls initAdjust back to start
 * Adjust with a config fetched from the server.
 */
package sdk.login2;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.lantero.adjust.api.AdjustSDK;
import com.lantero.adjust.data.AdjustConf;
import com.lantero.facebook.login.FacebookLogin;
import com.google.gson.Gson;
import com.lanrenia.minigame.data.bean.ProductBean;
import com.lanrenia.minigame.utils.ModuleUtil;
import com.lanrenia.welfaresdk.api.SDK7477Notifier;
import com.lanrenia.welfaresdk.api.bean.GameRoleInfo;
import com.lanrenia.welfaresdk.api.bean.InitParams;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.base.DisplayBoardParameter;
import com.lanrenia.welfaresdk.data.bean.AdjustNetworkConf;
import com.lanrenia.welfaresdk.modules.account.AccountManageDisplay;
import com.lanrenia.welfaresdk.modules.pay.PayMethodDisplay;
import com.lanrenia.welfaresdk.utils.LanguageUtil;
import com.lanrenia.welfaresdk.utils.Logger;
import com.lanrenia.welfaresdk.utils.Util;

import java.util.List;
import java.util.Locale;

import sdk.bootstrap.SdkBootstrap;
import sdk.login.AnalyticsLoginCallback;
import sdk.login.LoginCallback;
import sdk.login.LoginPrefs;
import sdk.login.SdkContext;
import sdk.login.session.AccountSession;
import sdk.login.http.ApiClient;
import sdk.login.http.ApiConstants;
import sdk.login.http.LocaleSettings;
import sdk.login.http.TaskDispatcher;
import sdk.welfare.login.manager.LoginManager;
import login.ResourceHelper;
import sdk.login.ui.dialog.LoadingDialog;

public class WelfareSdk extends SdkBase {

    /**
     * Only InitCallback.onSuccess sets this to true, and nothing here resets it, so a failed init
     * leaves it false.
     */
    public boolean initialized = false;

    public final boolean isInitialized() {
        return initialized;
    }

    /**
     * isInitialized turns true only when InitCallback.onSuccess runs, not when this method
     * returns.
     */
    public void init(final Application application, InitParams params) {

        //init Loginmanager
        LoginManager.getInstance().init(application);

        //init Locale Settings
        LocaleSettings.init();
        // Maps the system locale to one of three codes: Korean gives "ko_kr", Chinese with country
        // TW or HK gives "zh-hk", and anything else gives "en". For example, zh_TW yields "zh-hk",
        // while zh_CN and fr_FR both yield "en".
        Locale systemLocale = LanguageUtil.getSystemLocale(application);
        String mLocale;
        if (!systemLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            if (systemLocale.getLanguage().equals(Locale.KOREAN.getLanguage())) {
                mLocale = "ko_kr";
            } else if (Locale.TRADITIONAL_CHINESE.getLanguage().equals(systemLocale.getLanguage())
                    && (systemLocale.getCountry().equals("TW")
                    || systemLocale.getCountry().equals("HK"))) {
                mLocale = "zh-hk";
            } else {
                mLocale = "en";
            }
        } else {
            mLocale = "en";
        }
        LocaleSettings.language = mLocale;

        ApiConstants.init();

        //Initialize the Facebook SDK
        FacebookLogin.getInstance().init(ModuleUtil.isDebug());

        SdkContext.getInstance().init(params);

        ResourceHelper.resources = application.getResources();
        ResourceHelper.packageName = application.getPackageName();

        Logger.setSwitch(ModuleUtil.isDebug());

        // The install report and the init request each get their own callback; only the init reply
        // sets initialized or starts Adjust.
        TaskDispatcher.getInstance().reportInstall(new InstallReportCallback(this));

        TaskDispatcher.getInstance().init(new InitCallback(this, application));

    }

    public void onCreate() {

    }

    public void onResume(Activity activity) {

    }

    public void onPause(Activity activity) {

    }

    public void onActivityResult() {

    }

    public void onDestroy() {

    }

    public void login() {

        // When already logged in, the saved AccountSession login bean goes to the login notifier
        // again and no request is made.
        if(SdkContext.getInstance().loggedIn) {
            SDK7477Notifier.getInstance().getLoginNotifier().onSuccess(AccountSession.getInstance().loginBean);
            return;
        }

        // A call that Util.isIntervalTime(2000) flags is dropped after logging. The log text
        // speaks of a two-second window against repeat logins.
        if (Util.isIntervalTime(2000)) {
            Log.i("YXSDK", "2秒内不能重复登陆");
            return;
        }

        SdkContext context = SdkContext.getInstance();

        if (!context.loggedIn) {
            DisplayBoardManager.getInstance().closeAllDisplayBoard();
            //登录
            if (LoginPrefs.getBoolean("AUTO_LOGIN", false)
                    && !TextUtils.isEmpty(LoginPrefs.getString("token"))) {
                LoadingDialog.getInstance().show(context.activity, "...");
                TaskDispatcher.getInstance().login(new LoginCallback(context));
            } else {
                LoadingDialog.getInstance().show(context.activity, "...");
                TaskDispatcher.getInstance().analyticsLogin(new AnalyticsLoginCallback(context));
            }
        }
    }

    /**
     * 登出
     */
    public void logout(Activity activity) {
        // The flag, saved login data, Facebook session and display boards are all cleared before
        // the logout notifier is told.
        SdkContext.getInstance().loggedIn = false;
        LoginPrefs.clearLoginData(activity);
        FacebookLogin.getInstance().logout();
        DisplayBoardManager.getInstance().closeAllDisplayBoard();
        SDK7477Notifier.getInstance().getLogoutNotifier().onSuccess();
    }

    /**
     * 该接口用于用户查看账户管理
     */
    public void openAccountManage(Activity activity) {
        // When not logged in this does nothing and notifies no one.
        if (SdkContext.getInstance().loggedIn) {
            DisplayBoardManager.getInstance().startDisplayBoard(activity, AccountManageDisplay.class);
        }
    }

    /**
     * pay
     *
     * @param roleInfo    角色信息
     * @param cpParam  透传参数
     */
    public void pay(Activity activity, GameRoleInfo roleInfo,
                    ProductBean product,
                    String cpParam) {

        // The pay display board gets its inputs under the keys "CP_PARAM", "GAME_ROLE_INFO" and
        // "product", and it is opened under PayMethodDisplay's tag.
        DisplayBoardParameter requestParam = new DisplayBoardParameter();
        requestParam.setStringParameter("CP_PARAM", cpParam);
        requestParam.setObjectParameter("GAME_ROLE_INFO", roleInfo);
        requestParam.setObjectParameter("product", product);
        // 创建DisplayBoard
        DisplayBoardManager.getInstance().openDisplayBoard(
                activity, PayMethodDisplay.class,
                PayMethodDisplay.getTag(),
                requestParam);
    }

    /**
     * Copies each token field of the fetched settings into a new AdjustConf and starts Adjust with
     * it. If the fetch fails, Adjust starts with its default setup, so Adjust is started on either
     * path.
     */
    public void initAdjust(final Application application) {
        TaskDispatcher.getInstance().fetchAdjustConfig(new ApiClient.ResultCallback<AdjustNetworkConf>() {
            @Override
            public void onSuccess(int code, AdjustNetworkConf adjustNetworkConf) {
                AdjustConf adjustConf = new AdjustConf();
                adjustConf.adjustAppInitData = new AdjustConf.AdjustAppInitData();
                adjustConf.adjustAppInitData.app_token = adjustNetworkConf.app_token;
                adjustConf.adjustAppInitData.first_revenue_event_token = adjustNetworkConf.first_revenue_event_token;
                adjustConf.adjustAppInitData.register_event_token = adjustNetworkConf.register_event_token;
                adjustConf.adjustAppInitData.revenue_event_token = adjustNetworkConf.revenue_event_token;
                adjustConf.adjustAppInitData.share_event_token = adjustNetworkConf.share_event_token;
                // level_arrive_event arrives as a JSON string and is parsed into a list through
                // the type token; this here is the anonymous callback, which the token ignores.
                List<AdjustConf.LevelArriveEvent> levels =
                        new Gson().fromJson(adjustNetworkConf.level_arrive_event, new LevelArriveEventListToken(this).getType());
                adjustConf.adjustAppInitData.level_arrive_event = levels;
                AdjustSDK.getInstance().initApplication(application, false, adjustConf);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                AdjustSDK.getInstance().initApplication(application);
            }
        });
    }

    static {
        // Runs once, when the class is first initialized, before any WelfareSdk method can run.
        SdkBootstrap.initialize();
    }
}
