// Stand-in for the MyCard payment module: a payment answers unpaid. Only test code may switch it
// to paid; then it answers with the auth code and a MyCard trade number.
package com.lanrenia.mycard;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * MyCard payments of server orders, each known by the auth code the server gave the order.
 */
public class MyCardPaySDK {
    private static final String TAG = "MyCardPaySDK";
    private static MyCardPaySDK instance;

    /**
     * Only test code sets this: when true a payment completes as paid. Nothing in the SDK or the
     * example game sets it.
     */
    public static boolean paid = false;

    private static final AtomicInteger tradeCount = new AtomicInteger();

    private Activity activity;

    /**
     * Told how a payment ended: paid with MyCard's result JSON, or not with the reason.
     */
    public interface PayResultListener {
        void onPayResult(boolean paid, String resultData, String msg);
    }

    public static synchronized MyCardPaySDK getInstance() {
        if (instance == null) {
            instance = new MyCardPaySDK();
        }
        return instance;
    }

    /**
     * Keeps the activity the payment pages open over.
     */
    public void init(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the order of authCode. Paid: resultData is {"auth_code":..,"trade_no":"MC.."}.
     */
    public void pay(String authCode, PayResultListener listener) {
        Log.i(TAG, "pay authCode=" + authCode + " activity=" + activity);
        if (!paid) {
            listener.onPayResult(false, null, "The MyCard payment was not completed");
            return;
        }
        JsonObject result = new JsonObject();
        result.addProperty("auth_code", authCode);
        result.addProperty("trade_no", "MC" + System.currentTimeMillis()
                + String.format("%04d", tradeCount.incrementAndGet() % 10000));
        listener.onPayResult(true, result.toString(), "success");
    }

    /**
     * A real payment finishes in MyCard's activity result; this stand-in answers pay at once, so
     * no payment is ever waiting for a result here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }
}
