package sdk.welfare.core.callback;

import android.util.Log;

import com.lanrenia.mycard.MyCardPaySDK;
import com.lanrenia.welfaresdk.api.MyCardPayCallback;
import com.lanrenia.welfaresdk.api.YXSDK;
import com.lanrenia.welfaresdk.data.bean.OrderBean;

import sdk.login.session.AccountSession;
import sdk.welfare.core.manager.DataManager;

/**
 * MyCard's answer for one "mycard_pay" order: a paid result goes to the server's pay notice, any
 * other answer fails the game's pay listener.
 */
public class MyCardPayListener implements MyCardPaySDK.PayResultListener {
    public final MyCardPayCallback callback;
    public final OrderBean order;

    public MyCardPayListener(MyCardPayCallback callback, OrderBean order) {
        this.callback = callback;
        this.order = order;
    }

    @Override
    public void onPayResult(boolean paid, String resultData, String msg) {
        Log.d(YXSDK.TAG, "onPayResult() called with: order = [" + order + "], paid = [" + paid + "], msg = [" + msg + "]");
        if (paid) {
            // MyCard signs nothing for the app, so the notice goes without a signature.
            YXSDK.dispatchPayNotice(callback.yxsdk, AccountSession.getInstance().context, resultData, "", "mycard_pay");
        } else {
            DataManager.getInstance().payListener.onFailed(msg);
        }
    }
}
