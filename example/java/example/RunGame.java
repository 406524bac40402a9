/*
 * Drives the example game end to end in one Robolectric test and prints what each step produced.
 * The API server starts once for the class and takes its settings from the game.server property.
 * run() builds GameActivity, then runs perform, settle and report in that order for each game.do
 * step. settle pumps the SDK's request executor and the main looper, and report reads what is on
 * screen afterwards. webPage, lastEmail, lastToast and printedLines carry state from one step to
 * the next, so each report prints only what changed.
 */
package example;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanrenia.welfaresdk.base.DisplayBoard;
import com.lanrenia.welfaresdk.modules.MyWebActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import login.ResourceHelper;
import sdk.login.LoginPrefs;
import sdk.login.http.request.RequestExecutor;
import sdk.login.http.request.RequestQueue;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the example game under Robolectric with the API server stand-in and performs the steps of
 * -Dgame.do, separated by ';': press:LABEL, click:ID_NAME, type:ID_NAME=TEXT ({code} in TEXT is the
 * last email code the server sent). -Dgame.server="key=value ..." changes the server's init answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class RunGame {
    private static ApiServer server;
    private GameActivity game;
    private Activity webPage;
    private String lastEmail;
    private String lastToast;
    private int printedLines;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.startConfigured();
        // Settings are split on spaces, and entries without '=' are skipped. A value keeps any
        // later '=', so "a=b=c" stores a -> "b=c". With the property unset, the single empty entry
        // is skipped.
        for (String setting : System.getProperty("game.server", "").split(" ")) {
            if (setting.contains("=")) {
                server.config.put(setting.substring(0, setting.indexOf('=')), setting.substring(setting.indexOf('=') + 1));
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Lets every request the SDK has sent be answered and every answer be handled on the main
     * thread, including the requests those answers send.
     */
    public static void settle() throws Exception {
        // An answer handled on the main thread can send a new request, which the next round
        // answers. Ten rounds therefore finish chains up to ten requests long.
        for (int round = 0; round < 10; round++) {
            RequestExecutor requests = RequestQueue.getExecutor();
            requests.prepare();
            // Waits at most 20 seconds for an empty task on the request executor; a timeout throws
            // out of settle and ends the test.
            requests.executor.submit(() -> { }).get(20, TimeUnit.SECONDS);
            // Runs every main-thread task that is due now, which is where answers are handled.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume, so notifiers and buttons
        // exist before the first settle.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        settle();
        report("start");
        for (String step : System.getProperty("game.do", "").split(";")) {
            // Blank entries, such as the one after a trailing ';', are skipped.
            if (!step.trim().isEmpty()) {
                try {
                    perform(step.trim());
                } catch (RuntimeException e) {
                    System.out.println("   error: " + e);
                }
                settle();
                report(step.trim());
                // A player's pause before the next step.
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            }
        }
    }

    private void perform(String step) {
        // The text after the first ':'; for "type:code={code}" that is "code={code}".
        String target = step.substring(step.indexOf(':') + 1);
        if (step.startsWith("press:")) {
            View labelled = find(game.getWindow().getDecorView(), target);
            if (labelled == null) {
                throw new IllegalArgumentException("no button " + target);
            } else if (labelled instanceof Button) {
                labelled.performClick();
            } else {
                // A label inside a touch control such as the tab: tap the control.
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    ((View) labelled.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
                }
            }
        } else if (step.startsWith("click:")) {
            screenView(target).performClick();
        } else if (step.startsWith("type:")) {
            String text = target.substring(target.indexOf('=') + 1);
            // Typed text containing '@' becomes the email whose code later {code} steps fill in.
            // Before any such step, the address saved in LoginPrefs is used.
            if (text.contains("@")) {
                lastEmail = text;
            }
            String email = lastEmail != null ? lastEmail : LoginPrefs.getString("email");
            ((TextView) screenView(target.substring(0, target.indexOf('='))))
                    .setText(text.replace("{code}", String.valueOf(server.lastCode(email))));
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    // A view of the web page when one is open, else of the board on top.
    private View screenView(String idName) {
        // With no live web page and no board shown, topBoard() is null and this line throws a
        // NullPointerException, which run() prints as that step's error.
        View root = webPage != null && !webPage.isFinishing() ? webPage.getWindow().getDecorView()
                : topBoard().getWindow().getDecorView();
        // Ids are resolved by name through ResourceHelper, the same way the SDK's views bind them.
        View view = root.findViewById(ResourceHelper.getId(idName));
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on this screen");
        }
        return view;
    }

    public static DisplayBoard<?> topBoard() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the end of the shown list, so the most recently shown board that is still
        // showing wins; dismissed dialogs are passed over.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof DisplayBoard && shown.get(i).isShowing()) {
                return (DisplayBoard<?>) shown.get(i);
            }
        }
        return null;
    }

    // The button or label of the game's screen with this text.
    private static View find(View view, String label) {
        // Searches depth-first in child order and returns the first TextView whose whole text
        // equals the label.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void report(String step) {
        // Takes one started Intent per report. A MyWebActivity intent is built into a live
        // activity, so later click and type steps reach its views.
        Intent started = shadowOf(game.getApplication()).getNextStartedActivity();
        if (started != null && started.getComponent() != null
                && MyWebActivity.class.getName().equals(started.getComponent().getClassName())) {
            webPage = Robolectric.buildActivity(MyWebActivity.class, started).setup().get();
        } else if (started != null) {
            System.out.println("   started: " + started);
        }
        DisplayBoard<?> board = topBoard();
        System.out.println("== " + step);
        System.out.println("   board: " + (board == null ? "none" : board.getTAG()));
        if (webPage != null && !webPage.isFinishing()) {
            System.out.println("   web page: " + webPage.getIntent().getStringExtra("WEB_URL"));
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // A toast is printed only when its text differs from the previous report's toast. A toast
        // that is still the latest after a step is not repeated, and neither is a new toast with
        // the same text.
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("   toast: " + toast);
        }
        lastToast = toast;
        // printedLines counts the LOG lines already printed, so each report prints only lines
        // added since the last one.
        for (; printedLines < GameActivity.LOG.size(); printedLines++) {
            System.out.println("   game: " + GameActivity.LOG.get(printedLines));
        }
    }
}
