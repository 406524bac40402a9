/*
 * Acts on the two choices GuestLoginView sends after a guest login. Upgrading closes this board
 * first and then opens the upgrade home, so the guest screen is not left beneath it. Continuing
 * only closes this board. Any other message type gets the base handling and nothing more.
 */
package com.lanrenia.welfaresdk.modules.account.login;

import android.content.Context;

import com.lanrenia.welfaresdk.base.DisplayBoard;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.modules.account.OtherUpgradeDisplay;

/**
 * Board shown after a guest login; it opens the upgrade home or just closes.
 */
public class GuestLoginDisplay extends DisplayBoard<GuestLoginView> {

    public static final String TAG = "GuestLoginDisplay";

    public static String getTag() {
        return TAG;
    }

    public GuestLoginDisplay(Context context) {
        super(context);
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public GuestLoginView bindBaseView() {
        return new GuestLoginView(getOwnerActivity());
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewMsg(String type, Object object) {
        // The base class sees every message first, before the switch acts on it.
        super.onNewMsg(type, object);
        switch (type) {
            case GuestLoginView.UPGRADE:
                closeBoard();
                // Opened with no parameters; the upgrade board works from the saved session.
                DisplayBoardManager.getInstance().openDisplayBoard(getOwnerActivity(),
                        OtherUpgradeDisplay.class, OtherUpgradeDisplay.getTag(), null);
                break;
            case GuestLoginView.CONTINUE:
                closeBoard();
                break;
            default:
                break;
        }
    }
}
