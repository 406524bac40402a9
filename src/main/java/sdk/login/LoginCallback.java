/*
 * Handles a login request's result without registration analytics. Success closes the loading
 * dialog, stores the session through LoginPrefs and passes the bean to the game's login listener.
 * Failure notifies the listener with a LoginError and wipes the saved login.
 */
package sdk.login;

import com.lantero.adjust.api.AdjustSDK;
import com.lanrenia.welfaresdk.api.SDK7477Notifier;
import com.lanrenia.welfaresdk.data.bean.MyLoginBean;

import sdk.login.http.ApiClient;
import sdk.login.ui.dialog.LoadingDialog;

/**
 * Login result handler: stores the session and notifies the game.
 */
public class LoginCallback implements ApiClient.ResultCallback<MyLoginBean> {
    /**
     * Only its activity is read: its Application goes to Adjust, and it is the context used when
     * clearing prefs.
     */
    public final SdkContext sdkContext;

    public LoginCallback(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    @Override
    public void onSuccess(int code, MyLoginBean myLoginBean) {
        LoadingDialog.getInstance().dismiss();
        LoginPrefs.saveLoginBean(myLoginBean);
        SDK7477Notifier.getInstance().getLoginNotifier().onSuccess(myLoginBean);

        if (myLoginBean.retain_day == 1) {
            // Reports second-day retention to Adjust.
            AdjustSDK.getInstance().nextDay(sdkContext.activity.getApplication(),
                    myLoginBean.member.uid + "");
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        LoadingDialog.getInstance().dismiss();
        // The numeric code becomes a string, e.g. 401 turns into "401", to fit LoginError's String
        // error code.
        SDK7477Notifier.getInstance().getLoginNotifier().onFailed(new LoginError(code + "", msg));
        LoginPrefs.clearLoginData(sdkContext.activity);
    }
}
