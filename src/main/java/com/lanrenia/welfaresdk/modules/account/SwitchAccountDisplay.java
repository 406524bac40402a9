/*
 * Hosts SwitchAccountView and acts on the keys it posts. CLOSE closes every open board. GOOGLE and
 * FACEBOOK start the matching provider login on the owner activity, passing a switch-account
 * callback that holds this board. BIND closes all boards and opens BindAccountDisplay. The static
 * helpers take a board instance and forward to its loading or closing methods.
 */
package com.lanrenia.welfaresdk.modules.account;

import welfare.account.ui.callbacks.FacebookSwitchAccountCallback;
import welfare.account.ui.callbacks.GoogleSwitchAccountCallback;

import android.content.Context;

import com.lantero.facebook.login.FacebookLogin;
import com.lantero.google.login.GoogleLoginSDK;
import com.lanrenia.welfaresdk.base.DisplayBoard;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;

/**
 * 切换账号页面
 */
public class SwitchAccountDisplay extends DisplayBoard<SwitchAccountView> {

    /**
     * SwitchAccountView addresses its messages with this name, and getTAG returns it.
     */
    public static final String TAG = "SwitchAccountDisplay";

    public SwitchAccountDisplay(Context context) {
        super(context);
    }

    // Static helpers that forward to the board's loading and close methods.
    public static void hideLoading(SwitchAccountDisplay display) {
        display.hideLoading();
    }

    /**
     * Behaves the same as hideLoading. stopLoading and endLoading are further aliases, and
     * startLoading mirrors showLoading.
     */
    public static void dismissLoading(SwitchAccountDisplay display) {
        display.hideLoading();
    }

    public static void closeBoards(SwitchAccountDisplay display) {
        display.closeAllBoards();
    }

    public static void showLoading(SwitchAccountDisplay display, String message) {
        display.showLoading(message);
    }

    public static void stopLoading(SwitchAccountDisplay display) {
        display.hideLoading();
    }

    public static void endLoading(SwitchAccountDisplay display) {
        display.hideLoading();
    }

    public static void startLoading(SwitchAccountDisplay display, String message) {
        display.showLoading(message);
    }

    @Override
    public SwitchAccountView bindBaseView() {
        // Builds a fresh view on the owner activity each time it is called.
        return new SwitchAccountView(getOwnerActivity());
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewMsg(String msgKey, Object msgObj) {
        // Base handling runs before the key switch.
        super.onNewMsg(msgKey, msgObj);

        switch (msgKey) {
            case SwitchAccountView.CLOSE:
                closeAllBoards();
                break;

            case SwitchAccountView.GOOGLE:
                // The board is not closed here. The callback receives this board so the login
                // result can act on it.
                GoogleLoginSDK.getInstance().login(getOwnerActivity(), new GoogleSwitchAccountCallback(this));
                break;

            case SwitchAccountView.FACEBOOK:
                FacebookLogin.getInstance().login(getOwnerActivity(), new FacebookSwitchAccountCallback(this));
                break;

            case SwitchAccountView.BIND:
                // Every open board, this one included, is closed before the bind board is started.
                closeAllBoards();
                DisplayBoardManager.getInstance().startDisplayBoard(getOwnerActivity(), BindAccountDisplay.class);
                break;

            default:
                break;
        }
    }

    public final void closeAllBoards() {
        // Final so that CLOSE and BIND handling cannot be changed by a subclass.
        DisplayBoardManager.getInstance().closeAllDisplayBoard();
    }
}
