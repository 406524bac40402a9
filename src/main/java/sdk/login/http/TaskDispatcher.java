package sdk.login.http;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrenia.minigame.data.bean.ProductBean;
import com.lanrenia.welfaresdk.api.bean.GameRoleInfo;
import com.lanrenia.welfaresdk.data.bean.AdjustNetworkConf;
import com.lanrenia.welfaresdk.data.bean.MyLoginBean;
import com.lanrenia.welfaresdk.data.bean.OrderBean;
import com.lanrenia.welfaresdk.data.bean.PayNoticeBean;
import com.lanrenia.welfaresdk.data.bean.RegisterBean;
import com.lanrenia.welfaresdk.data.bean.SdkConfigBean;
import com.lanrenia.welfaresdk.data.bean.UserLevelBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import sdk.welfare.core.manager.DataManager;

/**
 * One method per API call: each puts the call's parameters in a map and posts it through
 * ApiClient. Callbacks run on the main thread. The signed-in user travels as client_env's
 * auth_token, so calls about "the current user" carry no user field.
 */
public class TaskDispatcher {

    private static TaskDispatcher instance;

    public static synchronized TaskDispatcher getInstance() {
        if (instance == null) {
            instance = new TaskDispatcher();
        }
        return instance;
    }

    /**
     * The server config. On success the SDK part is stored in DataManager first, then the
     * callback gets the config's JSON text.
     */
    public void init(final ApiClient.ResultCallback callback) {
        post(ApiConstants.API_INIT, params(), new ApiClient.ResultCallback<String>() {
            @Override
            public void onSuccess(int code, String json) {
                DataManager.getInstance().config = new Gson().fromJson(json, SdkConfigBean.class);
                callback.onSuccess(code, json);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        }, String.class);
    }

    public void reportInstall(ApiClient.ResultCallback callback) {
        post(ApiConstants.API_INSTALL_REPORT, params(), callback, MyLoginBean.class);
    }

    /**
     * Signs in again with the saved token.
     */
    public void login(ApiClient.ResultCallback callback) {
        post(ApiConstants.API_TOKEN_LOGIN, params(), callback, MyLoginBean.class);
    }

    /**
     * Signs in as this device's guest.
     */
    public void analyticsLogin(ApiClient.ResultCallback callback) {
        post(ApiConstants.API_GUEST_LOGIN, params(), callback, MyLoginBean.class);
    }

    /**
     * Binds a Google or Facebook identity (type "google" or "facebook") to the signed-in user.
     */
    public void login(String type, String token, String userId, String name, String imageUrl,
                      ApiClient.ResultCallback callback) {
        HashMap<String, Object> params = params();
        params.put("type", type);
        params.put("token", token);
        params.put("user_id", userId);
        params.put("name", name);
        params.put("image_url", imageUrl);
        post(ApiConstants.API_SOCIAL_BIND, params, callback, MyLoginBean.class);
    }

    public void googleLogin(String idToken, String socialAppId, String userId, String nickname,
                            ApiClient.ResultCallback callback) {
        HashMap<String, Object> params = params();
        params.put("id_token", idToken);
        params.put("social_app_id", socialAppId);
        params.put("user_id", userId);
        params.put("nickname", nickname);
        post(ApiConstants.API_GOOGLE_LOGIN, params, callback, MyLoginBean.class);
    }

    public void facebookLogin(String accessToken, String socialAppId, String nickname, String userId,
                              ApiClient.ResultCallback callback) {
        HashMap<String, Object> params = params();
        params.put("access_token", accessToken);
        params.put("social_app_id", socialAppId);
        params.put("nickname", nickname);
        params.put("user_id", userId);
        post(ApiConstants.API_FACEBOOK_LOGIN, params, callback, MyLoginBean.class);
    }

    public void accountLogin(String account, String password, ApiClient.ResultCallback callback) {
        HashMap<String, Object> params = params();
        params.put("account", account);
        params.put("password", password);
        post(ApiConstants.API_ACCOUNT_LOGIN, params, callback, MyLoginBean.class);
    }

    public void register(String account, String password, String rePassword,
                         ApiClient.ResultCallback callback) {
        HashMap<String, Object> params = params();
        params.put("account", account);
        params.put("password", password);
        params.put("re_password", rePassword);
        post(ApiConstants.API_REGISTER, params, callback, MyLoginBean.class);
    }

    /**
     * Gives the signed-in guest an account name and password.
     */
    public void upgradeAccount(String account, String password, String rePassword,
                               ApiClient.ResultCallback callback) {
        HashMap<String, Object> params = params();
        params.put("account", account);
        params.put("password", password);
        params.put("re_password", rePassword);
        post(ApiConstants.API_UPGRADE, params, callback, MyLoginBean.class);
    }

    /**
     * Sends a code to the address the signed-in user wants to bind.
     */
    public void sendEmailCode(String email, String authToken, ApiClient.ResultCallback callback) {
        HashMap<String, Object> params = params();
        params.put("email", email);
        params.put("auth_token", authToken);
        post(ApiConstants.API_SEND_EMAIL_CODE, params, callback, MyLoginBean.class);
    }

    public void bindEmail(String email, String code, ApiClient.ResultCallback callback) {
        HashMap<String, Object> params = params();
        params.put("email", email);
        params.put("code", code);
        post(ApiConstants.API_BIND_EMAIL, params, callback, List.class);
    }

    /**
     * Sends a code to the signed-in user's current address (email).
     */
    public void sendChangeEmailCode(String email, ApiClient.ResultCallback callback) {
        HashMap<String, Object> params = params();
        params.put("email", email);
        post(ApiConstants.API_SEND_CHANGE_EMAIL_CODE, params, callback, MyLoginBean.class);
    }

    /**
     * Checks the code sent to the current address (email).
     */
    public void verifyChangeEmailCode(String email, String code, ApiClient.ResultCallback callback) {
        HashMap<String, Object> params = params();
        params.put("email", email);
        params.put("code", code);
        post(ApiConstants.API_VERIFY_CHANGE_EMAIL_CODE, params, callback, RegisterBean.class);
    }

    /**
     * Moves the signed-in user to newEmail; code is the one just verified.
     */
    public void changeEmail(String newEmail, String code, ApiClient.ResultCallback callback) {
        HashMap<String, Object> params = params();
        params.put("email", newEmail);
        params.put("code", code);
        post(ApiConstants.API_CHANGE_EMAIL, params, callback, List.class);
    }

    /**
     * payType is "google_pay" or "mycard_pay".
     */
    public void createOrder(String cpParam, GameRoleInfo gameRoleInfo, ProductBean product,
                            String payType, ApiClient.ResultCallback callback) {
        HashMap<String, Object> params = roleParams(gameRoleInfo);
        params.put("cp_param", cpParam);
        params.put("product_id", product.productId);
        params.put("price", product.price);
        params.put("currency", product.currency);
        params.put("pay_type", payType);
        post(ApiConstants.API_CREATE_ORDER, params, callback, OrderBean.class);
    }

    /**
     * Tells the server a store payment went through: Google's purchase JSON and signature, or
     * MyCard's result JSON.
     */
    public void notifyPay(Context context, String purchaseData, String signature, String payType,
                          ApiClient.ResultCallback callback) {
        HashMap<String, Object> params = params();
        params.put("purchase_data", purchaseData);
        params.put("signature", signature);
        params.put("pay_type", payType);
        post(ApiConstants.API_PAY_NOTICE, params, callback, PayNoticeBean.class);
    }

    /**
     * The level the server last stored for the role.
     */
    public void queryReportLevel(GameRoleInfo gameRoleInfo, ApiClient.ResultCallback callback) {
        post(ApiConstants.API_QUERY_LEVEL, roleParams(gameRoleInfo), callback, UserLevelBean.class);
    }

    /**
     * Stores gameRoleInfo.reportLevel as the role's level.
     */
    public void reportLevel(GameRoleInfo gameRoleInfo, ApiClient.ResultCallback callback) {
        HashMap<String, Object> params = roleParams(gameRoleInfo);
        params.put("level", gameRoleInfo.reportLevel);
        post(ApiConstants.API_REPORT_LEVEL, params, callback, UserLevelBean.class);
    }

    public void fetchAdjustConfig(ApiClient.ResultCallback callback) {
        post(ApiConstants.API_ADJUST_CONFIG, params(), callback, AdjustNetworkConf.class);
    }

    // Every call's parameters start with the language the answer's messages should use.
    private static HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("language", LocaleSettings.language);
        return params;
    }

    private static HashMap<String, Object> roleParams(GameRoleInfo gameRoleInfo) {
        HashMap<String, Object> params = params();
        params.put("server_id", gameRoleInfo.serverId);
        params.put("server_name", gameRoleInfo.serverName);
        params.put("role_id", gameRoleInfo.roleId);
        params.put("role_name", gameRoleInfo.roleName);
        params.put("role_level", gameRoleInfo.roleLevel);
        return params;
    }

    private static void post(String apiName, HashMap<String, Object> params,
                             ApiClient.ResultCallback callback, Type type) {
        new ApiClient<>().postWithParams(false, apiName, params, callback, type);
    }
}
