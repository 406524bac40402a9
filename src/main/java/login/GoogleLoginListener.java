/*
 * Handles the Google sign-in result for a bind and keeps the activity, helper and caller listener
 * that GoogleBindCallback later reads.
 */
package login;

import android.app.Activity;

import com.lanrenia.minigame.GoogleLoginCallback;

import sdk.login.http.TaskDispatcher;

public class GoogleLoginListener implements GoogleLoginCallback {
    public final Activity activity;
    public final AccountHelper.BindUpgradeListener bindUpgradeListener;
    public final AccountHelper accountHelper;

    public GoogleLoginListener(AccountHelper accountHelper, Activity activity, AccountHelper.BindUpgradeListener bindUpgradeListener) {
        this.accountHelper = accountHelper;
        this.activity = activity;
        this.bindUpgradeListener = bindUpgradeListener;
    }

    @Override
    public void onSuccess(String userId, String token, String name, String imageUrl) {
        TaskDispatcher.getInstance().login("google", token, userId, name, imageUrl, new GoogleBindCallback(this));
    }

    @Override
    public void onFailed(String msg) {
        ToastUtils.showToast(msg);
    }
}
