/*
 * Shows the product the player is buying and posts the chosen payment way to PayMethodDisplay. The
 * view does no setup of its own: the board fills it by calling showProduct in its onCreate. The
 * Google, MyCard and close buttons each send one string message with no payload.
 */
package com.lanrenia.welfaresdk.modules.pay;

import login.ResourceHelper;
import welfare.sdk.core.ui.inject.annotation.BindView;
import welfare.sdk.core.ui.inject.annotation.OnClick;
import welfare.sdk.core.ui.inject.annotation.SdkUtils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanrenia.minigame.data.bean.ProductBean;
import com.lanrenia.welfaresdk.base.BaseView;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;

/**
 * The payment method chooser: the product being bought and a button per way to pay.
 */
@SdkUtils
public class PayMethodView extends BaseView {

    @BindView("overseagame_pay_method_product_tv")
    public TextView productTv;

    @BindView("overseagame_pay_method_price_tv")
    public TextView priceTv;

    public PayMethodView(Activity activity) {
        super(activity);
    }

    @Override
    public int bindLayout() {
        return ResourceHelper.getLayoutId("overseagame_display_pay_method");
    }

    @Override
    public void onCreate() {
    }

    /**
     * Shows the product id and its price with the currency.
     */
    public void showProduct(ProductBean product) {
        // Both strings are format resources: the product id fills the first, and the price then
        // the currency fill the second, in that order. A null product throws here, because it is
        // dereferenced without a check.
        productTv.setText(context.getResources().getString(
                ResourceHelper.getStringId("overseagame_pay_method_product_txt"), product.getProductId()));
        priceTv.setText(context.getResources().getString(
                ResourceHelper.getStringId("overseagame_pay_method_price_txt"), product.price, product.currency));
    }

    /**
     * Each tap maps to a message that PayMethodDisplay switches on; a message with no case there
     * is ignored.
     */
    @OnClick({"overseagame_pay_method_google_btn", "overseagame_pay_method_mycard_btn", "ui_title_bar_x"})
    private void clickEvent(View view, String id) {
        switch (id) {
            case "overseagame_pay_method_google_btn":
                sendMsg("GOOGLE_PAY");
                break;
            case "overseagame_pay_method_mycard_btn":
                sendMsg("MYCARD_PAY");
                break;
            case "ui_title_bar_x":
                sendMsg("CLOSE");
                break;
        }
    }

    private void sendMsg(String msg) {
        // The literal name must equal PayMethodDisplay.TAG for the messages to reach that board.
        DisplayBoardManager.getInstance().sendMsg("PayMethodDisplay", msg, null);
    }
}
