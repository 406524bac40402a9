/*
 * Receives the server result of a Facebook bind. Success completes the bind with the tag
 * "facebook", using the activity, helper and listener stored in the originating
 * FacebookLoginListener.
 */
package login;

import android.util.Log;

import com.lanrenia.welfaresdk.data.bean.MyLoginBean;

import sdk.login.http.ApiClient;

public class FacebookBindCallback implements ApiClient.ResultCallback<MyLoginBean> {
    public final FacebookLoginListener loginListener;
    public FacebookBindCallback(FacebookLoginListener loginListener){
        this.loginListener = loginListener;
    }
    @Override
    public void onSuccess(int code, MyLoginBean myLoginBean) {
        Log.d("AccountHelper", "onSuccess() called with: code = [" + code + "], data = [" + myLoginBean + "]");
        AccountHelper.finishBind(loginListener.accountHelper, loginListener.activity,"facebook", myLoginBean, loginListener.bindUpgradeListener);
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.d("AccountHelper", "onError() called with: code = [" + code + "], msg = [" + msg + "]");
        ToastUtils.showToast(msg);
    }

}
