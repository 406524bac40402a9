/*
 * Singleton holding the login configuration. init stores the Application and the screen resolution
 * in the shared AccountSession. The SDK config is read from DataManager on each call rather than
 * kept here, and nothing in this class sets config.
 */
package sdk.welfare.login.manager;

import android.app.Application;
import android.util.DisplayMetrics;

import com.lanrenia.welfaresdk.data.bean.SdkConfigBean;

import config2.LoginConfig;
import sdk.login.session.AccountSession;
import sdk.welfare.core.manager.DataManager;

/**
 * Holds the login configuration of the init response.
 */
public class LoginManager {
    private static LoginManager instance;

    public LoginConfig config;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void init(Application application) {
        AccountSession session = AccountSession.getInstance();
        session.context = application;
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        // Resolution is "width*height" in pixels, for example 1080 wide by 1920 high gives
        // "1080*1920".
        session.resolution = metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public LoginConfig getConfig() {
        return config;
    }

    public SdkConfigBean getSdkConfig() {
        return DataManager.getInstance().getConfig();
    }
}
