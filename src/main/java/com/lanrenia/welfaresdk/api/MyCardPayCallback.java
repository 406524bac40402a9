/*
 * Handles the server's order-creation result for a MyCard payment. On success it starts MyCard
 * payment with the order's auth_code, but only when the MyCard module class is on the classpath.
 * On failure it posts "msg:code" to the main thread. There it goes to the PayListener stored in
 * DataManager, not to one held by this callback.
 */
package com.lanrenia.welfaresdk.api;

import sdk.welfare.core.callback.MyCardPayListener;
import sdk.login.http.ApiClient;
import sdk.welfare.core.manager.DataManager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanrenia.minigame.data.bean.ProductBean;
import com.lanrenia.mycard.MyCardPaySDK;
import com.lanrenia.welfaresdk.data.bean.OrderBean;

public class MyCardPayCallback implements ApiClient.ResultCallback<OrderBean> {
    public final YXSDK yxsdk;
    public final ProductBean product;

    public MyCardPayCallback(YXSDK yxsdk, ProductBean product) {
        this.yxsdk = yxsdk;
        this.product = product;
    }

    @Override
    public void onSuccess(int code, OrderBean data) {
        Log.d(YXSDK.TAG, "onSuccess() called with: code = [" + code + "], data = [" + data + "]");
        // When the module is absent, the order already exists on the server, but no payment starts
        // and no listener is called.
        if (YXSDK.getInstance().isMyCardMoudleExist()) {
            MyCardPaySDK.getInstance().pay(data.auth_code, new MyCardPayListener(this, data));
        }
    }

    @Override
    public void onFailure(int code, String msg) {

        // DataManager's payListener is the one YXSDK.pay last stored; pay replaces it only when it
        // is given a non-null listener.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                DataManager.getInstance().payListener.onFailed(msg + ":" + code);
            }
        }, 0);

    }
}
