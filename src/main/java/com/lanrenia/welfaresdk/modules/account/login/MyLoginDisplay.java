/*
 * Takes the login and register messages MyLoginView sends. A login shows a loading dialog, then
 * hands the account and password to TaskDispatcher along with an AccountLoginHandler built from
 * this board and the same LoginData. Registration opens its board over this one. failAccountLogin
 * and finishAccountLogin each only hide the dialog; neither changes any other state, so success
 * and failure look the same to this board.
 */
package com.lanrenia.welfaresdk.modules.account.login;

import login.ResourceHelper;
import login.callbacks.AccountLoginHandler;
import sdk.login.http.TaskDispatcher;

import android.content.Context;

import com.lanrenia.welfaresdk.base.DisplayBoard;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.data.dto.LoginData;
import com.lanrenia.welfaresdk.modules.account.register.MyRegisterDisplay;

/**
 * Board behind the account login: sends the login AccountLoginHandler answers, or opens
 * registration.
 */
public class MyLoginDisplay extends DisplayBoard<MyLoginView> {

    public static final String TAG = "MyLoginDisplay";

    public static String getTag() {
        return TAG;
    }

    public MyLoginDisplay(Context context) {
        super(context);
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public MyLoginView bindBaseView() {
        return new MyLoginView(getOwnerActivity());
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewMsg(String type, Object object) {
        super.onNewMsg(type, object);
        switch (type) {
            case MyLoginView.LOGIN:
                // The cast holds because MyLoginView sends LOGIN only with a LoginData whose
                // trimmed fields are both non-empty.
                LoginData data = (LoginData) object;
                // Shown before the request goes out; in this class only the two static helpers
                // hide it again.
                showLoading(ResourceHelper.getString("overseagame_loading_txt"));
                TaskDispatcher.getInstance().accountLogin(data.account, data.password,
                        new AccountLoginHandler(this, data));
                break;
            case MyLoginView.REGISTER:
                // Opened over this board; a registration closes every board when it succeeds.
                DisplayBoardManager.getInstance().openDisplayBoard(getOwnerActivity(),
                        MyRegisterDisplay.class, MyRegisterDisplay.getTag(), null);
                break;
            default:
                break;
        }
    }

    /**
     * Static and taking the board, so code that holds only the board instance can end the loading
     * state.
     */
    public static void failAccountLogin(MyLoginDisplay display) {
        display.hideLoading();
    }

    public static void finishAccountLogin(MyLoginDisplay display) {
        display.hideLoading();
    }
}
