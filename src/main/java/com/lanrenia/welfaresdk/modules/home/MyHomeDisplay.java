/*
 * Acts on the string messages MyHomeView sends. For the bind-email, change-email and upgrade
 * messages, the board closes itself and then opens the matching board on the same activity. The
 * customer service message opens the configured page in MyWebActivity, on top of this board. CLOSE
 * only closes the board. Any other message is ignored after super has seen it.
 */
package com.lanrenia.welfaresdk.modules.home;

import sdk.welfare.login.manager.LoginManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrenia.welfaresdk.base.DisplayBoard;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.modules.MyWebActivity;
import com.lanrenia.welfaresdk.modules.account.BindEmailDisplay;
import com.lanrenia.welfaresdk.modules.account.ChangeEmailDisplay;
import com.lanrenia.welfaresdk.modules.account.OtherUpgradeDisplay;

/**
 * The account home board. The account screens it opens replace it (BindEmailDisplay's back
 * brings a fresh one), so the home shown always reads the current name and email; customer
 * service opens over it.
 */
public class MyHomeDisplay extends DisplayBoard<MyHomeView> {
    /**
     * MyHomeView addresses its messages to the literal "MyHomeDisplay", so this value and that
     * string must stay equal.
     */
    public static final String TAG = "MyHomeDisplay";

    public MyHomeDisplay(Context context) {
        super(context);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public MyHomeView bindBaseView() {
        return new MyHomeView(getOwnerActivity());
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewMsg(String msg, Object obj) {
        super.onNewMsg(msg, obj);
        // Read once, before the switch, and used by the cases that call closeBoard first to open
        // the next screen.
        Activity activity = getOwnerActivity();
        switch (msg) {
            case "BIND_EMAIL":
                closeBoard();
                DisplayBoardManager.getInstance().openDisplayBoard(activity, BindEmailDisplay.class,
                        BindEmailDisplay.getTag(), null);
                break;
            case "CHANGE_EMAIL":
                closeBoard();
                DisplayBoardManager.getInstance().openDisplayBoard(activity, ChangeEmailDisplay.class,
                        ChangeEmailDisplay.getTag(), null);
                break;
            case "UPGRADE":
                closeBoard();
                // This one is opened with startDisplayBoard and no tag or parameters, unlike the
                // two email boards.
                DisplayBoardManager.getInstance().startDisplayBoard(activity, OtherUpgradeDisplay.class);
                break;
            case "CUSTOMER_SERVICE":
                // The board is not closed here, so the page opens as an activity over this board.
                Intent intent = new Intent(activity, MyWebActivity.class);
                intent.putExtra("WEB_URL", LoginManager.getInstance().getConfig().customerServiceUrl);
                intent.putExtra("WEB_TITLE_ENABLE", true);
                activity.startActivity(intent);
                break;
            case "CLOSE":
                closeBoard();
                break;
        }
    }
}
