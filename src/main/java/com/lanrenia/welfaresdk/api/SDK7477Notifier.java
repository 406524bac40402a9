/*
 * A lazily created singleton that stores one listener of each of four kinds. The game calls the
 * setters, and each getter returns the listener last set, or null before any set. A later set
 * replaces the earlier listener, so only one listener per kind is held at a time. The four
 * interfaces at the end define what each listener receives.
 */
package com.lanrenia.welfaresdk.api;

import com.lanrenia.welfaresdk.data.bean.MyLoginBean;

/**
 * Holds the listeners the game sets for init, login, logout and account binding.
 */
public class SDK7477Notifier {

    private static SDK7477Notifier instance;

    /**
     * Each of these stays null until its setter runs, so callers of the getters must allow for
     * null.
     */
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private BindAccountNotifier bindAccountNotifier;

    /**
     * Synchronized, so two threads making the first call at once still share one instance.
     */
    public static synchronized SDK7477Notifier getInstance() {
        if (instance == null) {
            instance = new SDK7477Notifier();
        }
        return instance;
    }

    public InitNotifier getInitNotifier() {
        return initNotifier;
    }

    public void setInitNotifier(InitNotifier initNotifier) {
        this.initNotifier = initNotifier;
    }

    public LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public void setLoginNotifier(LoginNotifier loginNotifier) {
        this.loginNotifier = loginNotifier;
    }

    public LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public void setLogoutNotifier(LogoutNotifier logoutNotifier) {
        this.logoutNotifier = logoutNotifier;
    }

    public BindAccountNotifier getBindAccountNotifier() {
        return bindAccountNotifier;
    }

    public void setBindAccountNotifier(BindAccountNotifier bindAccountNotifier) {
        this.bindAccountNotifier = bindAccountNotifier;
    }

    public interface InitNotifier {
        void onSuccess();

        void onFailed(SDKException e);
    }

    /**
     * onSuccess gets the MyLoginBean of the signed-in account; failures carry an SDKException with
     * a code and a message.
     */
    public interface LoginNotifier {
        void onSuccess(MyLoginBean loginBean);

        void onFailed(SDKException e);
    }

    public interface LogoutNotifier {
        void onSuccess();
    }

    /**
     * Receives only the platform name as a String; this listener has no failure callback.
     */
    public interface BindAccountNotifier {
        void onBindAccountSuccess(String platform);
    }
}
