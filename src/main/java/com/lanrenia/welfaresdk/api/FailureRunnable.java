/*
 * Carries an order-creation failure from GooglePayOrderCallback onto the main thread, where it
 * reports the message and code, joined as "msg:code", to the payer's PayListener.
 */
package com.lanrenia.welfaresdk.api;

public class FailureRunnable implements Runnable {
    public final GooglePayOrderCallback callback;
    public final String message;
    public final int code;

    public FailureRunnable(GooglePayOrderCallback callback, String message, int code) {
        this.callback = callback;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        callback.queryListener.listener.onFailed(message + ":" + code);
    }
}
