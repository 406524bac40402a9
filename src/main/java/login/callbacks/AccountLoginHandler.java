/*
 * Handles the server's answer to an account-and-password login started from a MyLoginDisplay. On
 * failure it ends the display's login state, shows the server message as a toast and reports a
 * failed-login event to Adjust. On success it ends the login state, saves the returned bean and
 * stores the typed credentials as a recent account. It then closes the login board, passes the
 * bean to the login notifier, shows a toast in the system language and finishes the LoginSession.
 * A next-day event is sent when the server asks for it.
 */
package login.callbacks;

import sdk.login.LoginPrefs;
import sdk.overseas.core.common.LoginSession;
import sdk.login.http.ApiClient;

import android.util.Log;

import com.lantero.adjust.api.AdjustSDK;
import com.lanrenia.welfaresdk.api.SDK7477Notifier;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.data.bean.MyLoginBean;
import com.lanrenia.welfaresdk.data.dto.LoginData;
import com.lanrenia.welfaresdk.modules.account.login.MyLoginDisplay;
import com.lanrenia.welfaresdk.utils.LanguageUtil;

import java.util.Locale;

public class AccountLoginHandler implements ApiClient.ResultCallback<MyLoginBean> {

    public final MyLoginDisplay display;
    /**
     * Holds the account and password the user typed; these, not fields of the server reply, are
     * what get stored as the recent account.
     */
    public final LoginData loginData;

    public AccountLoginHandler(MyLoginDisplay display, LoginData loginData) {
        this.display = display;
        this.loginData = loginData;
    }

    @Override
    public void onFailure(final int code, final String msg) {

        MyLoginDisplay.failAccountLogin(display);

        Log.d("MyLoginDisplay", "onError() called with: code = [" + code + "], msg = [" + msg + "]");
//            显示Toast提示
        display.showToast(msg);
        AdjustSDK.getInstance().accountLoginFailedEvent();
    }

    @Override
    public void onSuccess(final int code, final MyLoginBean data) {

        MyLoginDisplay.finishAccountLogin(display);

        Log.d("MyLoginDisplay", "onSuccess() called with: code = [" + code + "], data = [" + loginData + "]");

        /* 保存账号信息 */
        LoginPrefs.saveLoginBean(data);

        /* 记录一个最近登录的账号 */
        display.getBaseView().getRecentAccount().fillAccount(loginData.account, loginData.password);

        DisplayBoardManager.getInstance().closeDisplayBoard("MyLoginDisplay");

        SDK7477Notifier.getInstance().getLoginNotifier().onSuccess(data);

        // The toast text follows the system language: Korean, the TRADITIONAL_CHINESE language
        // with country TW or HK, or else English.
        if (LanguageUtil.getSystemLanguage(display.getOwnerActivity()).equals(Locale.KOREAN.getLanguage())) {
            display.showToast("로그인 성공");
        } else if (Locale.TRADITIONAL_CHINESE.getLanguage().equals(LanguageUtil.getSystemLanguage(display.getOwnerActivity())) && (LanguageUtil.getSystemLocale(display.getOwnerActivity()).getCountry().equals("TW")
                || LanguageUtil.getSystemLocale(display.getOwnerActivity()).getCountry().equals("HK"))) {
            display.showToast("登錄成功");
        } else {
            // For example, a zh_CN or ja system ends here, because only ko, or zh together with TW
            // or HK, match the checks above.
            display.showToast("Login successful");
        }

        LoginSession.getInstance().finish();
        /* 次留统计打点事件 */
        if (data.retain_day == 1) {
            AdjustSDK.getInstance().nextDay(display.getOwnerActivity().getApplication(), data.member.uid + "");
        }
    }
}
