/*
 * Handles the server result of the email send request from the change-email screen. Failure logs
 * the code and message and shows the message as an error toast. Success logs the returned bean and
 * shows a send confirmation in Korean, Chinese or English. The display is left open and no
 * preference is written.
 */
package welfare.account.ui.callbacks;

import android.util.Log;

import com.lanrenia.welfaresdk.data.bean.MyLoginBean;
import com.lanrenia.welfaresdk.modules.account.ChangeEmailDisplay;
import com.lanrenia.welfaresdk.utils.LanguageUtil;

import java.util.Locale;

import sdk.login.http.ApiClient.ResultCallback;

public class ChangeEmailCallback implements ResultCallback<MyLoginBean> {

    public final ChangeEmailDisplay display;

    public ChangeEmailCallback(ChangeEmailDisplay display) {
        this.display = display;
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.d("ChangeEmailDisplay", "onError() called with: code = [" + code + "], msg = [" + msg + "]");
        ChangeEmailDisplay.showErrorToast(display, msg);
    }

    @Override
    public void onSuccess(int code, MyLoginBean loginBean) {
        Log.d("ChangeEmailDisplay", "onSuccess() called with: code = [" + code + "], data = [" + loginBean + "]");

        // Each language goes through its own ChangeEmailDisplay toast method. Chinese is picked
        // only for language zh with country TW or HK, so zh-CN shows English.
        if (LanguageUtil.getSystemLanguage(display.getOwnerActivity()).equals(Locale.KOREAN.getLanguage())) {

            ChangeEmailDisplay.showKoreanToast(display, "전송이 완료되었습니다.");
        } else if (Locale.TRADITIONAL_CHINESE.getLanguage().equals(LanguageUtil.getSystemLanguage(display.getOwnerActivity())) && (LanguageUtil.getSystemLocale(display.getOwnerActivity()).getCountry().equals("TW") || LanguageUtil.getSystemLocale(display.getOwnerActivity()).getCountry().equals("HK"))) {

            ChangeEmailDisplay.showTraditionalChineseToast(display, "发送成功");

        } else {

            ChangeEmailDisplay.showEnglishToast(display, "Send success");

        }

    }

}
