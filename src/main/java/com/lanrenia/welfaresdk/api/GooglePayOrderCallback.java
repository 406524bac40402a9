/*
 * Receives the server's order-creation result in the Google Play path that GooglePayQueryListener
 * starts. On success it starts Play billing for the first queried product, using the server's
 * order id and the caller's cpParam and PayListener. On failure it posts a FailureRunnable to the
 * main looper so the PayListener is called on the UI thread.
 */
package com.lanrenia.welfaresdk.api;

import sdk.login.http.ApiClient;

import android.os.Handler;
import android.os.Looper;

import com.lantero.pay.GooglePaySDK;
import com.lanrenia.minigame.data.bean.ProductBean;
import com.lanrenia.welfaresdk.data.bean.OrderBean;

import java.util.List;

public class GooglePayOrderCallback implements ApiClient.ResultCallback<OrderBean> {
    public final GooglePayQueryListener queryListener;
    public final List<ProductBean> products;

    public GooglePayOrderCallback(GooglePayQueryListener queryListener, List<ProductBean> products) {
        this.queryListener = queryListener;
        this.products = products;
    }

    @Override
    public void onSuccess(int code, OrderBean data) {
        // The list is non-empty here because GooglePayQueryListener creates this callback only
        // after its isEmpty check.
        GooglePaySDK.getInstance().pay(products.get(0), data.order_id, queryListener.cpParam, queryListener.listener);
    }

    @Override
    public void onFailure(int code, String msg) {
        new Handler(Looper.getMainLooper()).postDelayed(new FailureRunnable(this, msg, code), 0);
    }
}
