package com.lanrenia.welfaresdk;

import com.bz.updatedomestic.pluginloader.ExtraParams;
import com.lanrenia.welfaresdk.api.YXSDK;
import com.lanrenia.welfaresdk.data.bean.SdkConfigBean;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import example.GameActivity;
import sdk.login.LoginPrefs;
import sdk.login.SdkContext;
import sdk.login.http.ApiClient;
import sdk.login.http.ApiConstants;
import sdk.welfare.core.manager.DataManager;
import sdk.welfare.login.manager.LoginManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class InitLoginTest extends SdkTestCase {

    /**
     * The same list as GameActivity.LOG, which SdkTestCase.openGame clears before each test, so it
     * starts with only the Application's and activity's answers.
     */
    private static List<String> log = GameActivity.LOG;

    /**
     * Runs init a second time with the game's id but a fixed client id and cps key; settle() makes
     * the server's init answer reach the SDK before the caller asserts.
     */
    private void initAgain() throws Exception {
        YXSDK.getInstance().initApplication(game.getApplication(), ExtraParams.gameId, "example-client-id", "example-cps-key");
        settle();
    }

    // The game's Application init (shipped manifest and assets), then init with another config, then with no server.
    @Test
    public void initStoresConfigAndTellsGame() throws Exception {
        // These lines come from the Application's own init during openGame, before the test body
        // runs.
        assertTrue(log.toString(), log.contains("init success"));
        assertTrue(logs("AdjustSDK"), logs("AdjustSDK").contains("initApplication package=" + game.getPackageName() + " debug=false"));
        assertTrue(logs("7477SDK"), logs("7477SDK").contains("report App Installed Success!"));
        // A copy taken so the finally block can undo the switches below; server is static, so they
        // would otherwise reach later tests.
        Map<String, String> old = new HashMap<>(server.config);
        // The port the SDK sends to, so the restart in finally listens where requests go.
        int port = URI.create(ApiConstants.apiUrl).getPort();
        try {
            server.config.put("channel", "2");
            server.config.put("reviewSwitch", "0");
            server.config.put("payChoiceSwitch", "1");
            server.config.put("myCardSwitch", "1");
            server.config.put("reportLevels", "5,10");
            server.config.put("email_customer_service", "help@test");
            // Cleared so last() and logs() below see only the next init's output.
            log.clear();
            ShadowLog.reset();
            // Reset so the isInitialized check below proves this init set it again.
            YXSDK.accountManager.initialized = false;
            initAgain();
            assertEquals("init success", last());
            assertTrue(YXSDK.accountManager.isInitialized());
            assertEquals("help@test", LoginManager.getInstance().getConfig().customerServiceEmail);
            SdkConfigBean c = DataManager.getInstance().getConfig();
            // Each value traced from the puts above: channel 2, reviewSwitch 0, payChoiceSwitch 1,
            // myCardSwitch 1, reportLevels 5,10.
            assertEquals("2 0 1 1 5,10", c.channel + " " + c.reviewSwitch + " " + c.payChoiceSwitch + " " + c.myCardSwitch + " " + c.reportLevels);
            assertTrue(logs("AdjustSDK"), logs("AdjustSDK").contains("config=none"));
            // With no server the next init cannot connect, and the game is expected to hear code
            // -101.
            server.stop();
            log.clear();
            ShadowLog.reset();
            initAgain();
            assertTrue(last(), last().startsWith("init failed: -101"));
            assertFalse(logs("AdjustSDK").contains("initFailedEvent"));
        } finally {
            // Runs even when an assertion fails, so later tests get the old config and a listening
            // server.
            server.config.putAll(old);
            server.start(port);
        }
    }

    // Guest login, the same bean again, a restarted game's token login, then the 2 s rule.
    @Test
    public void guestThenSavedLogin() throws Exception {
        login();
        String guest = last(), uid = LoginPrefs.getString("uid");
        assertEquals("login success: uid=" + uid + " username=guest" + uid + " tourist=1", guest);
        String token = LoginPrefs.getString("token");
        assertFalse(token.isEmpty());
        // Idles the main looper for 3 s so the next login is not dropped by the 2 s rule.
        pause();
        login();
        // indexOf finds the first guest line, so 2 means the repeated login added exactly one
        // identical line.
        assertEquals(2, log.size() - log.indexOf(guest));
        assertEquals(guest, last());
        // An unchanged token shows the repeat reused the saved bean without a new server login.
        assertEquals(token, LoginPrefs.getString("token"));
        // As after a restart: the next login goes to the server with the saved token, which issues
        // a new one.
        SdkContext.getInstance().loggedIn = false;
        login();
        assertEquals(guest, last());
        assertEquals(3, log.size() - log.indexOf(guest));
        String again = LoginPrefs.getString("token");
        assertFalse(again.isEmpty() || again.equals(token));
        assertTrue(SdkContext.getInstance().loggedIn);
        // No pause since the last login, so this one falls inside 2 s and must add no line.
        SdkContext.getInstance().loggedIn = false;
        login();
        assertEquals("dropped", 3, log.size() - log.indexOf(guest));
        assertEquals(again, LoginPrefs.getString("token"));
    }

    // An unknown saved token: the game hears the failure and the saved login is cleared.
    @Test
    public void expiredTokenClearsSavedLogin() throws Exception {
        // A token the server never issued, so the token login is refused with status 0.
        LoginPrefs.saveString("token", "expired");
        LoginPrefs.saveBoolean("AUTO_LOGIN", true);
        login();
        assertTrue(last(), last().startsWith("login failed: 0 "));
        assertEquals("", LoginPrefs.getString("token"));
        // getBoolean's default is true, so false proves AUTO_LOGIN was saved as false rather than
        // left absent.
        assertFalse(LoginPrefs.getBoolean("AUTO_LOGIN", true));
        assertFalse(SdkContext.getInstance().loggedIn);
    }

    @Test
    public void logoutClearsSavedLogin() throws Exception {
        login();
        YXSDK.getInstance().logout();
        settle();
        assertEquals("logout success", last());
        assertFalse(SdkContext.getInstance().loggedIn);
        assertEquals("", LoginPrefs.getString("token"));
        assertFalse(LoginPrefs.getBoolean("AUTO_LOGIN", true));
    }

    // The server takes a body signed with the SDK's key and refuses one signed with another.
    @Test
    public void serverRefusesWrongSign() throws Exception {
        // Posts straight to the server, bypassing the SDK, so only the sign decides status 1 or 0.
        assertEquals(1, post(ApiConstants.DEFAULT_SIGN_KEY));
        assertEquals(0, post("wrong-key"));
    }

    /**
     * Builds the body as ApiClient would for an init call but signed with key, and returns the
     * answer's status field.
     */
    private static int post(String key) throws Exception {
        String body = ApiClient.requestBodyOf(new ApiClient(), new JSONObject().put("api_key", ApiConstants.API_INIT), key);
        HttpURLConnection c = (HttpURLConnection) new URL(ApiConstants.apiUrl).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The server answers 200 even for refusals, so getInputStream does not throw and a refusal
        // still reads as status 0.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getInt("status");
    }
}
