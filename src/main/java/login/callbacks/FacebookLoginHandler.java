/*
 * Turns a finished Facebook sign-in into a login on the game server. When the Facebook step
 * succeeds, it puts the OtherLoginDisplay into its started state and sends the token, app id,
 * nickname and user id through TaskDispatcher. On server success it saves the login, turns on auto
 * login, sets the shared loggedIn flag, notifies the login listener, closes the board, finishes
 * the LoginSession and reports analytics. A failure at either step reports a failed Facebook
 * event, and only a server failure also tells the login listener.
 */
package login.callbacks;

import sdk.login.LoginError;
import sdk.login.LoginPrefs;
import sdk.login.SdkContext;
import sdk.overseas.core.common.LoginSession;
import sdk.login.http.ApiClient;
import sdk.login.http.TaskDispatcher;

import android.util.Log;

import com.lantero.adjust.api.AdjustSDK;
import com.lantero.firebaseanalysis.FirebaseAnalyticsSDK;
import com.lanrenia.minigame.FacebookLoginCallback;
import com.lanrenia.welfaresdk.api.SDK7477Notifier;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.data.bean.MyLoginBean;
import com.lanrenia.welfaresdk.modules.account.login.OtherLoginDisplay;

public class FacebookLoginHandler implements FacebookLoginCallback {

    public final OtherLoginDisplay display;

    public FacebookLoginHandler(OtherLoginDisplay display) {
        this.display = display;
    }

    @Override
    public void onFailed(String error) {
        AdjustSDK.getInstance().fbLoginFailedEvent();
    }

    @Override
    public void onSuccess(String accessToken, String socialAppId, String userId, String nickname) {
        OtherLoginDisplay.startFacebookLogin(display, "login");
        // Nothing after this call acts on the result; the outcome is handled only in the anonymous
        // callback passed here.
        TaskDispatcher.getInstance().facebookLogin(accessToken, socialAppId, nickname, userId, new ApiClient.ResultCallback<MyLoginBean>() {

            @Override
            public void onSuccess(final int code, final MyLoginBean data) {

                OtherLoginDisplay.finishFacebookLogin(display);

                Log.d("OtherLoginDisplay", "onSuccess() called with: code = [" + code + "], data = [" + data + "]");

                display.saveLoginInfo(data);

                /* 保存自动登录状态 */
                LoginPrefs.saveBoolean("AUTO_LOGIN", true);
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

            @Override
            public void onFailure(final int code, final String msg) {

                OtherLoginDisplay.failFacebookLogin(display);
                // The int code becomes a string for LoginError, so a code of 500 reaches the
                // listener as "500".
                SDK7477Notifier.getInstance().getLoginNotifier().onFailed(new LoginError(code + "", msg));
                Log.e("OtherLoginDisplay", "onError() called with: code = [" + code + "], msg = [" + msg + "]");
                AdjustSDK.getInstance().fbLoginFailedEvent();
            }
        });
    }
}
