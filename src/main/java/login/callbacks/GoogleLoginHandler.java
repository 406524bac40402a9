/*
 * Turns a finished Google sign-in into a login on the game server. A failed Google step tells the
 * login listener with a fixed code and reports a failed event. A successful one puts the
 * OtherLoginDisplay into its started state and sends the id token, app id, user id and nickname
 * through TaskDispatcher. The anonymous callback then either shows the server error and reports it
 * to the listener, or saves the login, enables auto login, sets loggedIn, notifies the listener,
 * closes the board, finishes the LoginSession and reports analytics.
 */
package login.callbacks;

import sdk.login.LoginPrefs;
import sdk.login.SdkContext;
import sdk.overseas.core.common.LoginSession;
import sdk.login.http.ApiClient;
import sdk.login.http.TaskDispatcher;

import android.util.Log;

import com.lantero.adjust.api.AdjustSDK;
import com.lantero.firebaseanalysis.FirebaseAnalyticsSDK;
import com.lanrenia.minigame.GoogleLoginCallback;
import com.lanrenia.welfaresdk.api.SDK7477Notifier;
import com.lanrenia.welfaresdk.api.SDKException;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.data.bean.MyLoginBean;
import com.lanrenia.welfaresdk.modules.account.login.OtherLoginDisplay;

public class GoogleLoginHandler implements GoogleLoginCallback {

    public final OtherLoginDisplay display;

    public GoogleLoginHandler(OtherLoginDisplay display) {
        this.display = display;
    }

    @Override
    public void onFailed(final String error) {
        // A failure here happens before the server is reached, so there is no server code and the
        // listener gets the fixed code "-1" along with the message as given.
        SDK7477Notifier.getInstance().getLoginNotifier().onFailed(new SDKException(error) {
            @Override
            public String getErrorCode() {
                return "-1";
            }

            @Override
            public String getErrorMsg() {
                return error;
            }
        });
        AdjustSDK.getInstance().googleLoginFailedEvent();
    }

    @Override
    public void onSuccess(String idToken, String socialAppId, String userId, String nickname) {
        OtherLoginDisplay.startGoogleLogin(display, "login...");

        TaskDispatcher.getInstance().googleLogin(idToken, socialAppId, userId, nickname, new ApiClient.ResultCallback<MyLoginBean>() {
            // code and msg are final because the anonymous SDKException below reads them; a code
            // of 401 is reported as "401".
            @Override
            public void onFailure(final int code, final String msg) {
                Log.e("OtherLoginDisplay", "onError() called with: code = [" + code + "], msg = [" + msg + "]");
                SDK7477Notifier.getInstance().getLoginNotifier().onFailed(new SDKException(msg) {
                    @Override
                    public String getErrorCode() {
                        return code + "";
                    }

                    @Override
                    public String getErrorMsg() {
                        return msg;
                    }
                });
                // The listener has already been told by this point, and only after that does the
                // display leave its started state and show the message.
                OtherLoginDisplay.failGoogleLogin(display);
                //            显示Toast提示
                display.showToast(msg);
                AdjustSDK.getInstance().googleLoginFailedEvent();
            }

            @Override
            public void onSuccess(final int code, final MyLoginBean data) {

                OtherLoginDisplay.finishGoogleLogin(display);

                Log.d("OtherLoginDisplay", "onSuccess() called with: code = [" + code + "], data = [" + data + "]");

                display.saveLoginInfo(data);

                /* 保存自动登录状态 */
                LoginPrefs.saveBoolean("AUTO_LOGIN", true);
                // loggedIn is set before the listener's onSuccess runs, so the listener already
                // sees the logged-in state.
                SdkContext.getInstance().loggedIn = true;

                SDK7477Notifier.getInstance().getLoginNotifier().onSuccess(data);

                DisplayBoardManager.getInstance().closeDisplayBoard("OtherLoginDisplay");
                LoginSession.getInstance().finish();
                AdjustSDK.getInstance().registerEvent();
                FirebaseAnalyticsSDK.getInstance().registerEvent();

                /* 次留统计打点事件 */
                if (data.retain_day == 1) {
                    AdjustSDK.getInstance().nextDay(display.getOwnerActivity().getApplication(), data.member.uid + "");
                }
            }
        });
    }
}
