/*
 * Stands in for the SDK's HTTP API server (the account, config, order and level service the
 * requests of sdk.login.http go to). It keeps everything in memory and sends no mail: email codes
 * are printed to System.out.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrenia.welfaresdk.utils.CryptUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import sdk.login.http.ApiConstants;

/**
 * A working in-memory API server. Every call is a POST of {client_env, api_params} to /api; the
 * answer is {status (1 ok, 0 refused), msg, data}. The signed-in user is the one whose current
 * auth_token client_env carries; each login gives the user a fresh token and ends the old one.
 */
public class ApiServer {

    /**
     * The config init answers, by key. Tests may change it before the SDK's init; the URL entries
     * are filled in by start when absent.
     */
    public final Map<String, String> config = new ConcurrentHashMap<>();

    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> guests = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, String> levels = new HashMap<>();
    private final Set<String> installs = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private int lastUid = 100000;
    private int lastOrder = 0;
    private HttpServer server;

    public ApiServer() {
        for (String key : new String[]{"switch_google_login", "switch_facebook_login",
                "switch_tourist_login", "switch_register_agreement", "switch_google_pay",
                "reviewSwitch", "channel"}) {
            config.put(key, "1");
        }
        for (String key : new String[]{"switch_trial_login", "switch_suspended",
                "switch_virtual_pay_report", "switch_mycard", "switch_good_say_popup",
                "payChoiceSwitch", "myCardSwitch"}) {
            config.put(key, "0");
        }
        config.put("email_customer_service", "support@example.com");
        config.put("text_welfare_level_limit", "");
        config.put("reportLevels", "");
    }

    public synchronized void start(int port) throws IOException {
        String base = "http://127.0.0.1:" + port;
        config.putIfAbsent("forget_url", base + "/forget");
        config.putIfAbsent("url_kefu_contact", base + "/kefu");
        config.putIfAbsent("url_official_contact", base + "/official");
        config.putIfAbsent("privacy_address", base + "/privacy");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api", this::handleApi);
        server.createContext("/", this::handlePage);
        server.start();
        System.out.println("[ApiServer] listening on " + base + "/api");
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The last code sent to this address and not used yet, or null.
     */
    public String lastCode(String email) {
        return codes.get(email);
    }

    /**
     * Starts a server on the port of api_url in src/main/assets/apiConf.json (read from the
     * working directory, the project root under Maven).
     */
    public static ApiServer startConfigured() throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("src/main/assets/apiConf.json")),
                StandardCharsets.UTF_8);
        String url = JsonParser.parseString(json).getAsJsonObject().get("api_url").getAsString();
        ApiServer apiServer = new ApiServer();
        apiServer.start(URI.create(url).getPort());
        return apiServer;
    }

    public static void main(String[] args) throws IOException {
        startConfigured();
    }

    private static class User {
        String uid, username, nickname, isTourist = "0", email = "", password = "", icon = "";
        String googleId, facebookId, token, verifiedCode;
        LocalDate created = LocalDate.now();
        int paidOrders;
    }

    private static class Order {
        String id, uid, price, currency, authCode;
        boolean paid;
    }

    /** A refused call: its message goes back with status 0. */
    private static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    private synchronized void handleApi(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        String api = "?";
        try {
            JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject env = body.getAsJsonObject("client_env");
            JsonObject params = body.getAsJsonObject("api_params");
            api = str(params, "api_key");
            Map<String, Object> signed = new TreeMap<>();
            for (String key : new String[]{"gid", "os", "ts", "device_id_uuid"}) {
                signed.put(key, str(env, key));
            }
            String key = params.has("api_key") ? ApiConstants.DEFAULT_SIGN_KEY : ApiConstants.NO_SIGN_KEY;
            if (!CryptUtil.encrypt(key, signed).equals(str(env, "sign"))) {
                throw new Refusal("sign error");
            }
            JsonElement data = dispatch(api, env, params);
            answer.addProperty("status", 1);
            answer.addProperty("msg", "ok");
            answer.add("data", data);
        } catch (Refusal e) {
            answer.addProperty("status", 0);
            answer.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("status", 0);
            answer.addProperty("msg", "bad request: " + e);
        }
        System.out.println("[ApiServer] " + api + " -> " + answer.get("status") + " " + answer.get("msg").getAsString());
        send(exchange, "application/json; charset=utf-8", answer.toString());
    }

    // The pages the config's URLs point at.
    private void handlePage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        send(exchange, "text/html; charset=utf-8",
                "<html><body><h1>" + path.substring(1) + "</h1><p>A page of the local test server.</p></body></html>");
    }

    private static void send(HttpExchange exchange, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement dispatch(String api, JsonObject env, JsonObject p) {
        switch (api) {
            case ApiConstants.API_INIT: {
                JsonObject data = new JsonObject();
                config.forEach(data::addProperty);
                return data;
            }
            case ApiConstants.API_INSTALL_REPORT: {
                boolean first = installs.add(str(env, "device_id_uuid"));
                System.out.println("[ApiServer] install of " + str(env, "device_id_uuid") + (first ? " recorded" : " already recorded"));
                return new JsonObject();
            }
            case ApiConstants.API_TOKEN_LOGIN:
                return login(current(env));
            case ApiConstants.API_GUEST_LOGIN: {
                User guest = users.get(guests.get(str(env, "device_id_uuid")));
                // A guest that got a name or a social account is no longer this device's guest.
                if (guest == null || !"1".equals(guest.isTourist)) {
                    guest = newUser(null);
                    guest.isTourist = "1";
                    guest.username = "guest" + guest.uid;
                    guest.nickname = guest.username;
                    guests.put(str(env, "device_id_uuid"), guest.uid);
                }
                return login(guest);
            }
            case ApiConstants.API_ACCOUNT_LOGIN: {
                User user = byName(str(p, "account"));
                if (user == null || user.password.isEmpty() || !user.password.equals(str(p, "password"))) {
                    throw new Refusal("wrong account or password");
                }
                return login(user);
            }
            case ApiConstants.API_REGISTER: {
                checkNewAccount(p);
                User user = newUser(str(p, "account"));
                user.password = str(p, "password");
                return login(user);
            }
            case ApiConstants.API_UPGRADE: {
                User user = current(env);
                if (!"1".equals(user.isTourist)) {
                    throw new Refusal("this account already has a name");
                }
                checkNewAccount(p);
                user.username = str(p, "account");
                user.password = str(p, "password");
                user.isTourist = "0";
                return login(user);
            }
            case ApiConstants.API_GOOGLE_LOGIN:
            case ApiConstants.API_FACEBOOK_LOGIN: {
                boolean google = api.equals(ApiConstants.API_GOOGLE_LOGIN);
                String socialId = tokenUser(google, str(p, google ? "id_token" : "access_token"));
                User user = bySocialId(google, socialId);
                if (user == null) {
                    user = newUser(null);
                    user.username = (google ? "google_" : "facebook_") + user.uid;
                    user.nickname = str(p, "nickname");
                    setSocialId(user, google, socialId);
                }
                return login(user);
            }
            case ApiConstants.API_SOCIAL_BIND: {
                User user = current(env);
                String type = str(p, "type");
                if (!type.equals("google") && !type.equals("facebook")) {
                    throw new Refusal("unknown account type " + type);
                }
                // The SDK's bind sends the sign-in token as user_id.
                String socialId = tokenUser(type.equals("google"), str(p, "user_id"));
                User owner = bySocialId(type.equals("google"), socialId);
                if (owner != null && owner != user) {
                    throw new Refusal("this " + type + " account is bound to another user");
                }
                setSocialId(user, type.equals("google"), socialId);
                if (!str(p, "image_url").isEmpty()) {
                    user.icon = str(p, "image_url");
                }
                user.isTourist = "0";
                return login(user);
            }
            case ApiConstants.API_SEND_EMAIL_CODE: {
                User user = current(env);
                sendCode(str(p, "email"));
                return member(user);
            }
            case ApiConstants.API_BIND_EMAIL: {
                User user = current(env);
                useCode(str(p, "email"), str(p, "code"));
                user.email = str(p, "email");
                return new JsonArray();
            }
            case ApiConstants.API_SEND_CHANGE_EMAIL_CODE: {
                User user = current(env);
                if (user.email.isEmpty() || !user.email.equals(str(p, "email"))) {
                    throw new Refusal("this is not the account's email address");
                }
                sendCode(user.email);
                return member(user);
            }
            case ApiConstants.API_VERIFY_CHANGE_EMAIL_CODE: {
                User user = current(env);
                if (!user.email.equals(str(p, "email"))) {
                    throw new Refusal("this is not the account's email address");
                }
                useCode(user.email, str(p, "code"));
                user.verifiedCode = str(p, "code");
                JsonObject data = new JsonObject();
                data.addProperty("email", user.email);
                return data;
            }
            case ApiConstants.API_CHANGE_EMAIL: {
                User user = current(env);
                if (user.verifiedCode == null || !user.verifiedCode.equals(str(p, "code"))) {
                    throw new Refusal("code error");
                }
                user.verifiedCode = null;
                user.email = str(p, "email");
                return new JsonArray();
            }
            case ApiConstants.API_CREATE_ORDER: {
                Order order = new Order();
                order.uid = current(env).uid;
                order.id = System.currentTimeMillis() + String.format("%04d", ++lastOrder);
                order.price = str(p, "price");
                order.currency = str(p, "currency");
                JsonObject data = new JsonObject();
                data.addProperty("order_id", order.id);
                if ("mycard_pay".equals(str(p, "pay_type"))) {
                    order.authCode = randomHex(12);
                    data.addProperty("auth_code", order.authCode);
                }
                orders.put(order.id, order);
                System.out.println("[ApiServer] order " + order.id + ": " + str(p, "product_id") + " "
                        + order.price + " " + order.currency + " for role " + str(p, "role_id")
                        + " on server " + str(p, "server_id"));
                return data;
            }
            case ApiConstants.API_PAY_NOTICE:
                return payNotice(p);
            case ApiConstants.API_QUERY_LEVEL: {
                JsonObject data = new JsonObject();
                data.addProperty("level", levels.getOrDefault(roleKey(p), "0"));
                return data;
            }
            case ApiConstants.API_REPORT_LEVEL: {
                levels.put(roleKey(p), str(p, "level"));
                JsonObject data = new JsonObject();
                data.addProperty("level", str(p, "level"));
                return data;
            }
            case ApiConstants.API_ADJUST_CONFIG:
                return adjustConfig(str(env, "gid"));
            default:
                throw new Refusal("unknown api " + api);
        }
    }

    // Google's purchase JSON names the server order in developerPayload; MyCard's result names it
    // by its auth_code.
    private JsonElement payNotice(JsonObject p) {
        JsonObject purchase = JsonParser.parseString(str(p, "purchase_data")).getAsJsonObject();
        Order order = null;
        String storeOrder;
        if ("mycard_pay".equals(str(p, "pay_type"))) {
            for (Order each : orders.values()) {
                if (each.authCode != null && each.authCode.equals(str(purchase, "auth_code"))) {
                    order = each;
                }
            }
            storeOrder = str(purchase, "trade_no");
        } else {
            order = orders.get(str(purchase, "developerPayload"));
            storeOrder = str(purchase, "orderId");
        }
        if (order == null) {
            throw new Refusal("order not found");
        }
        if (order.paid) {
            throw new Refusal("order already paid");
        }
        order.paid = true;
        User user = users.get(order.uid);
        JsonObject data = new JsonObject();
        data.addProperty("pay_money", order.price);
        data.addProperty("money_type", order.currency);
        data.addProperty("order_id", order.id);
        data.addProperty("order_google", storeOrder);
        data.addProperty("first_pay", user.paidOrders++ == 0 ? "1" : "0");
        return data;
    }

    // The game's Adjust tokens are derived from its id; one level event per configured level.
    private JsonElement adjustConfig(String gid) {
        JsonObject data = new JsonObject();
        for (String name : new String[]{"app_token", "first_revenue_event_token", "register_event_token",
                "revenue_event_token", "share_event_token"}) {
            data.addProperty(name, adjustToken(gid, name));
        }
        JsonArray events = new JsonArray();
        for (String level : config.getOrDefault("reportLevels", "").split(",")) {
            if (!level.trim().isEmpty()) {
                JsonObject event = new JsonObject();
                event.addProperty("level", level.trim());
                event.addProperty("event_token", adjustToken(gid, "level_" + level.trim()));
                events.add(event);
            }
        }
        data.addProperty("level_arrive_event", events.toString());
        return data;
    }

    private static String adjustToken(String gid, String name) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("gid", gid);
        return CryptUtil.encrypt(name, fields).substring(0, 6);
    }

    private User current(JsonObject env) {
        User user = users.get(tokens.get(str(env, "auth_token")));
        if (user == null) {
            throw new Refusal("login expired, please sign in again");
        }
        return user;
    }

    private User newUser(String account) {
        User user = new User();
        user.uid = String.valueOf(++lastUid);
        user.username = account;
        user.nickname = account;
        users.put(user.uid, user);
        return user;
    }

    private void checkNewAccount(JsonObject p) {
        if (str(p, "account").isEmpty() || str(p, "password").isEmpty()) {
            throw new Refusal("account and password are required");
        }
        if (!str(p, "password").equals(str(p, "re_password"))) {
            throw new Refusal("the passwords do not match");
        }
        if (byName(str(p, "account")) != null) {
            throw new Refusal("this account name is taken");
        }
    }

    private User byName(String account) {
        for (User user : users.values()) {
            if (account.equals(user.username)) {
                return user;
            }
        }
        return null;
    }

    private User bySocialId(boolean google, String socialId) {
        for (User user : users.values()) {
            if (socialId.equals(google ? user.googleId : user.facebookId)) {
                return user;
            }
        }
        return null;
    }

    /**
     * The Google or Facebook user a sign-in token was issued for; the sign-in stand-ins' tokens read
     * {google-id-token|facebook-access-token}.{user id}.{nonce}.
     */
    private static String tokenUser(boolean google, String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3 || !parts[0].equals(google ? "google-id-token" : "facebook-access-token")) {
            throw new Refusal("invalid " + (google ? "google" : "facebook") + " token");
        }
        return parts[1];
    }

    private static void setSocialId(User user, boolean google, String socialId) {
        if (google) {
            user.googleId = socialId;
        } else {
            user.facebookId = socialId;
        }
    }

    private void sendCode(String email) {
        if (email.isEmpty()) {
            throw new Refusal("email is required");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(email, code);
        System.out.println("[ApiServer] email code for " + email + ": " + code);
    }

    private void useCode(String email, String code) {
        if (!code.equals(codes.get(email))) {
            throw new Refusal("code error");
        }
        codes.remove(email);
    }

    // A login answer: the user with a fresh token, which ends the previous one.
    private JsonElement login(User user) {
        tokens.remove(user.token);
        user.token = randomHex(16);
        tokens.put(user.token, user.uid);
        return member(user);
    }

    // {auth_token, retain_day, member{..}}: retain_day counts days since the account was made.
    private JsonObject member(User user) {
        JsonObject member = new JsonObject();
        member.addProperty("uid", user.uid);
        member.addProperty("username", user.username);
        member.addProperty("nickname", user.nickname);
        member.addProperty("is_tourist", user.isTourist);
        member.addProperty("email", user.email);
        member.addProperty("pwd_status", user.password.isEmpty() ? "0" : "1");
        member.addProperty("icon", user.icon);
        member.addProperty("google_bind", user.googleId == null ? "0" : "1");
        member.addProperty("facebook_bind", user.facebookId == null ? "0" : "1");
        JsonObject data = new JsonObject();
        data.addProperty("auth_token", user.token);
        data.addProperty("retain_day", ChronoUnit.DAYS.between(user.created, LocalDate.now()));
        data.add("member", member);
        return data;
    }

    private static String roleKey(JsonObject p) {
        return str(p, "server_id") + "/" + str(p, "role_id");
    }

    private String randomHex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        StringBuilder hex = new StringBuilder();
        for (byte b : value) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    // A field as text; "" when it is absent or null.
    private static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
