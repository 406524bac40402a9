/*
 * Handles the messages posted by the bind-email view. SEND_CODE sends a verification code to the
 * given address, using the token stored in LoginPrefs and with a guard against fast repeat clicks.
 * CONTINUE submits the address and code to bind the email. BACK opens the home board, and CLOSE
 * closes this board by TAG. The request callbacks receive this board, and the static toast helpers
 * forward text to its showToast.
 */
package com.lanrenia.welfaresdk.modules.account;

import sdk.login.http.TaskDispatcher;
import sdk.login.LoginPrefs;
import welfare.account.ui.callbacks.BindEmailCallback;
import welfare.account.ui.callbacks.BindEmailSendCallback;
import sdk.bootstrap.SdkBootstrap;

import android.content.Context;

import com.lanrenia.welfaresdk.base.DisplayBoard;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.data.dto.BindEmailData;
import com.lanrenia.welfaresdk.modules.home.MyHomeDisplay;
import com.lanrenia.welfaresdk.utils.Util;

public class BindEmailDisplay extends DisplayBoard<BindEmailView> {
    /**
     * Key under which the auth token is read from LoginPrefs for the code request.
     */
    public final static String AUTH_TOKEN = "token";//权限认证
    public static final String TAG = "BindEmailDisplay";
    public BindEmailView bindEmailView;

    public static SdkBootstrap bootstrap = SdkBootstrap.getInstance();
    public static String getTag() {
        return TAG;
    }



    @Override
    public BindEmailView bindBaseView() {
        // Creates the view on first call only, so later calls return the same instance and its
        // state.
        if (bindEmailView == null) {
            bindEmailView = new BindEmailView(getOwnerActivity());
        }
        return bindEmailView;
    }


    @Override
    public void onCreate() {

    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public void onDestroy() {

    }

    public BindEmailDisplay(Context context) {
        super(context);
    }

    @Override
    public void onNewMsg(String msg, Object obj) {
        super.onNewMsg(msg, obj);
        switch (msg){
            case "SEND_CODE":
                // obj must be a BindEmailData: any other type throws ClassCastException, and null
                // fails when emailAddress is read.
                BindEmailData data= (BindEmailData)obj;
                // A detected fast double click skips the request. CONTINUE has no such guard, so
                // each tap sends a bind request.
                if(!Util.isFastDoubleClick())
                    TaskDispatcher.getInstance().sendEmailCode(data.emailAddress,  LoginPrefs.getString(AUTH_TOKEN),new BindEmailSendCallback(this));
                break;
            case "CONTINUE":
                 // Reuses the variable declared in the SEND_CODE case, because all cases of a
                 // switch share one scope.
                 data= (BindEmailData)obj;
                TaskDispatcher.getInstance().bindEmail(data.emailAddress, data.emailCode,new BindEmailCallback(this,data));
                break;
            case "BACK":
                DisplayBoardManager.getInstance().openDisplayBoard(getOwnerActivity(),MyHomeDisplay.class,MyHomeDisplay.getTag(),null);
                break;
            case "CLOSE":
                DisplayBoardManager.getInstance().closeDisplayBoard(TAG);

                break;
        }
    }
    /**
     * This and each helper below call showToast on the given board. A null instance throws
     * NullPointerException.
     */
    public static  void showToastText(BindEmailDisplay instance,String log){
        instance.showToast(log);
    }


    public static  void showToastMessage(BindEmailDisplay instance,String log){
         instance.showToast(log);
    }


    public static  void showToastNotice(BindEmailDisplay instance,String log){
        instance.showToast(log);
    }


    public static  void showToastAlert(BindEmailDisplay instance,String log){
        instance.showToast(log);
    }


    public static  void showToastInfo(BindEmailDisplay instance,String log){
        instance.showToast(log);
    }

    public static  void showToastWarning(BindEmailDisplay instance,String log){
        instance.showToast(log);
    }


    public static  void showToastError(BindEmailDisplay instance,String log){
        instance.showToast(log);
    }


    public static  void showToastHint(BindEmailDisplay instance,String log){
        instance.showToast(log);
    }


    public static  void showToastPrompt(BindEmailDisplay instance,String log){
        instance.showToast(log);
    }


    /**
     * Starts the bootstrap held in this class's static field, and uses no board instance.
     */
    public static  void startBootstrap(){
        bootstrap.start();
    }
}
