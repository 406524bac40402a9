/*
 * Handles the Play product query in the YXSDK.pay path taken when server config exists but MyCard
 * is not chosen. A query error or an empty result goes straight to the PayListener with a Chinese
 * message and no order is created. Otherwise a "google_pay" order is created for the first
 * product, and GooglePayOrderCallback starts billing once the server returns it.
 */
package com.lanrenia.welfaresdk.api;

import com.lanrenia.minigame.data.bean.ProductBean;
import com.lanrenia.minigame.listener.PayListener;
import com.lanrenia.minigame.listener.ProductListener;
import com.lanrenia.welfaresdk.api.bean.GameRoleInfo;
import com.lanrenia.welfaresdk.utils.Logger;

import java.util.List;

public class GooglePayQueryListener implements ProductListener {
    public final String cpParam;
    public final PayListener listener;
    public final YXSDK yxsdk;
    public final GameRoleInfo gameRoleInfo;

    public GooglePayQueryListener(YXSDK yxsdk, PayListener listener, String cpParam, GameRoleInfo gameRoleInfo) {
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
        Logger.d("queryProduct() onResponse");
        if (products.isEmpty()) {
            listener.onFailed("查不到目标商品");
        } else {
            // Passing this listener and the whole list lets the order callback reach cpParam and
            // the PayListener, and buy the same first product; any further products are ignored.
            YXSDK.dispatchCreateOrder(yxsdk, cpParam, gameRoleInfo, products.get(0), new GooglePayOrderCallback(this, products), "google_pay");
        }
    }
}
