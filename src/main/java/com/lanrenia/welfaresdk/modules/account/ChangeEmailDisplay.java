package com.lanrenia.welfaresdk.modules.account;

import sdk.login.LoginPrefs;
import sdk.login.http.TaskDispatcher;
import welfare.account.ui.callbacks.ChangeEmailCallback;
import welfare.account.ui.callbacks.ChangeEmailSuccessCallback;
import welfare.account.ui.callbacks.ChangeEmailVerifyCallback;

import android.content.Context;
import android.view.View;

import com.lanrenia.welfaresdk.base.DisplayBoard;
import com.lanrenia.welfaresdk.data.dto.BindEmailData;

/**
 * Changes the bound email in three steps: a code is sent to the current address, the code is
 * verified, then the verified code moves the account to the new address.
 */
public class ChangeEmailDisplay extends DisplayBoard<ChangeEmailView> {
    public static final String TAG = "ChangeEmailDisplay";


    /**
     * The email field; after the code is verified the view turns it into the new-address field.
     */
    public View emailView;

    /**
     * The current address and the code it verified, set by ChangeEmailVerifyCallback; the change
     * step sends that code with the new address.
     */
    public BindEmailData pendingEmailData;

    /**
     * True while a code check is under way; further checks are ignored until it succeeds or a
     * new code is requested.
     */
    public boolean verifying;

    public ChangeEmailDisplay(Context context) {
        super(context);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public ChangeEmailView bindBaseView() {
        return new ChangeEmailView(getOwnerActivity());
    }

    @Override
    public void onCreate() {
        emailView = getBaseView().emailEt;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewMsg(String msg, Object obj) {
        super.onNewMsg(msg, obj);
        switch (msg) {
            case "SEND_CODE":
                // A new code starts a new check, so a failed one no longer blocks it.
                setVerifying(this, false);
                TaskDispatcher.getInstance().sendChangeEmailCode(LoginPrefs.getString("email"),
                        new ChangeEmailCallback(this));
                break;
            case "VERIFY":
                if (verifying) {
                    break;
                }
                String currentEmail = LoginPrefs.getString("email");
                String code = (String) obj;
                setVerifying(this, true);
                TaskDispatcher.getInstance().verifyChangeEmailCode(currentEmail, code,
                        new ChangeEmailVerifyCallback(this, new BindEmailData(currentEmail, code)));
                break;
            case "CHANGE":
                // Sent by the view only after the code was verified, so pendingEmailData is set.
                String newEmail = (String) obj;
                TaskDispatcher.getInstance().changeEmail(newEmail, pendingEmailData.emailCode,
                        new ChangeEmailSuccessCallback(this, new BindEmailData(newEmail, pendingEmailData.emailCode)));
                break;
            case "CLOSE":
                closeBoard();
                break;
        }
    }

    public static void setVerifying(ChangeEmailDisplay instance, boolean verifying) {
        instance.verifying = verifying;
    }

    /**
     * Each helper toasts the text on the given board.
     */
    public static void showErrorToast(ChangeEmailDisplay instance, String msg) {
        instance.showToast(msg);
    }

    public static void showKoreanToast(ChangeEmailDisplay instance, String msg) {
        instance.showToast(msg);
    }

    public static void showTraditionalChineseToast(ChangeEmailDisplay instance, String msg) {
        instance.showToast(msg);
    }

    public static void showEnglishToast(ChangeEmailDisplay instance, String msg) {
        instance.showToast(msg);
    }

    public static void showSuccessMessage(ChangeEmailDisplay instance, String msg) {
        instance.showToast(msg);
    }
}
