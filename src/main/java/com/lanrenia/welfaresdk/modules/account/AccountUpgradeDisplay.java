/*
 * Drives the guest account upgrade board by handling messages keyed by action string.
 * "account_upgrade" hands the RegisterData fields to TaskDispatcher.upgradeAccount with an
 * AccountUpgradeCallback holding this board; "close" and "back" close only this board; "other"
 * clears stored login data, closes every board and opens OtherLoginDisplay; "onCloseListener"
 * installs the passed listener. The view is created lazily, reused, and dropped in onDestroy, and
 * the static helpers route toast text to showToast.
 */
package com.lanrenia.welfaresdk.modules.account;

import sdk.login.http.TaskDispatcher;
import register.callbacks.RecentAccountPopup;
import sdk.login.LoginPrefs;
import welfare.account.ui.callbacks.AccountUpgradeCallback;
import sdk.bootstrap.SdkBootstrap;

import android.content.Context;
import android.view.View;

import com.lanrenia.welfaresdk.base.DisplayBoard;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.data.dto.RegisterData;
import com.lanrenia.welfaresdk.modules.account.login.OtherLoginDisplay;

/**
 * 游客升级界面
 */
public class AccountUpgradeDisplay extends DisplayBoard<AccountUpgradeView> implements View.OnClickListener {
    public static final String TAG = "AccountUpgradeDisplay";

    public static void startBootstrap() {
        bootstrap.start();
    }

    public static String getTag() {
        return TAG;
    }
    public static final String AUTH_TOKEN = "token";
    public static final String USERNAME = "USER_NAME";
    public static final String UID = "uid";
    public static final String NICKNAME = "nickname";
    public static final String EMAIL = "email";
    public static final String IS_TOURIST = "is_tourist";

    /**
     * Set once when the class loads; startBootstrap() starts this same SdkBootstrap instance.
     */
    public static SdkBootstrap bootstrap = SdkBootstrap.getInstance();


    @Override
    public String getTAG() {
        return TAG;
    }

    public AccountUpgradeView upgradeView;
    public RecentAccountPopup recentAccountPopup;

    public AccountUpgradeDisplay(Context context) {
        super(context);
    }

    @Override
    public AccountUpgradeView bindBaseView() {
        // Reuses the same view until onDestroy clears upgradeView, then builds a new one on the
        // next call.
        if (upgradeView == null) {
            upgradeView = new AccountUpgradeView(getOwnerActivity());
        }
        return upgradeView;
    }

    @Override
    public void onNewMsg(String action, Object params) {
        super.onNewMsg(action, params);
        switch (action) {
            case "account_upgrade":
                // params must be a RegisterData: another type throws ClassCastException and null
                // throws when account is read.
                RegisterData registerData = (RegisterData) params;
                TaskDispatcher.getInstance().upgradeAccount(
                        registerData.account,
                        registerData.password,
                        registerData.rePassword,
                        new AccountUpgradeCallback(this, registerData));
                break;

            case "close":
                // "close" and "back" do the same thing, closing this board by its simple class
                // name, which equals TAG.
                DisplayBoardManager.getInstance().closeDisplayBoard(AccountUpgradeDisplay.class.getSimpleName());
                break;
            case "back":
                DisplayBoardManager.getInstance().closeDisplayBoard(AccountUpgradeDisplay.class.getSimpleName());
                break;
            case "other":
                // Login data is cleared before the boards change, so it is gone by the time
                // OtherLoginDisplay opens; that board gets null as its last argument.
                LoginPrefs.clearLoginData(getOwnerActivity());
                DisplayBoardManager.getInstance().closeAllDisplayBoard();
                DisplayBoardManager.getInstance().openDisplayBoard(getOwnerActivity(), OtherLoginDisplay.class, OtherLoginDisplay.getTag(), null);
                break;
            case "onCloseListener":
                // params must be a DisplayBoard.OnCloseListener.
                setCloseListener((DisplayBoard.OnCloseListener) params);
                break;
        }
    }

    @Override
    public void onCreate() {
        // Calls the inherited getBaseView() and ignores the returned view.
        getBaseView();
    }

    @Override
    public void onDestroy() {
        upgradeView = null;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The four toast helpers are identical: each passes msg to the given board's showToast.
     */
    public static void showRegisterToast(AccountUpgradeDisplay instance, String msg) {
        instance.showToast(msg);
    }
    public static void showLoginToast(AccountUpgradeDisplay instance, String msg) {
        instance.showToast(msg);
    }
    public static void showUpgradeToast(AccountUpgradeDisplay instance, String msg) {
        instance.showToast(msg);
    }
    public static void showErrorToast(AccountUpgradeDisplay instance, String msg) {
        instance.showToast(msg);
    }
}
