/*
 * Turns a successful Facebook sign-in into a switch to the matching game account. The Facebook ids
 * and profile go to TaskDispatcher.facebookLogin while a loading indicator shows. On server
 * success it closes the display's boards, logs out of YXSDK, saves the new login bean and reports
 * registration to Adjust and Firebase. On server failure it hides the loading indicator and toasts
 * the message.
 */
package welfare.account.ui.callbacks;

import android.util.Log;

import com.lantero.adjust.api.AdjustSDK;
import com.lantero.firebaseanalysis.FirebaseAnalyticsSDK;
import com.lanrenia.minigame.FacebookLoginCallback;
import com.lanrenia.welfaresdk.api.YXSDK;
import com.lanrenia.welfaresdk.data.bean.MyLoginBean;
import com.lanrenia.welfaresdk.modules.account.SwitchAccountDisplay;

import sdk.login.LoginPrefs;
import sdk.login.http.TaskDispatcher;
import sdk.login.http.ApiClient.ResultCallback;

public class FacebookSwitchAccountCallback implements FacebookLoginCallback {
    public final SwitchAccountDisplay display;

    public FacebookSwitchAccountCallback(SwitchAccountDisplay display) {
        this.display = display;
    }

    @Override
    public void onSuccess(String openId, String token, String userName, String email) {
        SwitchAccountDisplay.startLoading(display, "login");
        TaskDispatcher.getInstance().facebookLogin(openId, token, email, userName, new ResultCallback<MyLoginBean>() {
            @Override
            public void onSuccess(int status, final MyLoginBean loginBean) {
                SwitchAccountDisplay.endLoading(display);

                Log.d("SwitchAccountDisplay", "onSuccess() called with: code = [" + status + "], data = [" + loginBean + "]");

                SwitchAccountDisplay.closeBoards(display);
                YXSDK.getInstance().logout();
                // The new bean is saved only after the YXSDK logout call has run.
                LoginPrefs.saveLoginBean(loginBean);
                AdjustSDK.getInstance().registerEvent();
                FirebaseAnalyticsSDK.getInstance().registerEvent();

                // A retain_day of 1 triggers the next-day report. The uid is turned into a string
                // by concatenation, so uid 12345 is sent as "12345".
                if (loginBean.retain_day == 1) {

                    AdjustSDK.getInstance().nextDay(display.getOwnerActivity().getApplication(), "" + loginBean.member.uid);

                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.e("SwitchAccountDisplay", "onError() called with: code = [" + errorCode + "], msg = [" + msg + "]");

                SwitchAccountDisplay.hideLoading(display);

                display.showToast(msg);
            }
        });

    }

    /**
     * A Facebook-side failure does nothing. No loading indicator is started before onSuccess, so
     * there is nothing to dismiss.
     */
    @Override
    public void onFailed(String error) {
    }

}
