/*
 * Handles the server's answer to an account registration. Both paths first dismiss the shared
 * LoadingDialog. On success it shows the register-success string, saves the returned bean, records
 * the submitted credentials in the display's recent-account popup, notifies the login listener,
 * finishes the LoginSession, closes every display board and reports register analytics. On failure
 * it shows the server message and reports a failed-register event.
 */
package register.callbacks;

import sdk.login.LoginPrefs;
import sdk.overseas.core.common.LoginSession;
import login.ResourceHelper;
import sdk.login.http.ApiClient;
import sdk.login.ui.dialog.LoadingDialog;

import android.util.Log;

import com.lantero.adjust.api.AdjustSDK;
import com.lantero.firebaseanalysis.FirebaseAnalyticsSDK;
import com.lanrenia.welfaresdk.api.SDK7477Notifier;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.data.bean.MyLoginBean;
import com.lanrenia.welfaresdk.data.dto.RegisterData;
import com.lanrenia.welfaresdk.modules.account.register.MyRegisterDisplay;

/**
 * 注册回调
 */
public class RegisterCallback implements ApiClient.ResultCallback<MyLoginBean> {

    public final MyRegisterDisplay registerDisplay;
    /**
     * These are the account and password the user submitted; they, not fields of the reply, are
     * what get recorded in the popup.
     */
    public final RegisterData registerData;

    public RegisterCallback(final MyRegisterDisplay registerDisplay, final RegisterData registerData) {

        this.registerDisplay = registerDisplay;
        this.registerData = registerData;
    }

    @Override
    public void onSuccess(final int code, final MyLoginBean data) {

        LoadingDialog.getInstance().dismiss();

        Log.d("MyRegisterDisplay", "onSuccess() called with: code = [" + code + "], data = [" + data + "]");

        /* 显示Toast提示 */
        MyRegisterDisplay.showSuccessMessage(registerDisplay, registerDisplay.getContext().getResources().getString(
                ResourceHelper.getStringId("overseagame_register_success_toast")));

        /* 保存账号信息 */
        LoginPrefs.saveLoginBean(data);

        // The popup is built only once and kept on the display, so later successes reuse it. Its
        // width is read from the recent-account row at this moment, and its fill callback writes
        // into this display's form fields.
        if (registerDisplay.recentAccountPopup == null) {
            registerDisplay.recentAccountPopup = new RecentAccountPopup(registerDisplay.getContext(),
                    registerDisplay.getBaseView().recentAccountll.getWidth());
            registerDisplay.recentAccountPopup.callback =
                    new RegisterAccountFillCallback(registerDisplay);
        }

        registerDisplay.recentAccountPopup.fillAccount(registerData.account, registerData.password);

        /* 注册回调 */
        SDK7477Notifier.getInstance().getLoginNotifier().onSuccess(data);

        LoginSession.getInstance().finish();

        /* 关闭所有显示板 */
        DisplayBoardManager.getInstance().closeAllDisplayBoard();

        /* 打断点统计 */
        AdjustSDK.getInstance().registerEvent();
        FirebaseAnalyticsSDK.getInstance().registerEvent();
    }

    @Override
    public void onFailure(final int code, final String msg) {

        LoadingDialog.getInstance().dismiss();

        Log.d("MyRegisterDisplay", "onError() called with: code = [" + code + "], msg = [" + msg + "]");
        MyRegisterDisplay.showErrorMessage(registerDisplay, msg);

        /* 打断点统计 */
        AdjustSDK.getInstance().registerFailedEvent();
    }
}
