// Stand-in for Google Play Billing: every asked product id is a product, and a purchase answers
// unpaid. Only test code may switch it to paid; then it hands the purchase listener the purchase
// data and signature Google Play would.
package com.lantero.pay;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.lanrenia.minigame.data.bean.ProductBean;
import com.lanrenia.minigame.listener.PayListener;
import com.lanrenia.minigame.listener.ProductListener;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Product queries and purchases of the Play store.
 */
public class GooglePaySDK {
    private static final String TAG = "GooglePaySDK";
    private static GooglePaySDK instance;

    /**
     * Only test code sets this: when true a purchase completes as paid. Nothing in the SDK or the
     * example game sets it.
     */
    public static boolean paid = false;

    private static final AtomicInteger purchaseCount = new AtomicInteger();

    private Application application;
    private PurchaseListener purchaseListener;

    /**
     * Told of every completed purchase, with Google Play's purchase JSON and its signature.
     */
    public interface PurchaseListener {
        void onPurchased(String purchaseData, String signature);
    }

    public static synchronized GooglePaySDK getInstance() {
        if (instance == null) {
            instance = new GooglePaySDK();
        }
        return instance;
    }

    public void initApplication(Application application) {
        this.application = application;
    }

    public void setPurchaseListener(PurchaseListener listener) {
        this.purchaseListener = listener;
    }

    public void queryPurchaseSkuDetail(String productId, ProductListener listener) {
        queryPurchaseSkuDetail(Collections.singletonList(productId), listener);
    }

    /**
     * Answers one product per asked id, priced 0.99 USD; an empty id is no product.
     */
    public void queryPurchaseSkuDetail(List<String> productIds, ProductListener listener) {
        List<ProductBean> products = new ArrayList<>();
        for (String productId : productIds) {
            if (!TextUtils.isEmpty(productId)) {
                products.add(new ProductBean(productId, "0.99", "USD"));
            }
        }
        listener.onSuccess(products);
    }

    /**
     * Buys product for the server order orderId. Unpaid: the listener's onFailed. Paid: the
     * purchase listener gets the purchase, whose developerPayload is orderId.
     */
    public void pay(ProductBean product, String orderId, String cpParam, PayListener listener) {
        if (!paid) {
            listener.onFailed("The purchase was not completed");
            return;
        }
        long now = System.currentTimeMillis();
        JsonObject purchase = new JsonObject();
        purchase.addProperty("orderId", "GPA." + now + String.format("%04d", purchaseCount.incrementAndGet() % 10000));
        purchase.addProperty("packageName", application.getPackageName());
        purchase.addProperty("productId", product.getProductId());
        purchase.addProperty("purchaseTime", now);
        purchase.addProperty("purchaseToken", UUID.randomUUID().toString());
        purchase.addProperty("developerPayload", orderId);
        String purchaseData = purchase.toString();
        Log.i(TAG, "pay cpParam=" + cpParam + " purchase=" + purchaseData);
        purchaseListener.onPurchased(purchaseData, sign(purchaseData));
    }

    /**
     * Base64 of the SHA-256 of the purchase data.
     */
    private static String sign(String purchaseData) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(purchaseData.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
