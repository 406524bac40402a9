/*
 * Handles the Play product query in the YXSDK.pay path taken when no server config is loaded. It
 * behaves like GooglePayQueryListener, with extra logging, but creates the order with a
 * QueryOrderCallback. A query error or an empty product list is reported to the PayListener with a
 * Chinese message, and no order is created.
 */
package com.lanrenia.welfaresdk.api;

import com.lanrenia.minigame.data.bean.ProductBean;
import com.lanrenia.minigame.listener.PayListener;
import com.lanrenia.minigame.listener.ProductListener;
import com.lanrenia.welfaresdk.api.bean.GameRoleInfo;
import com.lanrenia.welfaresdk.utils.Logger;

import java.util.List;

public class PayQueryListener implements ProductListener {
    public final String cpParam;
    public final PayListener listener;
    public final YXSDK yxsdk;
    public final GameRoleInfo gameRoleInfo;

    public PayQueryListener(YXSDK yxsdk, PayListener listener, String cpParam, GameRoleInfo gameRoleInfo) {
        this.yxsdk = yxsdk;
        this.listener = listener;
        this.cpParam = cpParam;
        this.gameRoleInfo = gameRoleInfo;
    }

    @Override
    public void onFailed(String msg) {
        listener.onFailed("查询错误：" + msg);
    }

    @Override
    public void onSuccess(List<ProductBean> products) {
        Logger.d(YXSDK.TAG, "onResponse() called with: list = [" + products + "]");
        if (products.isEmpty()) {
            listener.onFailed("查不到目标商品");
        } else {
            Logger.d(YXSDK.TAG, "onResponse() createOrder");
            // The order type is "google_pay" here too; only the first product is bought, even when
            // the query returned several.
            YXSDK.dispatchCreateOrder(yxsdk, cpParam, gameRoleInfo, products.get(0), new QueryOrderCallback(this, products), "google_pay");
        }
    }
}
