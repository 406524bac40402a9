/*
 * Answers the install report request by writing a log line under the "7477SDK" tag; the WelfareSdk
 * passed to the constructor is not kept.
 */
package sdk.login2;

import android.util.Log;

import com.lanrenia.welfaresdk.data.bean.MyLoginBean;

import sdk.login.http.ApiClient;

public class InstallReportCallback implements ApiClient.ResultCallback<MyLoginBean> {
    @Override
    public void onSuccess(int code, MyLoginBean myLoginBean) {
        Log.i("7477SDK", "report App Installed Success!");
    }

    public InstallReportCallback(WelfareSdk welfareSdk) {
    }

    @Override
    public void onFailure(int code, String errMsg) {
        Log.i("7477SDK", errMsg);
    }
}
