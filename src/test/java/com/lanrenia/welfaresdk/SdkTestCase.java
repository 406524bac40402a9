package com.lanrenia.welfaresdk;

import android.widget.TextView;

import com.lanrenia.mycard.MyCardPaySDK;
import com.lantero.pay.GooglePaySDK;
import com.lanrenia.welfaresdk.api.YXSDK;
import com.lanrenia.welfaresdk.base.DisplayBoard;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import example.GameActivity;
import example.GameApplication;
import example.RunGame;
import login.ResourceHelper;
import sdk.login.SdkContext;
import sdk.login.session.AccountSession;

/**
 * Runs each test in the example game as a player would: the API server stand-in is up, the game's
 * Application has called initApplication, and GameActivity is open. GameActivity.LOG holds every
 * answer the SDK gave the game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public abstract class SdkTestCase {
    protected static ApiServer server;
    private static long clock;
    protected GameActivity game;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.startConfigured();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void openGame() throws Exception {
        // Robolectric keeps static state from test to test; the login flag and stand-in switches are
        // those of a fresh start, and the SDK's clock runs on past the last test's.
        SdkContext.getInstance().loggedIn = false;
        AccountSession.getInstance().loginBean = null;
        GooglePaySDK.paid = false;
        MyCardPaySDK.paid = false;
        DisplayBoardManager.getInstance().closeAllDisplayBoard();
        GameActivity.LOG.clear();
        clock += 60_000;
        ShadowSystemClock.advanceBy(Duration.ofMillis(clock));
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        settle();
    }

    /** The game's last log line. */
    protected static String last() {
        return GameActivity.LOG.get(GameActivity.LOG.size() - 1);
    }

    /** What the tag logged, each message after a '|'. */
    protected static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append('|').append(item.msg);
        }
        return text.toString();
    }

    /** Lets the server answer every request sent and the SDK handle each answer. */
    protected static void settle() throws Exception {
        RunGame.settle();
    }

    /** A player's pause between two actions. */
    protected static void pause() {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /** Logs a guest in as the game does, and waits for the answer. */
    protected static void login() throws Exception {
        YXSDK.getInstance().login();
        settle();
    }

    /** The board on top, or null. */
    protected static DisplayBoard<?> topBoard() {
        return RunGame.topBoard();
    }

    /** Clicks the view with this id name on the board on top, then waits for the server. */
    protected static void click(String idName) throws Exception {
        topBoard().findViewById(ResourceHelper.getId(idName)).performClick();
        settle();
    }

    /** Types text into the field with this id name on the board on top. */
    protected static void type(String idName, String text) {
        ((TextView) topBoard().findViewById(ResourceHelper.getId(idName))).setText(text);
    }
}
