/*
 * Robolectric tests that drive the account screens the way a player would. They open display
 * boards, click and type by view id name, and let posted work run through the helpers inherited
 * from SdkTestCase. Each step is checked through the tag of the top board, the latest toast,
 * values saved in LoginPrefs, and lines in GameActivity.LOG. Login switches are changed on the
 * live LoginConfig, and the next board opened reads the changed values.
 */
package com.lanrenia.welfaresdk;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lantero.facebook.login.FacebookLogin;
import com.lanrenia.welfaresdk.api.YXSDK;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.modules.MyWebActivity;
import com.lanrenia.welfaresdk.modules.account.login.GuestLoginDisplay;
import com.lanrenia.welfaresdk.modules.home.MyHomeDisplay;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import config2.LoginConfig;
import example.GameActivity;
import login.ResourceHelper;
import sdk.login.LoginPrefs;
import sdk.welfare.login.manager.LoginManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountScreensTest extends SdkTestCase {
    /**
     * Counter appended to generated names so two names made in one test never collide, even when
     * the nanosecond remainder repeats.
     */
    private static int names;

    @Before // the Facebook stand-in's session is static: start signed out, as on a fresh device
    public void signOutFacebook() {
        FacebookLogin.getInstance().logout();
    }

    /**
     * The modulo keeps the time part to at most eight digits. For example, prefix "up", a
     * remainder of 12345678 and a counter of 0 give "up123456780", and the counter then moves to
     * 1.
     */
    private static String unique(String prefix) {
        return prefix + System.nanoTime() % 100000000 + names++;
    }

    /**
     * Opens the account home board directly on the game activity, without going through
     * accountManage.
     */
    private void home() throws Exception {
        DisplayBoardManager.getInstance().startDisplayBoard(game, MyHomeDisplay.class);
        settle();
    }

    /**
     * The button is given by its id suffix, for example "bind" clicks
     * "overseagame_account_manage_bind_btn".
     */
    private static void manage(String button) throws Exception {
        YXSDK.getInstance().accountManage();
        settle();
        click("overseagame_account_manage_" + button + "_btn");
    }

    /**
     * Null when no board is on top, so assertNull(tag()) checks that a flow closed every board.
     */
    private static String tag() {
        return topBoard() == null ? null : topBoard().getTAG();
    }

    /**
     * Looks the id name up as a resource id, then finds that view only inside the top board.
     */
    private static View view(String id) {
        return topBoard().findViewById(ResourceHelper.getId(id));
    }

    private static String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts, so both INVISIBLE and GONE views read as not shown.
     */
    private static boolean shown(String id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Only the latest toast is read, so each check must follow the step that raised it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns the live config object, so a test that assigns a switch here changes what later
     * boards show.
     */
    private static LoginConfig config() {
        return LoginManager.getInstance().getConfig();
    }

    // Account home -> upgrade -> account form -> "Login another way": the other login screen.
    private void toOtherLogin() throws Exception {
        home();
        click("overseagame_home_upgrade_btn");
        click("overseagame_other_upgrade_account_ll");
        // otherLoginScreen checks that this click logs the current session out and clears the
        // saved token.
        click("overseagame_upgrade_login_other_tv");
    }

    @Test // accountManage(): title; switch by user kind (guest); bind; close
    public void accountManageScreen() throws Exception {
        login();
        YXSDK.getInstance().accountManage();
        assertEquals("Account management", text("ui_title_bar_text"));
        // For a guest, the switch button first shows the tips board rather than the switch screen.
        click("overseagame_account_manage_switch_btn");
        assertEquals("SwitchAccountTipsDisplay", tag());
        click("overseagame_switch_account_tips_close_iv");
        // Closing the tips board leaves no board open.
        assertNull(tag());
        manage("bind");
        assertEquals("BindAccountDisplay", tag());
        click("ui_title_bar_x");
        assertNull(tag());
        // Opening the screen again and closing it from the title bar also leaves nothing open.
        YXSDK.getInstance().accountManage();
        click("ui_title_bar_x");
        assertNull(tag());
    }

    @Test // switch screen: Facebook/Google sign-in logs the old session out and saves the new one
    public void switchScreen() throws Exception {
        login();
        // Kept so the test can show that the Facebook sign-in replaced the token.
        String guestToken = LoginPrefs.getString("token");
        manage("switch");
        click("overseagame_switch_account_tips_switch_btn");
        assertEquals("SwitchAccountDisplay", tag());
        click("overseagame_switch_account_facebook_ll");
        assertNull(tag());
        // Signing in from the switch screen first logs the guest out, then saves a name with the
        // platform prefix.
        assertEquals("logout success", last());
        assertTrue(LoginPrefs.getString("USER_NAME").startsWith("facebook_"));
        assertFalse(guestToken.equals(LoginPrefs.getString("token")));
        // an account user goes straight to the switch screen
        manage("switch");
        assertEquals("SwitchAccountDisplay", tag());
        click("overseagame_switch_account_google_ll");
        assertTrue(LoginPrefs.getString("USER_NAME").startsWith("google_"));
        // One logout for each switch, so two switches give exactly two logout lines.
        assertEquals(2, GameActivity.LOG.stream().filter("logout success"::equals).count());
        manage("switch");
        // The bind link on the switch screen leads to the bind board.
        click("overseagame_switch_account_bind_tv");
        assertEquals("BindAccountDisplay", tag());
    }

    @Test // bind screen: Google and Facebook bind report their own platform; a bound one is refused;
    // a Google login finds the bound player, and another player can't bind that Google account
    public void bindScreen() throws Exception {
        login();
        manage("bind");
        click("overseagame_bind_account_google_ll");
        assertEquals("bind success: Google", last());
        assertEquals("google bind succeeded", toast());
        assertNull(tag());
        // "1" under google_bind marks the account as bound to Google.
        assertEquals("1", LoginPrefs.getString("google_bind"));
        // The log size is recorded so the refused bind can be shown to add no game callback.
        int lines = GameActivity.LOG.size();
        manage("bind");
        click("overseagame_bind_account_google_ll");
        assertEquals("This account is already bound to Google", toast());
        assertEquals(lines, GameActivity.LOG.size());
        // A refused bind keeps the bind board open so another platform can be picked.
        assertEquals("BindAccountDisplay", tag());
        click("overseagame_bind_account_facebook_ll");
        assertEquals("bind success: Facebook", last());
        assertEquals("facebook bind succeeded", toast());
        assertEquals("1", LoginPrefs.getString("facebook_bind"));
        assertNull(tag());
        // a Google login finds the player who bound it; a new guest can't bind it too
        String uid = LoginPrefs.getString("uid");
        manage("switch");
        click("overseagame_switch_account_google_ll");
        assertEquals(uid, LoginPrefs.getString("uid"));
        // Logging out and logging in again gives a new guest with a different uid.
        YXSDK.getInstance().logout();
        pause();
        login();
        assertFalse(uid.equals(LoginPrefs.getString("uid")));
        lines = GameActivity.LOG.size();
        manage("bind");
        click("overseagame_bind_account_google_ll");
        // The server refuses a Google account bound to another player, and the game gets no
        // callback.
        assertEquals("this google account is bound to another user", toast());
        assertEquals(lines, GameActivity.LOG.size());
    }

    @Test // other upgrade screen from the account home: config rows, binds, account form
    public void otherUpgradeScreen() throws Exception {
        login();
        home();
        click("overseagame_home_upgrade_btn");
        assertEquals("OtherUpgradeDisplay", tag());
        // With the default config, all three upgrade rows are shown to a guest.
        assertTrue(shown("overseagame_other_upgrade_google_ll") && shown("overseagame_other_upgrade_facebook_ll")
                && shown("overseagame_other_upgrade_account_ll"));
        click("overseagame_other_upgrade_facebook_ll");
        assertEquals("bind success: Facebook", last());
        assertEquals("facebook bind succeeded", toast());
        assertNull(tag());
        home();
        click("overseagame_home_upgrade_btn");
        // Reopening the board shows the bound state on the Facebook row.
        assertEquals("Bound to Facebook", text("overseagame_other_upgradle_facebook_tv"));
        int lines = GameActivity.LOG.size();
        click("overseagame_other_upgrade_facebook_ll");
        // Clicking a row that is already bound adds no game callback.
        assertEquals(lines, GameActivity.LOG.size());
        click("overseagame_other_upgrade_google_ll");
        assertEquals("bind success: Google", last());
        assertEquals("google bind succeeded", toast());
        // With both login switches off, the next board built hides the Google and Facebook rows,
        // while the account row stays for a guest.
        config().googleLoginSwitch = "0";
        config().facebookLoginSwitch = "0";
        home();
        click("overseagame_home_upgrade_btn");
        assertFalse(shown("overseagame_other_upgrade_google_ll") || shown("overseagame_other_upgrade_facebook_ll"));
        click("overseagame_other_upgrade_account_ll");
        assertEquals("AccountUpgradeDisplay", tag());
    }

    @Test // account upgrade form: each invalid input has its toast and sends nothing; valid upgrades
    public void accountUpgradeForm() throws Exception {
        login();
        String guest = LoginPrefs.getString("USER_NAME");
        home();
        click("overseagame_home_upgrade_btn");
        click("overseagame_other_upgrade_account_ll");
        String name = unique("up");
        // Fields keep what was typed, so each row fixes the previous error and exposes the next
        // one. A single space counts as no account, then a name with no password, then a missing
        // repeat, then mismatched passwords.
        String[][] steps = {{"overseagame_upgrade_account_et", " ", "Please enter an account"},
                {"overseagame_upgrade_account_et", name, "Please enter a password"},
                {"overseagame_upgrade_pwd_et", "pw1", "Please enter the password again"},
                {"overseagame_upgrade_repwd_et", "pw2", "The two passwords are different"}};
        for (String[] step : steps) {
            type(step[0], step[1]);
            click("overseagame_upgrade_continue_btn");
            assertEquals(step[2], toast());
        }
        assertEquals("AccountUpgradeDisplay", tag());
        // The saved user name is still the guest's, so none of the rejected forms changed the
        // account.
        assertEquals(guest, LoginPrefs.getString("USER_NAME"));
        // With the repeat matching "pw1", the form passes every check and the upgrade succeeds.
        type("overseagame_upgrade_repwd_et", "pw1");
        click("overseagame_upgrade_continue_btn");
        assertEquals("Account upgrade Succeeded", toast());
        assertNull(tag());
        assertEquals(name, LoginPrefs.getString("USER_NAME"));
        // The upgraded name is also added to the recent accounts list.
        assertTrue(LoginPrefs.getString("recent_accounts").contains(name));
        // a password user has no account row
        home();
        click("overseagame_home_upgrade_btn");
        assertFalse(shown("overseagame_other_upgrade_account_ll"));
    }

    @Test // other login and guest screens: login-another-way, config buttons, guest, account
    public void otherLoginScreen() throws Exception {
        login();
        String guest = LoginPrefs.getString("USER_NAME");
        toOtherLogin();
        assertEquals("logout success", last());
        // The logout left an empty token rather than none.
        assertEquals("", LoginPrefs.getString("token"));
        assertEquals("OtherLoginDisplay", tag());
        assertTrue(shown("overseagame_other_login_google_btn") && shown("overseagame_other_login_facebook_btn")
                && shown("overseagame_other_login_guest_btn"));
        // ShadowDialog keeps every dialog shown so far, so the test counts guest boards before the
        // click and expects exactly one more.
        long guestBoards = ShadowDialog.getShownDialogs().stream().filter(GuestLoginDisplay.class::isInstance).count();
        click("overseagame_other_login_guest_btn");
        assertEquals("GuestLoginDisplay", tag());
        assertEquals(guestBoards + 1, ShadowDialog.getShownDialogs().stream().filter(GuestLoginDisplay.class::isInstance).count());
        // The guest button logs in right away, before the guest board is even read.
        assertTrue(last().startsWith("login success"));
        // The guest board names the same guest the session started with.
        assertEquals("Playing as guest " + guest, text("overseagame_guest_login_name_tv"));
        click("overseagame_guest_login_upgrade_btn");
        assertEquals("OtherUpgradeDisplay", tag());
        // Turning off Google and guest login hides those buttons the next time the other login
        // board is built.
        config().googleLoginSwitch = "0";
        config().touristLoginSwitch = "0";
        // The "other" link on the upgrade board leads back to the other login board.
        click("overseagame_other_upgrade_other_tv");
        assertEquals("OtherLoginDisplay", tag());
        assertFalse(shown("overseagame_other_login_google_btn") || shown("overseagame_other_login_guest_btn"));
        // Facebook's switch is untouched, so its button stays.
        assertTrue(shown("overseagame_other_login_facebook_btn"));
        // The account button opens the account login board.
        click("overseagame_other_login_account_btn");
        assertEquals("MyLoginDisplay", tag());
    }

    @Test // register and account login screens: taken name, agreement page, new account, passwords
    public void registerAndLoginScreens() throws Exception {
        login();
        String guest = LoginPrefs.getString("USER_NAME");
        toOtherLogin();
        click("overseagame_other_login_account_btn");
        click("overseagame_login_register_tv");
        assertEquals("MyRegisterDisplay", tag());
        click("overseagame_register_agreement_tv");
        // The agreement link starts MyWebActivity, and the intent carries the server's privacy
        // address as WEB_URL.
        Intent page = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.config.get("privacy_address"), page.getStringExtra("WEB_URL"));
        // Registering the guest's own name is refused as taken, and the board stays so the name
        // can be changed.
        type("overseagame_register_account_et", guest);
        type("overseagame_register_pwd_et", "pw1");
        type("overseagame_register_repwd_et", "pw1");
        click("overseagame_register_btn");
        assertEquals("this account name is taken", toast());
        assertEquals("MyRegisterDisplay", tag());
        // The password fields still hold "pw1", so only the name needs retyping.
        String name = unique("reg");
        type("overseagame_register_account_et", name);
        click("overseagame_register_btn");
        // last() doubles as the assertion message, so a failure shows the actual callback line.
        assertTrue(last(), last().contains("username=" + name));
        assertEquals(name, LoginPrefs.getString("USER_NAME"));
        assertNull(tag());
        YXSDK.getInstance().logout();
        // Emptying recent accounts means the later contains check proves that this login saved the
        // name.
        LoginPrefs.saveString("recent_accounts", "");
        pause();
        login();
        toOtherLogin();
        click("overseagame_other_login_account_btn");
        type("overseagame_login_account_et", name);
        type("overseagame_login_pwd_et", "bad");
        click("overseagame_login_btn");
        assertEquals("wrong account or password", toast());
        // The AdjustSDK log entries are "|"-separated. Adding a trailing "|" lets the event match
        // as a whole entry even when it is the last one.
        assertTrue((logs("AdjustSDK") + "|").contains("|accountLoginFailedEvent|"));
        // A failed login leaves the token empty.
        assertEquals("", LoginPrefs.getString("token"));
        // Only the password is retyped, because the name field keeps its text.
        type("overseagame_login_pwd_et", "pw1");
        click("overseagame_login_btn");
        assertTrue(last(), last().contains("username=" + name));
        assertEquals(name, LoginPrefs.getString("USER_NAME"));
        assertTrue(LoginPrefs.getString("recent_accounts").contains(name));
        assertNull(tag());
    }

    @Test // account home: name, no email, customer service page (http(s) only, back and close)
    public void homeScreen() throws Exception {
        login();
        home();
        assertEquals("Account: " + LoginPrefs.getString("USER_NAME"), text("overseagame_home_name_tv"));
        // With no email bound, only the bind button is shown, never the change button.
        assertEquals("Email: not bound", text("overseagame_home_email_tv"));
        assertTrue(shown("overseagame_home_bind_email_btn"));
        assertFalse(shown("overseagame_home_change_email_btn"));
        click("overseagame_home_service_btn");
        Intent page = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), page.getComponent().getClassName());
        // The customer service URL comes from the server's config, under url_kefu_contact.
        String url = server.config.get("url_kefu_contact");
        assertEquals(url, page.getStringExtra("WEB_URL"));
        // Starting the web activity from the same intent loads that URL into its WebView.
        MyWebActivity web = Robolectric.buildActivity(MyWebActivity.class, page).setup().get();
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        // The title bar's back button finishes the page.
        web.findViewById(ResourceHelper.getId("title_back")).performClick();
        assertTrue(web.isFinishing());
        // A file URL is refused, so nothing is loaded.
        page.putExtra("WEB_URL", "file:///etc/hosts");
        web = Robolectric.buildActivity(MyWebActivity.class, page).setup().get();
        assertNull(shadowOf(web.webView).getLastLoadedUrl());
        // Back still finishes the activity when no page was loaded.
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test // bind email (back, send, wrong and right code), then change email (wrong code, new address)
    public void emailScreens() throws Exception {
        login();
        home();
        click("overseagame_home_bind_email_btn");
        // Back from the bind email board returns to the account home.
        click("ui_title_bar_back");
        assertEquals("MyHomeDisplay", tag());
        click("overseagame_home_bind_email_btn");
        String mail = unique("m") + "@example.com";
        type("overseagame_bind_email_et", mail);
        click("overseagame_bind_email_send_code_btn");
        assertEquals("Send success", toast());
        // A wrong code is refused, and the bind board stays open.
        type("overseagame_bind_email_code_et", "x");
        click("overseagame_bind_email_continue_btn");
        assertEquals("code error", toast());
        assertEquals("BindEmailDisplay", tag());
        // server.lastCode gives the code the server sent to this address.
        type("overseagame_bind_email_code_et", server.lastCode(mail));
        click("overseagame_bind_email_continue_btn");
        assertEquals(mail, LoginPrefs.getString("email"));
        assertNull(tag());
        home();
        assertEquals("Email: " + mail, text("overseagame_home_email_tv"));
        assertFalse(shown("overseagame_home_bind_email_btn"));
        click("overseagame_home_change_email_btn");
        // The change board opens with the current address filled in.
        assertEquals(mail, text("overseagame_change_email_et"));
        click("overseagame_change_email_send_code_btn");
        assertEquals("Send success", toast());
        type("overseagame_change_email_code_et", "x");
        click("overseagame_change_email_confirm_btn");
        assertEquals("code error", toast());
        assertEquals("ChangeEmailDisplay", tag());
        // A new code is sent after the wrong one. As the test drives it, the first confirm with
        // the right code checks the code, and a second confirm submits the new address.
        click("overseagame_change_email_send_code_btn");
        type("overseagame_change_email_code_et", server.lastCode(mail));
        click("overseagame_change_email_confirm_btn");
        String newMail = unique("n") + "@example.com";
        type("overseagame_change_email_et", newMail);
        click("overseagame_change_email_confirm_btn");
        assertEquals(newMail, LoginPrefs.getString("email"));
        assertEquals("Email changed", toast());
        assertNull(tag());
    }
}
