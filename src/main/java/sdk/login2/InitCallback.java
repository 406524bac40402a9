/*
 * Handles the reply to the SDK init request. On success it stores the server's config string as a
 * LoginConfig, marks the WelfareSdk as initialized, tells the game through the init notifier and
 * then starts Adjust. On failure it reports a LoginError and still starts Adjust.
 */
package sdk.login2;

import android.app.Application;

import com.lantero.adjust.api.AdjustSDK;
import com.lanrenia.welfaresdk.api.SDK7477Notifier;

import sdk.login.LoginError;
import config2.LoginConfig;
import sdk.login.http.ApiClient;
import sdk.login.http.RequestWorker;
import sdk.welfare.login.manager.LoginManager;

public class InitCallback implements ApiClient.ResultCallback<String> {

    public final WelfareSdk loginSdk;
    public final Application application;

    public InitCallback(WelfareSdk loginSdk, Application application) {
        this.loginSdk = loginSdk;
        this.application = application;
    }

    @Override
    public void onSuccess(int code, String data) {
        LoginManager.getInstance().config = new LoginConfig(data);
        loginSdk.initialized = true;
        SDK7477Notifier.getInstance().getInitNotifier().onSuccess();
        // With channel "1" Adjust waits for the server-side Adjust config that initAdjust fetches;
        // any other channel starts Adjust right away with its default setup.
        if("1".equals(LoginManager.getInstance().getSdkConfig().channel)) {
            loginSdk.initAdjust(application);
        } else {
            AdjustSDK.getInstance().initApplication(application);
        }
    }

    @Override
    public void onFailure(int code, String errMsg) {
        // The int code becomes the error's string code, so 500 is passed on as "500".
        SDK7477Notifier.getInstance().getInitNotifier()
                .onFailed(new LoginError(code + "", errMsg));
        // Adjust still starts when init fails. No answer from the server skips the failure event.
        AdjustSDK.getInstance().initApplication(application);
        if(code!=RequestWorker.NO_ANSWER){
            AdjustSDK.getInstance().initFailedEvent();
        }
    }

}
