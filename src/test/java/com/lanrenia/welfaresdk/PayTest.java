package com.lanrenia.welfaresdk;

import android.os.Looper;

import com.lanrenia.minigame.data.bean.ProductBean;
import com.lanrenia.minigame.listener.PayListener;
import com.lanrenia.minigame.listener.ProductListener;
import com.lanrenia.mycard.MyCardPaySDK;
import com.lanrenia.welfaresdk.api.YXSDK;
import com.lanrenia.welfaresdk.api.bean.GameRoleInfo;
import com.lanrenia.welfaresdk.data.bean.SdkConfigBean;
import com.lanrenia.welfaresdk.data.bean.UserLevelBean;
import com.lanrenia.welfaresdk.modules.pay.PayMethodDisplay;
import com.lantero.pay.GooglePaySDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sdk.login.LoginPrefs;
import sdk.login.http.ApiClient;
import sdk.login.http.ApiConstants;
import sdk.login.http.TaskDispatcher;
import sdk.welfare.core.manager.DataManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PayTest extends SdkTestCase {
    /**
     * The failure a pay with an unknown token gives: Rec's "fail " prefix, the server's message
     * for an unknown auth_token, then ":0".
     */
    private static final String REFUSED = "fail login expired, please sign in again:0";
    private final List<String> log = new ArrayList<>();
    private final GameRoleInfo role = new GameRoleInfo("1", "S1", "r1", "Hero", 12);

    private class Rec implements PayListener, ProductListener {
        public void onSuccess(String money, String type, String order, String store) {
            log.add("ok " + money + " " + type + " " + order + " " + store);
        }

        public void onSuccess(List<ProductBean> products) {
            for (ProductBean p : products) log.add(p.getProductId());
        }

        public void onFailed(String msg) {
            // A failure delivered off the main looper records "off main" instead of its message,
            // so every expected "fail" string also checks the thread.
            log.add(Looper.myLooper() == Looper.getMainLooper() ? "fail " + msg : "off main");
        }
    }

    private String pay(String productId) throws Exception {
        log.clear();
        YXSDK.getInstance().pay(role, new ProductBean(productId, "0.99", "USD"), "cp", new Rec());
        // The listener is called only after the server answers, so the log is read after settle().
        settle();
        return String.join("|", log);
    }

    private String clickPay(String id) throws Exception {
        log.clear();
        // click already settles, so the log holds the results of the click.
        click(id);
        return String.join("|", log);
    }

    private static SdkConfigBean config() {
        return DataManager.getInstance().getConfig();
    }

    /**
     * Unlike SdkTestCase.logs, keeps only messages with this prefix and returns them as a list, so
     * events can be counted.
     */
    private static List<String> logs(String tag, String prefix) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) found.add(item.msg);
        }
        return found;
    }

    @Test // Google Play: unpaid fails; paid goes through the pay notice; first pay reported once
    public void googlePlay() throws Exception {
        login();
        assertEquals("fail The purchase was not completed", pay("gem"));
        GooglePaySDK.paid = true;
        String first = pay("gem");
        // Fields after split on spaces: [0] ok, [1] money, [2] currency, [3] the server's order
        // id, [4] the store order; index 3 feeds the first_purchase check below.
        assertTrue(first, first.matches("ok 0\\.99 USD \\d+ GPA\\.\\d+"));
        assertTrue(pay("gem").startsWith("ok 0.99 USD"));
        assertEquals(Collections.singletonList("first_purchase transaction_id=" + first.split(" ")[3]
                + " value=0.99 currency=USD"), logs("FirebaseAnalyticsSDK", "first_"));
        // Two paid purchases: the first-purchase events appear once, the revenue and purchase
        // events twice.
        assertEquals(1, logs("AdjustSDK", "firstRevenueEvent").size());
        assertEquals(2, logs("AdjustSDK", "revenueEvent price=0.99 currency=USD").size());
        assertEquals(2, logs("FirebaseAnalyticsSDK", "purchase ").size());
    }

    @Test // before login, no product and a refused order fail the listener, with or without the init's config
    public void payErrors() throws Exception {
        assertEquals("fail Please log in before paying", pay("gem"));
        // A null listener records nothing; the test only requires the call not to throw.
        YXSDK.getInstance().pay(role, new ProductBean("gem", "0.99", "USD"), "cp", null);
        login();
        String token = LoginPrefs.getString("token");
        // The second pass runs with DataManager's config set to null at the end of the first,
        // covering both cases with one set of expectations.
        for (int i = 0; i < 2; i++) {
            assertEquals("fail 查不到目标商品", pay(""));
            // The server refuses the order for a token it does not know; the real token is put
            // back for the next step.
            LoginPrefs.saveString("token", "expired");
            assertEquals(REFUSED, pay("gem"));
            LoginPrefs.saveString("token", token);
            DataManager.getInstance().config = null;
        }
        // The config is still null here, and a paid purchase must still go through.
        GooglePaySDK.paid = true;
        assertTrue(pay("gem").startsWith("ok 0.99 USD"));
    }

    @Test // MyCard switch: a mycard_pay order paid by its auth code
    public void myCard() throws Exception {
        login();
        config().myCardSwitch = "1";
        assertEquals("fail The MyCard payment was not completed", pay("gem"));
        MyCardPaySDK.paid = true;
        String paid = pay("gem");
        assertTrue(paid, paid.matches("ok 0\\.99 USD \\d+ MC\\d+"));
        LoginPrefs.saveString("token", "expired");
        assertEquals(REFUSED, pay("gem"));
    }

    @Test // pay choice and MyCard on: the pay method screen; each button takes its way
    public void payMethodScreen() throws Exception {
        login();
        config().payChoiceSwitch = "1";
        config().myCardSwitch = "1";
        // With both switches on, pay opens the pay method screen and calls no listener yet, so the
        // log is empty.
        assertEquals("", pay("gem"));
        assertEquals("Product: gem", ((PayMethodDisplay) topBoard()).getBaseView().productTv.getText().toString());
        assertEquals("fail The purchase was not completed", clickPay("overseagame_pay_method_google_btn"));
        assertNull(topBoard());
        // Opens the screen again for the MyCard button; its empty result is not needed.
        pay("gem");
        MyCardPaySDK.paid = true;
        String paid = clickPay("overseagame_pay_method_mycard_btn");
        assertTrue(paid, paid.matches("ok 0\\.99 USD \\d+ MC\\d+"));
    }

    @Test
    public void queryProduct() {
        // No settle(): the product ids reach the listener during this call, in the order asked.
        YXSDK.getInstance().queryProduct(Arrays.asList("a", "b"), new Rec());
        assertEquals(Arrays.asList("a", "b"), log);
    }

    private String serverLevel() throws Exception {
        // A one-slot array so the callback can write the answer; it stays null if the query fails.
        String[] level = {null};
        TaskDispatcher.getInstance().queryReportLevel(role, new ApiClient.ResultCallback<UserLevelBean>() {
            public void onSuccess(int code, UserLevelBean data) {
                level[0] = data.level;
            }

            public void onFailure(int code, String message) {
            }
        });
        settle();
        return level[0];
    }

    private String report(int level) throws Exception {
        role.roleLevel = level;
        YXSDK.getInstance().reportRoleData(role);
        settle();
        // Returns "server level, saved level", for example "10 10" after reporting level 12 with
        // levels 5,10,20,30 and 8 saved.
        return serverLevel() + " " + DataManager.getInstance().reportedLevel;
    }

    @Test // level reports: the role's level, or the configured levels above the saved or server's one
    public void reportRoleData() throws Exception {
        role.roleLevel = 8;
        YXSDK.getInstance().reportRoleData(role);
        settle();
        // The report made before login never reached the server, which answers "0" for a role it
        // has no level for.
        assertEquals("0", serverLevel());
        login();
        // With no configured levels the role's own level is reported: 8.
        assertEquals("8 8", report(8));
        config().reportLevels = "5,10,20,30";
        LoginPrefs.removeKeys(game, "REPORTED_LEVEL_r1");
        // After 8, no configured level lies in 9..9, so nothing is reported and both stay 8.
        assertEquals("8 8", report(9));
        LoginPrefs.removeKeys(game, "REPORTED_LEVEL_r1");
        // Configured levels above 8 up to 12: only 10, so 10 is reported.
        assertEquals("10 10", report(12));
        // Above 10 up to 25: only 20.
        assertEquals("20 20", report(25));
        // With the server down the report of 35 fails, so the server and the saved level both stay
        // 20.
        server.stop();
        role.roleLevel = 35;
        YXSDK.getInstance().reportRoleData(role);
        settle();
        server.start(URI.create(ApiConstants.apiUrl).getPort());
        assertEquals("20 20", serverLevel() + " " + LoginPrefs.getString("REPORTED_LEVEL_r1"));
        // With the server back, 30 is the one configured level above 20 up to 35.
        assertEquals("30 30", report(35));
    }
}
