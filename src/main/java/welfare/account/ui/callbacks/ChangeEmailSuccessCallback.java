/*
 * Completes an email change. Failure passes only the message to ErrorHandler and drops the code.
 * Success saves the new address from the submitted BindEmailData under the email key, shows a
 * success text looked up by resource name, then closes the board.
 */
package welfare.account.ui.callbacks;

import com.lanrenia.welfaresdk.data.dto.BindEmailData;
import com.lanrenia.welfaresdk.modules.account.ChangeEmailDisplay;

import java.util.List;

import sdk.login.LoginPrefs;
import sdk.login.http.ApiClient.ResultCallback;
import welfare.account.core.util.ErrorHandler;
import login.ResourceHelper;

public class ChangeEmailSuccessCallback implements ResultCallback<List<?>> {
    public final ChangeEmailDisplay display;
    public final BindEmailData emailData;

    public ChangeEmailSuccessCallback(ChangeEmailDisplay display, BindEmailData emailData) {
        this.display = display;
        this.emailData = emailData;
    }

    @Override
    public void onFailure(int code, String msg) {
        ErrorHandler.handleError(msg);
    }

    @Override
    public void onSuccess(int code, List<?> list) {
        LoginPrefs.saveString("email", emailData.emailAddress);
        // ResourceHelper resolves the string id from its name at runtime, so that name must exist
        // in the app's resources.
        ChangeEmailDisplay.showSuccessMessage(display, display.getOwnerActivity().getResources().getString(ResourceHelper.getStringId("overseagame_change_email_success_txt")));
        display.closeBoard();
    }
}
