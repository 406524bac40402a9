/*
 * Handles the server result of binding an email. Failure logs the code and message and shows the
 * message as an error toast. Success shows a localized confirmation, stores the bound address
 * under the email key in LoginPrefs, and closes the board registered as BindEmailDisplay.
 */
package welfare.account.ui.callbacks;

import android.util.Log;

import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.data.dto.BindEmailData;
import com.lanrenia.welfaresdk.modules.account.BindEmailDisplay;
import com.lanrenia.welfaresdk.utils.LanguageUtil;

import java.util.List;
import java.util.Locale;

import sdk.login.LoginPrefs;
import sdk.login.http.ApiClient.ResultCallback;

public class BindEmailCallback implements ResultCallback<List<?>> {

    public final BindEmailDisplay display;
    public final BindEmailData emailData;

    public BindEmailCallback(BindEmailDisplay display, BindEmailData emailData) {
        this.display = display;
        this.emailData = emailData;
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.d("BindEmailDisplay", "onError() called with: code = [" + code + "], msg = [" + msg + "]");
        BindEmailDisplay.showToastError(display, msg);
    }

    @Override
    public void onSuccess(int code, List<?> list) {
        // The list payload is only logged; success is decided by this method being called, not by
        // the list's contents.
        Log.d("BindEmailDisplay", "onSuccess() called with: code = [" + code + "], data = [" + list + "]");

        // Korean is picked by language alone, and Chinese only for zh with country TW or HK, such
        // as zh-TW. Anything else gets English.
        if (LanguageUtil.getSystemLanguage(display.getOwnerActivity()).equals(Locale.KOREAN.getLanguage())) {

            BindEmailDisplay.showToastPrompt(display, "성공적으로 바인딩했습니다");
        } else if (Locale.TRADITIONAL_CHINESE.getLanguage().equals(LanguageUtil.getSystemLanguage(display.getOwnerActivity())) && (LanguageUtil.getSystemLocale(display.getOwnerActivity()).getCountry().equals("TW") || LanguageUtil.getSystemLocale(display.getOwnerActivity()).getCountry().equals("HK"))) {

            BindEmailDisplay.showToastWarning(display, "绑定成功");

        } else {

            BindEmailDisplay.showToastMessage(display, "bind successful");

        }
        // The stored address is the one from the submitted BindEmailData, not anything in the
        // response, and it is written before the board closes.
        LoginPrefs.saveString("email", emailData.emailAddress);
        DisplayBoardManager.getInstance().closeDisplayBoard("BindEmailDisplay");
    }
}
