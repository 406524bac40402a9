/*
 * Handles the Facebook sign-in result for a bind and keeps the activity, helper and caller
 * listener for the later server callback.
 */
package login;

import android.app.Activity;

import com.lanrenia.minigame.FacebookLoginCallback;

import sdk.login.http.TaskDispatcher;

public class FacebookLoginListener implements FacebookLoginCallback {
    public final Activity activity;
    public final AccountHelper.BindUpgradeListener bindUpgradeListener;
    public final AccountHelper accountHelper;

    public FacebookLoginListener(AccountHelper accountHelper, final Activity activity, final AccountHelper.BindUpgradeListener bindUpgradeListener) {
        this.accountHelper = accountHelper;
        this.activity = activity;
        this.bindUpgradeListener = bindUpgradeListener;
    }
    @Override
    public void onSuccess(String token, String uid, String name, String imageUrl) {
        TaskDispatcher.getInstance().login("facebook", uid, token, imageUrl, name, new FacebookBindCallback(this));
    }

    @Override
    public void onFailed(String msg) {
        ToastUtils.showToast(msg);
    }
}
