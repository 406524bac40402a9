/*
 * Binds the current account to Google or Facebook. A bind method starts that provider's sign-in
 * with a listener holding the activity, this helper and the caller's listener. The listener passes
 * the provider's token to TaskDispatcher.login, and its result callback calls finishBind on
 * success.
 */
package login;

import android.app.Activity;
import android.util.Log;

import com.lantero.facebook.login.FacebookLogin;
import com.lantero.google.login.GoogleLoginSDK;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.data.bean.MyLoginBean;

import sdk.login.LoginPrefs;

public class AccountHelper {

    public static volatile AccountHelper instance = null;

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock make
     * concurrent first calls share one instance.
     */
    public static AccountHelper getInstance() {
        if (instance == null) {
            synchronized (AccountHelper.class) {
                if (instance == null) {
                    instance = new AccountHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Static entry point for the bind callbacks, delegating to the helper stored in their
     * listener.
     */
    public static void finishBind(AccountHelper accountHelper, Activity activity, String type, MyLoginBean myLoginBean, BindUpgradeListener bindUpgradeListener) {
        accountHelper.onBindSuccess(activity, type, myLoginBean, bindUpgradeListener);
    }

    /**
     * desc 绑定google
     */
    public void bindGoogle(final Activity activity, final BindUpgradeListener bindUpgradeListener) {
        Log.d("AccountHelper", "bindGoogle() called with: activity = [" + activity + "], bindUpgradeListener = [" + bindUpgradeListener + "]");
        GoogleLoginSDK.getInstance().login(activity, new GoogleLoginListener(this, activity, bindUpgradeListener));
    }

    /**
     * desc 绑定facebook
     */
    public void bindFacebook(final Activity activity, final BindUpgradeListener listener) {
        Log.d("AccountHelper", "bindFacebook() called with: activity = [" + activity + "], bindUpgradeListener = [" + listener + "]");
        FacebookLogin.getInstance().login(activity, new FacebookLoginListener(this, activity, listener));
    }

    /**
     * desc 绑定成功的回调
     */
    public final void onBindSuccess(Activity activity, String type, MyLoginBean myLoginBean, BindUpgradeListener bindUpgradeListener) {
        LoginPrefs.saveLoginBean(myLoginBean);
        LoginPrefs.saveInt("is_tourist", -1);
        if (bindUpgradeListener != null) {
            bindUpgradeListener.onSuccess();
        }
        DisplayBoardManager.getInstance().closeAllDisplayBoard();
        ToastUtils.showToast(type + " " + activity.getResources().getString(ResourceHelper.getStringId("overseagame_other_upgradle_bind_succeeded_toast")));
    }

    /**
     * desc 绑定回调 升级账号成功
     */
    public interface BindUpgradeListener {
        /**
         * desc 升级账号成功
         */
        void onSuccess();
    }
}
