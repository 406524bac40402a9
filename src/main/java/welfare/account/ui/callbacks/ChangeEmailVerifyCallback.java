/*
 * Handles the result of the change-email verification step. Failure passes the message only to
 * ErrorHandler. Success clears the display's verifying state, stores the submitted email data in
 * the display's pendingEmailData, then has the base view run isVerify on the email view.
 */
package welfare.account.ui.callbacks;

import com.lanrenia.welfaresdk.data.bean.RegisterBean;
import com.lanrenia.welfaresdk.data.dto.BindEmailData;
import com.lanrenia.welfaresdk.modules.account.ChangeEmailDisplay;

import sdk.login.http.ApiClient.ResultCallback;
import welfare.account.core.util.ErrorHandler;

public class ChangeEmailVerifyCallback implements ResultCallback<RegisterBean> {
    public final ChangeEmailDisplay display;
    public final BindEmailData emailData;

    public ChangeEmailVerifyCallback(ChangeEmailDisplay display, BindEmailData emailData) {
        this.display = display;
        this.emailData = emailData;
    }

    @Override
    public void onFailure(int code, String msg) {
        ErrorHandler.handleError(msg);
    }

    @Override
    public void onSuccess(int code, RegisterBean registerBean) {
        ChangeEmailDisplay.setVerifying(display, false);

        display.pendingEmailData = emailData;

        display.getBaseView().isVerify(display.emailView);
    }
}
