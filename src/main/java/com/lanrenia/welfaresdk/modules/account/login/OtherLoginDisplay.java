/*
 * Turns the four choices OtherLoginView sends into logins. Google and Facebook go to their login
 * SDKs, each with a handler built on this board. The guest path shows a loading dialog and asks
 * TaskDispatcher for an analytics login. The account path closes this board and opens
 * MyLoginDisplay in its place. This class shows a loading dialog itself only for the guest path;
 * for Google and Facebook it appears only through startGoogleLogin and startFacebookLogin. Unknown
 * message types get only the base handling.
 */
package com.lanrenia.welfaresdk.modules.account.login;

import login.ResourceHelper;
import login.callbacks.FacebookLoginHandler;
import login.callbacks.GoogleLoginHandler;
import login.callbacks.TouristLoginHandler;
import sdk.login.LoginPrefs;
import sdk.login.http.TaskDispatcher;

import android.content.Context;

import com.lantero.facebook.login.FacebookLogin;
import com.lantero.google.login.GoogleLoginSDK;
import com.lanrenia.welfaresdk.base.DisplayBoard;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.data.bean.MyLoginBean;

/**
 * Board behind the login choices; it starts the login OtherLoginView asks for. The login handlers
 * report back through the static helpers below.
 */
public class OtherLoginDisplay extends DisplayBoard<OtherLoginView> {

    public static final String TAG = "OtherLoginDisplay";

    public static String getTag() {
        return TAG;
    }

    public OtherLoginDisplay(Context context) {
        super(context);
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public OtherLoginView bindBaseView() {
        return new OtherLoginView(getOwnerActivity());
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
            case OtherLoginView.GOOGLE:
                // No dialog is shown here; startGoogleLogin shows one with whatever text it is
                // given.
                GoogleLoginSDK.getInstance().login(getOwnerActivity(), new GoogleLoginHandler(this));
                break;
            case OtherLoginView.FACEBOOK:
                FacebookLogin.getInstance().login(getOwnerActivity(), new FacebookLoginHandler(this));
                break;
            case OtherLoginView.GUEST:
                // TouristLoginHandler dismisses the loading dialog on either answer.
                showLoading(ResourceHelper.getString("overseagame_loading_txt"));
                // The handler is given this board, so its answer can reach finishTouristLogin or
                // failTouristLogin.
                TaskDispatcher.getInstance().analyticsLogin(new TouristLoginHandler(this));
                break;
            case OtherLoginView.ACCOUNT:
                // The account login board closes only itself on success, so this board closes
                // first and does not stay behind it.
                closeBoard();
                DisplayBoardManager.getInstance().openDisplayBoard(getOwnerActivity(),
                        MyLoginDisplay.class, MyLoginDisplay.getTag(), null);
                break;
            default:
                break;
        }
    }

    /**
     * Saves the signed-in user as the current session.
     */
    public void saveLoginInfo(MyLoginBean loginBean) {
        // Writes through LoginPrefs, the same store OtherUpgradeDisplay clears when the user
        // chooses to log in another way.
        LoginPrefs.saveLoginBean(loginBean);
    }

    public static void startGoogleLogin(OtherLoginDisplay display, String msg) {
        display.showLoading(msg);
    }

    /**
     * Finishing and failing do the same thing here, for both Google and Facebook: the dialog is
     * hidden and nothing else changes.
     */
    public static void finishGoogleLogin(OtherLoginDisplay display) {
        display.hideLoading();
    }

    public static void failGoogleLogin(OtherLoginDisplay display) {
        display.hideLoading();
    }

    public static void startFacebookLogin(OtherLoginDisplay display, String msg) {
        display.showLoading(msg);
    }

    public static void finishFacebookLogin(OtherLoginDisplay display) {
        display.hideLoading();
    }

    public static void failFacebookLogin(OtherLoginDisplay display) {
        display.hideLoading();
    }

    /**
     * The guest's login becomes the current session.
     */
    public static void finishTouristLogin(OtherLoginDisplay display, MyLoginBean loginBean) {
        // Goes through the instance method, so any change to how a session is saved covers the
        // guest path as well.
        display.saveLoginInfo(loginBean);
    }

    public static void failTouristLogin(OtherLoginDisplay display, String msg) {
        // Only the text is shown; the loading dialog is not touched here.
        display.showToast(msg);
    }
}
