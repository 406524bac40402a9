/*
 * Handles the server's answer to a guest login. Both paths first dismiss the shared LoadingDialog.
 * On success it gives the bean to the display, turns on auto login, sets loggedIn, notifies the
 * login listener and finishes the LoginSession. It then swaps the login board for the guest board
 * and reports analytics, adding a next-day event when retain_day is 1. On failure the display
 * receives the message and a failed guest-login event is reported.
 */
package login.callbacks;

import sdk.login.LoginPrefs;
import sdk.login.SdkContext;
import sdk.overseas.core.common.LoginSession;
import sdk.login.http.ApiClient;
import sdk.login.ui.dialog.LoadingDialog;

import android.util.Log;

import com.lantero.adjust.api.AdjustSDK;
import com.lantero.firebaseanalysis.FirebaseAnalyticsSDK;
import com.lanrenia.welfaresdk.api.SDK7477Notifier;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.data.bean.MyLoginBean;
import com.lanrenia.welfaresdk.modules.account.login.GuestLoginDisplay;
import com.lanrenia.welfaresdk.modules.account.login.OtherLoginDisplay;

public class TouristLoginHandler implements ApiClient.ResultCallback<MyLoginBean> {

    public final OtherLoginDisplay display;

    public TouristLoginHandler(OtherLoginDisplay display) {
        this.display = display;
    }

    @Override
    public void onSuccess(final int code, final MyLoginBean data) {

        Log.d("OtherLoginDisplay", "onSuccess() called with: code = [" + code + "], data = [" + data + "]");

        // The dialog is dismissed before any other step, on both the success and the failure path.
        LoadingDialog.getInstance().dismiss();

        OtherLoginDisplay.finishTouristLogin(display,data);

        /* 保存自动登录状态 */
        LoginPrefs.saveBoolean("AUTO_LOGIN", true);
        SdkContext.getInstance().loggedIn = true;

        SDK7477Notifier.getInstance().getLoginNotifier().onSuccess(data);

        LoginSession.getInstance().finish();

        // The guest board is opened once the login is saved, so it shows the saved guest.
        DisplayBoardManager.getInstance().closeDisplayBoard("OtherLoginDisplay");
        DisplayBoardManager.getInstance().openDisplayBoard(display.getOwnerActivity(),
                GuestLoginDisplay.class, GuestLoginDisplay.getTag(), null);
        AdjustSDK.getInstance().registerEvent();
        FirebaseAnalyticsSDK.getInstance().registerEvent();

        // A uid of 1024 is sent as "1024"; any other retain_day, such as 0 or 2, sends nothing.
        if (data.retain_day == 1){
            AdjustSDK.getInstance().nextDay(display.getOwnerActivity().getApplication(), data.member.uid+"");
        }
    }

    @Override
    public void onFailure(final int code, final String msg) {

        LoadingDialog.getInstance().dismiss();
        OtherLoginDisplay.failTouristLogin(display, msg);
        AdjustSDK.getInstance().touristLoginFailedEvent();
    }
}
