package sdk.login.http;

import com.lanrenia.minigame.utils.AssetsUtil;
import com.lanrenia.welfaresdk.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.login.session.AccountSession;

/**
 * The API server's address, the signing keys and the name of every API call.
 */
public class ApiConstants {

    /**
     * Passed as the api key for a call that carries no "api_key"; the request is then signed with
     * this key itself.
     */
    public static final String NO_SIGN_KEY = "open-call-3f9a1c";

    /**
     * Signs every call that names its api in "api_key".
     */
    public static final String DEFAULT_SIGN_KEY = "game-sdk-sign-8e27d4b0";

    public static final String API_INIT = "init";
    public static final String API_INSTALL_REPORT = "install_report";
    public static final String API_TOKEN_LOGIN = "token_login";
    public static final String API_GUEST_LOGIN = "guest_login";
    public static final String API_ACCOUNT_LOGIN = "account_login";
    public static final String API_REGISTER = "register";
    public static final String API_UPGRADE = "upgrade_account";
    public static final String API_GOOGLE_LOGIN = "google_login";
    public static final String API_FACEBOOK_LOGIN = "facebook_login";
    public static final String API_SOCIAL_BIND = "social_bind";
    public static final String API_SEND_EMAIL_CODE = "send_email_code";
    public static final String API_BIND_EMAIL = "bind_email";
    public static final String API_SEND_CHANGE_EMAIL_CODE = "send_change_email_code";
    public static final String API_VERIFY_CHANGE_EMAIL_CODE = "verify_change_email_code";
    public static final String API_CHANGE_EMAIL = "change_email";
    public static final String API_CREATE_ORDER = "create_order";
    public static final String API_PAY_NOTICE = "pay_notice";
    public static final String API_QUERY_LEVEL = "query_level";
    public static final String API_REPORT_LEVEL = "report_level";
    public static final String API_ADJUST_CONFIG = "adjust_config";

    /**
     * The address every call is posted to, set by {@link #init()}.
     */
    public static String apiUrl;

    /**
     * Reads "api_url" from the asset apiConf.json. AccountSession's context must be set.
     */
    public static void init() {
        String json = AssetsUtil.getAssetsJson("apiConf.json", AccountSession.getInstance().context);
        try {
            apiUrl = new JSONObject(json).getString("api_url");
        } catch (JSONException e) {
            Logger.e("HTTP", "apiConf.json: " + e.getMessage());
        }
    }
}
