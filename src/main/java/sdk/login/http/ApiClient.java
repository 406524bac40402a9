/*
 * Sends API calls. post and postWithParams prepare the parameters, pick the signing key and hand a
 * RequestWorker, wrapped in a RequestTask and a RequestHandle, to the executor from RequestQueue.
 * The body builders combine the caller's api_params with a client_env of timestamp, app id, token,
 * device and network details, plus a sign computed by CryptUtil from gid, os, ts and
 * device_id_uuid. They read state set elsewhere: AccountSession's context and resolution,
 * SdkContext's appId and the token in LoginPrefs.
 */
package sdk.login.http;

import android.content.Context;
import android.os.Build;

import com.lanrenia.welfaresdk.utils.ChannelUtil;
import com.lanrenia.welfaresdk.utils.CryptUtil;
import com.lanrenia.welfaresdk.utils.DeviceUtil;
import com.lanrenia.welfaresdk.utils.Logger;
import com.lanrenia.welfaresdk.utils.Util;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.bootstrap.SdkBootstrap;
import sdk.logging.LogMessage;
import sdk.login.LoginPrefs;
import sdk.login.SdkContext;
import sdk.login.http.request.RequestExecutor;
import sdk.login.http.request.RequestHandle;
import sdk.login.http.request.RequestQueue;
import sdk.login.http.request.RequestTask;
import sdk.login.session.AccountSession;

/**
 * Builds the signed JSON bodies of API calls and runs the calls on the request executor.
 */
public class ApiClient<P> {

    static {
        // Runs once when the class is initialized, before any client method or static wrapper
        // executes.
        SdkBootstrap.initialize();
    }

    /**
     * code is passed to both outcomes; for the local parameter error in postWithParams it is -1.
     */
    public interface ResultCallback<T> {
        void onSuccess(int code, T t);

        void onFailure(int code, String message);
    }

    /**
     * apiKey must be non-null, and apiParams must be non-null unless apiKey is NO_SIGN_KEY,
     * because both are dereferenced directly.
     */
    public void post(String apiKey, JSONObject apiParams, ResultCallback callback, Type type) {
        // For any other key, the caller's key travels inside api_params as "api_key" and
        // DEFAULT_SIGN_KEY becomes the key the worker gets; NO_SIGN_KEY passes through unchanged.
        // If the put throws, apiKey keeps its original value.
        if (!apiKey.equals(ApiConstants.NO_SIGN_KEY)) {
            try {
                apiParams.put("api_key", apiKey);
                apiKey = ApiConstants.DEFAULT_SIGN_KEY;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The worker keeps this client plus the possibly swapped key, the params, the callback and
        // the result type.
        RequestTask task = new RequestTask<>();
        task.worker = new RequestWorker(this, apiKey, apiParams, callback, type);
        RequestExecutor requestExecutor = RequestQueue.getExecutor();
        RequestHandle handle = new RequestHandle(task);
        requestExecutor.prepare();
        requestExecutor.executor.execute(handle);
    }

    /**
     * A null map posts an empty JSONObject. Otherwise each entry is copied into a new JSONObject
     * before posting; a JSONException during the copy reports code -1 to the callback, if there is
     * one, and posts nothing.
     */
    public void postWithParams(boolean includeChannel, String apiKey, HashMap<String, Object> params,
                               ResultCallback callback, Type type) {
        if (params == null) {
            post(apiKey, new JSONObject(), callback, type);
            return;
        }
        JSONObject apiParams = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                apiParams.put(entry.getKey(), entry.getValue());
            }
            post(apiKey, apiParams, callback, type);
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(-1, "参数错误");
            }
        }
    }

    /**
     * These wrappers forward to the matching instance builder of the given client, which must be
     * non-null.
     */
    public static String requestJsonOf(ApiClient client, JSONObject apiParams, String apiKey) {
        return client.buildRequestJson(apiParams, apiKey);
    }

    public static String errorJsonOf(ApiClient client, int status, String msg) {
        return client.buildErrorJson(status, msg);
    }

    public static String requestBodyOf(ApiClient client, JSONObject apiParams, String apiKey) {
        return client.buildRequestBody(apiParams, apiKey);
    }

    /**
     * Produces an object with status and msg fields, e.g. status 500 and msg "timeout"; on a
     * JSONException it logs and returns a hand-written string with status 0 and code 0.
     */
    public final String buildErrorJson(int status, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
            String message = "设置错误返回数据失败：" + e.getMessage();
            Logger.e("HTTP", message);
            return "{\"status\":0,\"code\":0,\"msg\":\"" + message + "\"";
        }
        return json.toString();
    }

    public final String buildRequestBody(JSONObject apiParams, String apiKey) {
        JSONObject result = new JSONObject();
        JSONObject apiParamsJson;
        // A null apiParams becomes an empty object, so the body still carries "api_params":{}.
        if (apiParams == null) {
            apiParamsJson = new JSONObject();
        } else {
            apiParamsJson = apiParams;
        }

        JSONObject clientEnv = new JSONObject();
        Map<String, Object> signFields = new HashMap<>();
        Context context = AccountSession.getInstance().context;

        try {
            // ts is in whole seconds, e.g. 12345678 ms gives "12345"; the same string is later
            // copied into the sign fields.
            clientEnv.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
            clientEnv.put("gid", SdkContext.getInstance().appId);
            // This value, read from "TOKEN", is replaced when auth_token is put again from "token"
            // below, so the latter is what gets sent.
            clientEnv.put("auth_token", LoginPrefs.getString("TOKEN"));
            clientEnv.put("mac", DeviceUtil.getMacAddress(context));
            clientEnv.put("imei", DeviceUtil.getMachineImei1(context));
            clientEnv.put("imei1", DeviceUtil.getMachineImei2(context));
            clientEnv.put("os", "android");
            clientEnv.put("os_version", Build.VERSION.RELEASE);
            clientEnv.put("oaid", LoginPrefs.getString("SM_OAID"));
            clientEnv.put("model", Build.MODEL);
            clientEnv.put("resolution", AccountSession.getInstance().resolution);
            clientEnv.put("version", "1.4.1");
            clientEnv.put("version_code", 1401);
            clientEnv.put("channel", ChannelUtil.getChannel(context));
            clientEnv.put("device_id_uuid", DeviceUtil.getAndroidUniqueID(context));
            clientEnv.put("android_id", DeviceUtil.getAndroidId(context));
            clientEnv.put("old_device_id", DeviceUtil.getOldAndroidUniqueID(context));
            clientEnv.put("network", Util.getNetworkTypeNoProvider(context));
            clientEnv.put("operator", AccountSession.getInstance().getOperator());
            clientEnv.put("gaid", DeviceUtil.getGaid(context));
            clientEnv.put("auth_token", LoginPrefs.getString("token"));
            clientEnv.put("brand", Build.BRAND);
            // idfa and client_ip are sent as empty strings.
            clientEnv.put("idfa", "");
            clientEnv.put("client_ip", "");
            // The sign fields are read back from clientEnv, so the signature covers the values
            // sent. If appId is null, put drops gid and get throws, which ends the try.
            signFields.put("gid", clientEnv.get("gid"));
            signFields.put("os", clientEnv.get("os"));
            signFields.put("ts", clientEnv.get("ts"));
            signFields.put("device_id_uuid", clientEnv.get("device_id_uuid"));
            clientEnv.put("sign", CryptUtil.encrypt(apiKey, signFields));
            result.put("api_params", apiParamsJson);
            result.put("client_env", clientEnv);
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }

        // Only the logged client_env has its token masked; api_params is logged as is.
        Logger.d("HTTP", LogMessage.start("client_env - >")
                .append(maskToken(result.optString("client_env"))).toString());
        Logger.d("HTTP", "api_params - >" + result.optString("api_params"));

        // Built by hand so that client_env precedes api_params in the body, whatever the
        // JSONObject's key order.
        return "{\"client_env\":" + result.optString("client_env") + ",\"api_params\":"
                + result.optString("api_params") + "}";
    }

    /**
     * Same body as {@link #buildRequestBody}, with "gaid" placed right after "channel".
     */
    public final String buildRequestJson(JSONObject apiParams, String apiKey) {
        JSONObject clientEnv = new JSONObject();
        JSONObject result = new JSONObject();
        Map<String, Object> signFields = new HashMap<>();
        Context context = AccountSession.getInstance().context;

        try {
            clientEnv.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
            clientEnv.put("gid", SdkContext.getInstance().appId);
            clientEnv.put("auth_token", LoginPrefs.getString("TOKEN"));
            clientEnv.put("mac", DeviceUtil.getMacAddress(context));
            clientEnv.put("imei", DeviceUtil.getMachineImei1(context));
            clientEnv.put("imei1", DeviceUtil.getMachineImei2(context));
            clientEnv.put("os", "android");
            clientEnv.put("os_version", Build.VERSION.RELEASE);
            clientEnv.put("oaid", LoginPrefs.getString("SM_OAID"));
            clientEnv.put("model", Build.MODEL);
            clientEnv.put("resolution", AccountSession.getInstance().resolution);
            clientEnv.put("version", "1.4.1");
            clientEnv.put("version_code", 1401);
            clientEnv.put("channel", ChannelUtil.getChannel(context));
            clientEnv.put("gaid", DeviceUtil.getGaid(context));
            clientEnv.put("device_id_uuid", DeviceUtil.getAndroidUniqueID(context));
            clientEnv.put("android_id", DeviceUtil.getAndroidId(context));
            clientEnv.put("old_device_id", DeviceUtil.getOldAndroidUniqueID(context));
            clientEnv.put("network", Util.getNetworkTypeNoProvider(context));
            clientEnv.put("operator", AccountSession.getInstance().getOperator());
            // As in buildRequestBody, this later put replaces the value read from "TOKEN".
            clientEnv.put("auth_token", LoginPrefs.getString("token"));
            clientEnv.put("brand", Build.BRAND);
            clientEnv.put("idfa", "");
            clientEnv.put("client_ip", "");
            signFields.put("gid", clientEnv.get("gid"));
            signFields.put("os", clientEnv.get("os"));
            signFields.put("ts", clientEnv.get("ts"));
            signFields.put("device_id_uuid", clientEnv.get("device_id_uuid"));
            clientEnv.put("sign", CryptUtil.encrypt(apiKey, signFields));
            // A null apiParams is stored as the string "{}", which optString returns unquoted,
            // giving the same "api_params":{} as buildRequestBody.
            result.put("api_params", apiParams == null ? "{}" : apiParams);
            result.put("client_env", clientEnv);
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }

        Logger.d("HTTP", LogMessage.start("client_env - >")
                .append(maskToken(result.optString("client_env"))).toString());
        Logger.d("HTTP", "api_params - >" + result.optString("api_params"));
        return "{\"client_env\":" + result.optString("client_env") + ",\"api_params\":"
                + result.optString("api_params") + "}";
    }

    // Hides the session token before the client environment is logged.
    private static String maskToken(String clientEnv) {
        try {
            // Works on a parsed copy, so the request body is untouched; unparseable input, such as
            // the empty string when client_env is missing, is returned unmasked.
            JSONObject copy = new JSONObject(clientEnv);
            if (copy.has("auth_token")) {
                copy.put("auth_token", "***");
            }
            return copy.toString();
        } catch (JSONException e) {
            return clientEnv;
        }
    }
}
