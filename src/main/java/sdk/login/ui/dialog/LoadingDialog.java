package sdk.login.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one progress dialog shown while a request runs.
 */
public class LoadingDialog {
    private static LoadingDialog instance;

    private ProgressDialog dialog;

    public static synchronized LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    /**
     * Shown over the given activity; without one there is nothing to show it on.
     */
    public void show(Activity activity, String msg) {
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
