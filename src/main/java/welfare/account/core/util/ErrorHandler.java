package welfare.account.core.util;

import login.ToastUtils;

/**
 * Shows a failed request's message to the user.
 */
public class ErrorHandler {

    public static void handleError(String msg) {
        ToastUtils.showToast(msg);
    }
}
