/*
 * Handles the server result of the email send request from the bind-email screen. Failure logs the
 * code and message and shows the message through showToastInfo. Success logs the returned bean and
 * shows a localized send confirmation. Nothing is stored and no board is closed, so the display
 * stays open.
 */
package welfare.account.ui.callbacks;

import android.util.Log;

import com.lanrenia.welfaresdk.data.bean.MyLoginBean;
import com.lanrenia.welfaresdk.modules.account.BindEmailDisplay;
import com.lanrenia.welfaresdk.utils.LanguageUtil;

import java.util.Locale;

import sdk.login.http.ApiClient.ResultCallback;

public class BindEmailSendCallback implements ResultCallback<MyLoginBean> {

    public final BindEmailDisplay display;

    public BindEmailSendCallback(BindEmailDisplay display) {
        this.display = display;
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.d("BindEmailDisplay", "onError() called with: code = [" + code + "], msg = [" + msg + "]");
        BindEmailDisplay.showToastInfo(display, msg);
    }

    @Override
    public void onSuccess(int code, MyLoginBean loginBean) {
        // The returned MyLoginBean is only logged and is not used otherwise.
        Log.d("BindEmailDisplay", "onSuccess() called with: code = [" + code + "], data = [" + loginBean + "]");

        // Korean is chosen by language alone and Chinese needs zh with country TW or HK. Anything
        // else, such as zh-CN or en-US, gets English.
        if (LanguageUtil.getSystemLanguage(display.getOwnerActivity()).equals(Locale.KOREAN.getLanguage())) {

            BindEmailDisplay.showToastHint(display, "전송이 완료되었습니다.");
        } else if (Locale.TRADITIONAL_CHINESE.getLanguage().equals(LanguageUtil.getSystemLanguage(display.getOwnerActivity())) && (LanguageUtil.getSystemLocale(display.getOwnerActivity()).getCountry().equals("TW") || LanguageUtil.getSystemLocale(display.getOwnerActivity()).getCountry().equals("HK"))) {

            BindEmailDisplay.showToastAlert(display, "发送成功");

        } else {

            BindEmailDisplay.showToastText(display, "Send success");

        }

    }

}
