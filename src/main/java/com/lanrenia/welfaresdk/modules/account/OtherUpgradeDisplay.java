package com.lanrenia.welfaresdk.modules.account;

import login.AccountHelper;
import sdk.login.LoginPrefs;

import android.content.Context;

import com.lanrenia.welfaresdk.api.SDK7477Notifier;
import com.lanrenia.welfaresdk.base.DisplayBoard;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.modules.account.login.OtherLoginDisplay;

/**
 * Board behind the guest-upgrade home: bind Google or Facebook, upgrade with an account, or log
 * in another way. It acts on the messages OtherUpgradeView sends.
 */
public class OtherUpgradeDisplay extends DisplayBoard<OtherUpgradeView> {

    public static final String TAG = "OtherUpgradeDisplay";

    public static String getTag() {
        return TAG;
    }

    public OtherUpgradeDisplay(Context context) {
        super(context);
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public OtherUpgradeView bindBaseView() {
        return new OtherUpgradeView(getOwnerActivity());
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewMsg(String type, Object object) {
        super.onNewMsg(type, object);
        switch (type) {
            case OtherUpgradeView.GOOGLE:
                // AccountHelper saves the bound account, closes every board and shows the toast;
                // the game is told which platform was bound.
                AccountHelper.getInstance().bindGoogle(getOwnerActivity(),
                        () -> SDK7477Notifier.getInstance().getBindAccountNotifier().onBindAccountSuccess("Google"));
                break;
            case OtherUpgradeView.FACEBOOK:
                AccountHelper.getInstance().bindFacebook(getOwnerActivity(),
                        () -> SDK7477Notifier.getInstance().getBindAccountNotifier().onBindAccountSuccess("Facebook"));
                break;
            case OtherUpgradeView.ACCOUNT:
                // Opened over this board, so its back button returns here.
                DisplayBoardManager.getInstance().openDisplayBoard(getOwnerActivity(),
                        AccountUpgradeDisplay.class, AccountUpgradeDisplay.getTag(), null);
                break;
            case OtherUpgradeView.OTHER:
                // The same as AccountUpgradeDisplay's "other": forget the saved login, then only the
                // login board stays open.
                LoginPrefs.clearLoginData(getOwnerActivity());
                DisplayBoardManager.getInstance().closeAllDisplayBoard();
                DisplayBoardManager.getInstance().openDisplayBoard(getOwnerActivity(),
                        OtherLoginDisplay.class, OtherLoginDisplay.getTag(), null);
                break;
            case OtherUpgradeView.CLOSE:
                DisplayBoardManager.getInstance().closeAllDisplayBoard();
                break;
            default:
                break;
        }
    }
}
