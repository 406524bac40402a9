/*
 * Builds the example game's only screen in code and sends every SDK answer into one log. onCreate
 * first registers the SDK notifiers, then adds one button per SDK call, a tab and a log view
 * inside a scroll view. Each button calls the YXSDK singleton and passes new listeners whose
 * callbacks all end in log(). log() appends to the static LOG list and to the view, and RunGame
 * reads LOG by index to print what the game saw. Lifecycle calls and activity results go to the
 * SDK after the platform's own handling.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanrenia.minigame.data.bean.ProductBean;
import com.lanrenia.minigame.listener.BannerAdListener;
import com.lanrenia.minigame.listener.InterstitialAdListener;
import com.lanrenia.minigame.listener.PayListener;
import com.lanrenia.minigame.listener.ProductListener;
import com.lanrenia.minigame.listener.ReviewListener;
import com.lanrenia.minigame.listener.RewardedAdListener;
import com.lanrenia.welfaresdk.api.SDK7477Notifier;
import com.lanrenia.welfaresdk.api.SDKException;
import com.lanrenia.welfaresdk.api.YXSDK;
import com.lanrenia.welfaresdk.api.bean.GameRoleInfo;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.data.bean.MyLoginBean;
import com.lanrenia.welfaresdk.modules.home.MyHomeDisplay;
import com.lanrenia.welfaresdk.widget.tab.MaterialTabHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.login.SdkContext;
import widget.tab.MaterialTab;

/**
 * The example game's screen: a button for each public call of the SDK, one tab, and a log of every
 * answer the SDK gives.
 */
public class GameActivity extends Activity {
    /** Every line the game logged, oldest first. */
    public static final List<String> LOG = new ArrayList<>();

    /**
     * Null until onCreate builds it; log() checks it, so lines that arrive earlier still reach
     * LOG.
     */
    private TextView logView;
    /**
     * Pay and Report role both send this one role, so both carry the same server and role id.
     */
    private final GameRoleInfo role = new GameRoleInfo("1", "Server 1", "role-1", "Hero", 12);
    /**
     * Sent with every Pay press; its id gem_pack_1 is also the first id Query products asks for.
     */
    private final ProductBean product = new ProductBean("gem_pack_1", "0.99", "USD");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the buttons exist, so the answer to any press finds a notifier that logs it.
        setNotifiers();
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        // Buttons appear top to bottom in the order addButton is called. RunGame's press step
        // takes the first view whose text equals the label, so if a label repeats, only the upper
        // button can be pressed.
        addButton(column, "Login", () -> YXSDK.getInstance().login());
        addButton(column, "Logout", () -> YXSDK.getInstance().logout());
        addButton(column, "Account manage", () -> YXSDK.getInstance().accountManage());
        addButton(column, "Account home", () -> {
            // Reads the SDK's logged-in flag; when it is false, no board opens and only the hint
            // is logged.
            if (SdkContext.getInstance().loggedIn) {
                // Opens MyHomeDisplay with its simple class name as the tag, so a second press
                // closes the open home board and shows a new one.
                DisplayBoardManager.getInstance().startDisplayBoard(this, MyHomeDisplay.class);
            } else {
                log("log in first");
            }
        });
        // Each press gets a new listener; the pay result arrives later through onSuccess or
        // onFailed as one log line.
        addButton(column, "Pay", () -> YXSDK.getInstance().pay(role, product, "example-cp-param", payListener()));
        // Asks for two product ids; a success prints the returned list through
        // ProductBean.toString in one line.
        addButton(column, "Query products", () -> YXSDK.getInstance().queryProduct(
                Arrays.asList("gem_pack_1", "gem_pack_2"), productListener()));
        addButton(column, "Report role", () -> YXSDK.getInstance().reportRoleData(role));
        // Each ad call gets an AdLog named for its placement, so every log line shows which ad an
        // event came from.
        addButton(column, "Rewarded ad", () -> YXSDK.getInstance().showRewardedAd(new AdLog("rewarded ad")));
        addButton(column, "Interstitial ad", () -> YXSDK.getInstance().showInterstitialAd(new AdLog("interstitial ad")));
        addButton(column, "Banner ad", () -> YXSDK.getInstance().showBannerAd(new AdLog("banner ad")));
        addButton(column, "Hide banner", () -> YXSDK.getInstance().hideBannerAd());
        addButton(column, "Review", () -> YXSDK.getInstance().review(reviewListener()));
        addButton(column, "Share", () -> {
            // shareEvent and logEvent take no listener; the line logged after each call only
            // records that the call returned.
            YXSDK.getInstance().shareEvent();
            log("share event sent");
        });
        addButton(column, "Log event", () -> {
            YXSDK.getInstance().logEvent("level_start", "example_token");
            log("event logged: level_start");
        });

        // Its title text "Tab" is what a press:Tab step finds. The title is not a Button, so that
        // step taps the title's parent instead.
        MaterialTab tab = new MaterialTab(this);
        tab.titleView.setText("Tab");
        tab.tabListener = new MaterialTabHost.TabSelectionHandler() {
            @Override
            public void onTabSelected(MaterialTab selected) {
                log("tab selected");
            }

            @Override
            public void onTabUnselected(MaterialTab unselected) {
                log("tab unselected");
            }
        };
        column.addView(tab.rootView);

        // Added after the buttons and tab, so the log sits below them and grows as lines arrive.
        logView = new TextView(this);
        column.addView(logView);
        // Wrapping the column in a ScrollView keeps every button and the log reachable however
        // tall the column grows.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(column);
        setContentView(scroll);
    }

    private void addButton(LinearLayout column, String label, Runnable action) {
        Button button = new Button(this);
        button.setText(label);
        // The action runs on the UI thread at each click; adding the button runs nothing.
        button.setOnClickListener(view -> action.run());
        column.addView(button);
    }

    /** Adds one line to the game's log and shows it. */
    public void log(String line) {
        // LOG is static and outlives this activity, so lines are kept even when no view exists.
        LOG.add(line);
        if (logView != null) {
            logView.append(line + "\n");
        }
    }

    /**
     * The setters on the shared notifier replace any listener set before, so the newest
     * GameActivity receives every later login, logout and bind answer.
     */
    private void setNotifiers() {
        SDK7477Notifier notifier = SDK7477Notifier.getInstance();
        notifier.setInitNotifier(new SDK7477Notifier.InitNotifier() {
            @Override
            public void onSuccess() {
                log("init success");
            }

            @Override
            public void onFailed(SDKException e) {
                log("init failed: " + e.getErrorCode() + " " + e.getErrorMsg());
            }
        });
        notifier.setLoginNotifier(new SDK7477Notifier.LoginNotifier() {
            @Override
            public void onSuccess(MyLoginBean bean) {
                // Reads uid, username and is_tourist from the bean's member object.
                log("login success: uid=" + bean.member.uid + " username=" + bean.member.username
                        + " tourist=" + bean.member.is_tourist);
            }

            @Override
            public void onFailed(SDKException e) {
                log("login failed: " + e.getErrorCode() + " " + e.getErrorMsg());
            }
        });
        notifier.setLogoutNotifier(() -> log("logout success"));
        notifier.setBindAccountNotifier(platform -> log("bind success: " + platform));
    }

    private PayListener payListener() {
        return new PayListener() {
            @Override
            public void onSuccess(String payMoney, String moneyType, String orderId, String orderGoogle) {
                log("pay success: " + payMoney + " " + moneyType + " order=" + orderId + " google=" + orderGoogle);
            }

            @Override
            public void onFailed(String msg) {
                log("pay failed: " + msg);
            }
        };
    }

    private ProductListener productListener() {
        return new ProductListener() {
            @Override
            public void onSuccess(List<ProductBean> products) {
                log("products: " + products);
            }

            @Override
            public void onFailed(String msg) {
                log("product query failed: " + msg);
            }
        };
    }

    private ReviewListener reviewListener() {
        return new ReviewListener() {
            @Override
            public void onComplete() {
                log("review complete");
            }

            @Override
            public void onFailed(String msg) {
                log("review failed: " + msg);
            }
        };
    }

    /** Logs the events of one ad placement. */
    private class AdLog implements RewardedAdListener, InterstitialAdListener, BannerAdListener {
        /**
         * Prefix of every line, for example "rewarded ad: show" or "banner ad failed: msg".
         */
        private final String name;

        AdLog(String name) {
            this.name = name;
        }

        @Override
        public void onReward() {
            // Only RewardedAdListener declares onReward, so only the showRewardedAd call can lead
            // here.
            log(name + ": reward");
        }

        @Override
        public void onShow() {
            log(name + ": show");
        }

        @Override
        public void onClose() {
            log(name + ": close");
        }

        @Override
        public void onClick() {
            log(name + ": click");
        }

        @Override
        public void onFail(String msg) {
            log(name + " failed: " + msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle hook calls super first, then passes this activity to the SDK's matching
        // method.
        YXSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        YXSDK.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YXSDK.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started from here are passed to the SDK with their codes and
        // Intent as received.
        YXSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
