package sdk.login.session;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lanrenia.welfaresdk.data.bean.MyLoginBean;

/**
 * The one holder of the signed-in user, with the application context and the screen size the
 * requests send.
 */
public class AccountSession {
    private static AccountSession instance;

    public Context context;
    public MyLoginBean loginBean;
    public String resolution;

    public static synchronized AccountSession getInstance() {
        if (instance == null) {
            instance = new AccountSession();
        }
        return instance;
    }

    /**
     * The mobile network operator's name, "" without one.
     */
    public String getOperator() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getNetworkOperatorName();
        return operator == null ? "" : operator;
    }
}
