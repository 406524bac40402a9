/*
 * Handles the server result of an account upgrade. Failure shows the message through the display's
 * login toast on the main thread. Success posts AccountUpgradeSuccessRunnable for the localized
 * toast and stores the returned login bean. It then fills the new account and password into the
 * display's recent-account popup and closes every display board.
 */
package welfare.account.ui.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.data.bean.MyLoginBean;
import com.lanrenia.welfaresdk.data.dto.RegisterData;
import com.lanrenia.welfaresdk.modules.account.AccountUpgradeDisplay;

import sdk.login.LoginPrefs;
import sdk.login.http.ApiClient.ResultCallback;
import register.callbacks.RecentAccountPopup;

public class AccountUpgradeCallback implements ResultCallback<MyLoginBean> {

    public final AccountUpgradeDisplay display;
    public final RegisterData registerData;

    public AccountUpgradeCallback(AccountUpgradeDisplay display, RegisterData registerData) {
        this.display = display;
        this.registerData = registerData;
    }

    @Override
    public void onFailure(int code, String msg) {
        // Posting to the main looper runs the toast on the UI thread, whichever thread calls this
        // callback; the zero delay only queues it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                AccountUpgradeDisplay.showLoginToast(display, msg);
            }
        }, 0L);
    }

    @Override
    public void onSuccess(int code, final MyLoginBean loginBean) {
        new Handler(Looper.getMainLooper()).postDelayed(new AccountUpgradeSuccessRunnable(this), 0L);

        LoginPrefs.saveLoginBean(loginBean);

        // The popup is created once and reused. Its width is taken from the account field's
        // current width.
        if (display.recentAccountPopup == null) {
            display.recentAccountPopup = new RecentAccountPopup(display.getContext(), display.getBaseView().accountEt.getWidth());
            display.recentAccountPopup.callback = new AccountUpgradeFillCallback(display);
        }

        // The account and password come from the submitted RegisterData, not from the returned
        // bean.
        display.recentAccountPopup.fillAccount(registerData.account, registerData.password);

        DisplayBoardManager.getInstance().closeAllDisplayBoard();
    }
}
