package com.lanrenia.welfaresdk.modules.pay;

import sdk.welfare.core.manager.DataManager;
import sdk.welfare.core.manager.LogProxy;

import android.content.Context;

import com.lantero.pay.GooglePaySDK;
import com.lanrenia.minigame.data.bean.ProductBean;
import com.lanrenia.welfaresdk.api.GooglePayQueryListener;
import com.lanrenia.welfaresdk.api.MyCardPayCallback;
import com.lanrenia.welfaresdk.api.YXSDK;
import com.lanrenia.welfaresdk.api.bean.GameRoleInfo;
import com.lanrenia.welfaresdk.base.DisplayBoard;

/**
 * Lets the player pay with Google Play or MyCard. Opened by WelfareSdk.pay with the game's
 * CP_PARAM, GAME_ROLE_INFO and product; each way goes on as YXSDK.pay does for it.
 */
public class PayMethodDisplay extends DisplayBoard<PayMethodView> {
    public static final String TAG = "PayMethodDisplay";

    public String cpParam;
    public GameRoleInfo gameRoleInfo;
    public ProductBean product;

    public PayMethodDisplay(Context context) {
        super(context);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public PayMethodView bindBaseView() {
        return new PayMethodView(getOwnerActivity());
    }

    @Override
    public void onCreate() {
        cpParam = getParameter().getStringParameter("CP_PARAM");
        gameRoleInfo = (GameRoleInfo) getParameter().getObjectParameter("GAME_ROLE_INFO");
        product = (ProductBean) getParameter().getObjectParameter("product");
        getBaseView().showProduct(product);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewMsg(String msg, Object obj) {
        super.onNewMsg(msg, obj);
        switch (msg) {
            case "GOOGLE_PAY":
                closeBoard();
                // Query the product, then a google_pay order and the purchase, as YXSDK.pay does
                // with a config loaded; the result goes to the listener pay stored.
                GooglePaySDK.getInstance().queryPurchaseSkuDetail(product.getProductId(),
                        new GooglePayQueryListener(yxsdk(), DataManager.getInstance().payListener, cpParam, gameRoleInfo));
                break;
            case "MYCARD_PAY":
                closeBoard();
                YXSDK yxsdk = yxsdk();
                YXSDK.dispatchCreateOrder(yxsdk, cpParam, gameRoleInfo, product,
                        new MyCardPayCallback(yxsdk, product), "mycard_pay");
                break;
            case "CLOSE":
                closeBoard();
                break;
        }
    }

    /**
     * The SDK object the pay callbacks work on: getInstance itself, or the one behind the logging
     * proxy.
     */
    private static YXSDK yxsdk() {
        return YXSDK.getInstance() instanceof YXSDK ? (YXSDK) YXSDK.getInstance() : LogProxy.getInstance().target;
    }
}
