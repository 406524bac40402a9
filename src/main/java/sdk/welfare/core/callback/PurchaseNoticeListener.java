package sdk.welfare.core.callback;

import android.app.Application;

import com.lantero.pay.GooglePaySDK;
import com.lanrenia.welfaresdk.api.YXSDK;

/**
 * Passes each completed Google Play purchase to the server's pay notice as a "google_pay" payment.
 */
public class PurchaseNoticeListener implements GooglePaySDK.PurchaseListener {
    public final YXSDK yxsdk;
    public final Application application;

    public PurchaseNoticeListener(YXSDK yxsdk, Application application) {
        this.yxsdk = yxsdk;
        this.application = application;
    }

    @Override
    public void onPurchased(String purchaseData, String signature) {
        YXSDK.dispatchPayNotice(yxsdk, application, purchaseData, signature, "google_pay");
    }
}
