/*
 * Handles the messages MyRegisterView sends. A REGISTER message carries the checked RegisterData:
 * the board shows a loading dialog and passes the account, the password and its confirmation to
 * TaskDispatcher, together with a RegisterCallback that holds both this board and the data. An
 * AGREEMENT message opens MyWebActivity on the configured privacy address, with its title bar on.
 * The two static show methods let code outside this board toast on it.
 */
package com.lanrenia.welfaresdk.modules.account.register;

import login.ResourceHelper;
import register.callbacks.RecentAccountPopup;
import register.callbacks.RegisterCallback;
import sdk.login.http.TaskDispatcher;
import sdk.welfare.login.manager.LoginManager;

import android.content.Context;
import android.content.Intent;

import com.lanrenia.welfaresdk.base.DisplayBoard;
import com.lanrenia.welfaresdk.data.dto.RegisterData;
import com.lanrenia.welfaresdk.modules.MyWebActivity;

/**
 * Board behind the registration form: sends the registration RegisterCallback answers, or shows
 * the agreement page.
 */
public class MyRegisterDisplay extends DisplayBoard<MyRegisterView> {

    /**
     * MyRegisterView addresses its messages by this class's simple name, which this value matches.
     */
    public static final String TAG = "MyRegisterDisplay";

    /**
     * Made by RegisterCallback on the first successful registration, which records the new account
     * in it.
     */
    public RecentAccountPopup recentAccountPopup;

    public static String getTag() {
        return TAG;
    }

    public MyRegisterDisplay(Context context) {
        super(context);
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public MyRegisterView bindBaseView() {
        return new MyRegisterView(getOwnerActivity());
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewMsg(String type, Object object) {
        super.onNewMsg(type, object);
        switch (type) {
            case MyRegisterView.REGISTER:
                // MyRegisterView sends REGISTER with a RegisterData payload; any other payload
                // would throw ClassCastException at this cast.
                RegisterData data = (RegisterData) object;
                // RegisterCallback dismisses the loading dialog on either answer.
                showLoading(ResourceHelper.getString("overseagame_loading_txt"));
                TaskDispatcher.getInstance().register(data.account, data.password, data.rePassword,
                        new RegisterCallback(this, data));
                break;
            case MyRegisterView.AGREEMENT:
                // The board is not closed here, so the web page opens as an activity over the form
                // and the form is still there when the page is left.
                Intent intent = new Intent(getOwnerActivity(), MyWebActivity.class);
                intent.putExtra("WEB_URL", LoginManager.getInstance().getConfig().privacyAddress);
                intent.putExtra("WEB_TITLE_ENABLE", true);
                getOwnerActivity().startActivity(intent);
                break;
            // After super has handled them, message types other than these two are ignored.
            default:
                break;
        }
    }

    /**
     * This helper and showErrorMessage do the same thing: each only toasts the message on the
     * given board.
     */
    public static void showSuccessMessage(MyRegisterDisplay display, String msg) {
        display.showToast(msg);
    }

    public static void showErrorMessage(MyRegisterDisplay display, String msg) {
        display.showToast(msg);
    }
}
