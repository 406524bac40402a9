/*
 * Receives the server's order-creation result in the no-config Google Play path. On success it
 * starts Play billing for the first queried product with the server order id. On failure it posts
 * a QueryFailureRunnable to the main looper.
 */
package com.lanrenia.welfaresdk.api;

import sdk.login.http.ApiClient;

import android.os.Handler;
import android.os.Looper;

import com.lantero.pay.GooglePaySDK;
import com.lanrenia.minigame.data.bean.ProductBean;
import com.lanrenia.welfaresdk.data.bean.OrderBean;

import java.util.List;

public class QueryOrderCallback implements ApiClient.ResultCallback<OrderBean> {
    public final PayQueryListener queryListener;
    public final List<ProductBean> products;

    public QueryOrderCallback(PayQueryListener queryListener, List<ProductBean> products) {
        this.queryListener = queryListener;
        this.products = products;
    }

    @Override
    public void onSuccess(int code, OrderBean data) {
        // Safe to index 0 because PayQueryListener creates this callback only for a non-empty
        // list.
        GooglePaySDK.getInstance().pay(products.get(0), data.order_id, queryListener.cpParam, queryListener.listener);
    }

    @Override
    public void onFailure(int code, String msg) {
        new Handler(Looper.getMainLooper()).postDelayed(new QueryFailureRunnable(this, msg, code), 0);
    }
}
