/*
 * Handles the result of a login request. On success it closes the loading dialog, persists the
 * session, notifies the game and reports a registration event to both Adjust and Firebase. On
 * failure it notifies the game, wipes the saved login and sends Adjust's tourist-login-failed
 * event.
 */
package sdk.login;

import com.lantero.adjust.api.AdjustSDK;
import com.lantero.firebaseanalysis.FirebaseAnalyticsSDK;
import com.lanrenia.welfaresdk.api.SDK7477Notifier;
import com.lanrenia.welfaresdk.data.bean.MyLoginBean;

import sdk.login.http.ApiClient;
import sdk.login.ui.dialog.LoadingDialog;

/**
 * Login result handler that also reports registration events to Adjust and Firebase.
 */
public class AnalyticsLoginCallback implements ApiClient.ResultCallback<MyLoginBean> {
    /**
     * Only its activity is read: its Application goes to Adjust, and it serves as the context for
     * clearing prefs.
     */
    public final SdkContext sdkContext;

    public AnalyticsLoginCallback(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    @Override
    public void onSuccess(int code, MyLoginBean myLoginBean) {
        LoadingDialog.getInstance().dismiss();
        // Stored before the game is notified, so the listener already sees the saved token and
        // loggedIn set to true.
        LoginPrefs.saveLoginBean(myLoginBean);
        SDK7477Notifier.getInstance().getLoginNotifier().onSuccess(myLoginBean);

        AdjustSDK.getInstance().registerEvent();
        FirebaseAnalyticsSDK.getInstance().registerEvent();

        // A retain_day of 1 adds Adjust's next-day event with the member uid turned into a string;
        // other values send nothing extra.
        if (myLoginBean.retain_day == 1) {
            AdjustSDK.getInstance().nextDay(sdkContext.activity.getApplication(), myLoginBean.member.uid + "");
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        LoadingDialog.getInstance().dismiss();
        SDK7477Notifier.getInstance().getLoginNotifier().onFailed(new LoginError(code + "", msg));
        LoginPrefs.clearLoginData(sdkContext.activity);
        AdjustSDK.getInstance().touristLoginFailedEvent();
    }
}
