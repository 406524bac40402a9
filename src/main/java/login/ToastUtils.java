/*
 * Shows a short toast through AccountSession's context, which must be set first.
 */
package login;

import android.widget.Toast;

import sdk.login.session.AccountSession;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(AccountSession.getInstance().context, msg, Toast.LENGTH_SHORT).show();
    }
}
