/*
 * Keeps one lazily created shared instance. It holds the app id, key and CPS key that init copies
 * from InitParams, the current activity, and a logged-in flag that LoginPrefs sets and clears.
 * Loading the class runs SdkBootstrap.initialize.
 */
package sdk.login;

import android.app.Activity;

import com.lanrenia.welfaresdk.api.bean.InitParams;

import sdk.bootstrap.SdkBootstrap;

/**
 * Holds the SDK's init parameters, the current activity and the login flag.
 */
public class SdkContext {

    public static SdkContext instance;

    /**
     * Sent as gid in every request's client_env and included in its signature.
     */
    public String appId;
    public String appKey;
    public String cpsKey;
    public volatile Activity activity;
    public boolean loggedIn = false;

    static {
        SdkBootstrap.initialize();
    }

    public void init(InitParams initParams) {
        this.appId = initParams.getAppID();
        this.appKey = initParams.getAppKey();
        this.cpsKey = initParams.getCpsKey();
    }

    public static SdkContext getInstance() {
        if (instance == null) {
            instance = new SdkContext();
        }
        return instance;
    }
}
