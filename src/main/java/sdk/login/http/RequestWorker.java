package sdk.login.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrenia.welfaresdk.utils.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one API call and tells its callback the answer on the main thread. The server answers
 * {status, msg, data}; status 1 is success.
 */
public class RequestWorker implements Runnable {

    /**
     * The code a callback gets when no answer came (no server, a broken connection, an answer that
     * is not the expected JSON).
     */
    public static final int NO_ANSWER = -101;

    private static final int TIMEOUT_MS = 15000;

    private final ApiClient client;
    private final String apiKey;
    private final JSONObject apiParams;
    private final ApiClient.ResultCallback callback;
    private final Type type;

    public RequestWorker(ApiClient client, String apiKey, JSONObject apiParams,
                         ApiClient.ResultCallback callback, Type type) {
        this.client = client;
        this.apiKey = apiKey;
        this.apiParams = apiParams;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            String body = ApiClient.requestBodyOf(client, apiParams, apiKey);
            JsonObject answer = JsonParser.parseString(post(body)).getAsJsonObject();
            final int status = answer.get("status").getAsInt();
            if (status == 1) {
                JsonElement data = answer.get("data");
                final Object result;
                if (type == String.class) {
                    result = data == null || data.isJsonNull() ? null : data.toString();
                } else {
                    result = new Gson().fromJson(data, type);
                }
                tell(() -> callback.onSuccess(status, result));
            } else {
                JsonElement msg = answer.get("msg");
                final String message = msg == null || msg.isJsonNull() ? "" : msg.getAsString();
                tell(() -> callback.onFailure(status, message));
            }
        } catch (Exception e) {
            // No server, a dropped connection, an answer that is not {status, msg, data}, or a body
            // that could not be built.
            Logger.e("HTTP", "request failed: " + e);
            final String message = e.getMessage() == null ? e.toString() : e.getMessage();
            tell(() -> callback.onFailure(NO_ANSWER, message));
        }
    }

    // POSTs the body as JSON to the API address and returns the answer's text.
    private String post(String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConstants.apiUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    // Runs the callback's method on the main thread; a null callback is told nothing.
    private void tell(Runnable call) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(call);
        }
    }
}
