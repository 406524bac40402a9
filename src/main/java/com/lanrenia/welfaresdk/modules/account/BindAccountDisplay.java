/*
 * Handles the string messages that BindAccountView posts under TAG. "facebook" and "google" start
 * a bind through AccountHelper, and its callback reports the provider name to the bind-account
 * notifier. "switch" closes all boards and opens one of two switch-account screens, and "close"
 * closes all boards. The create and destroy hooks do nothing.
 */
package com.lanrenia.welfaresdk.modules.account;

import login.AccountHelper;
import sdk.login.session.AccountSession;

import android.content.Context;

import com.lanrenia.welfaresdk.api.SDK7477Notifier;
import com.lanrenia.welfaresdk.base.DisplayBoard;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;

/**
 * 绑定账号
 */
public class BindAccountDisplay extends DisplayBoard<BindAccountView> {

    public static final String TAG = "BindAccountDisplay";

    public BindAccountDisplay(Context context) {
        super(context);
    }

    @Override
    public BindAccountView bindBaseView() {
        return new BindAccountView(getOwnerActivity());
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onNewMsg(String msg, Object obj) {
        super.onNewMsg(msg, obj);
        // Messages other than the four labels are ignored after the base class handles them.
        switch (msg) {
            case "facebook":
                bindFacebook();
                break;
            case "google":
                bindGoogle();
                break;
            case "switch":
                DisplayBoardManager.getInstance().closeAllDisplayBoard();
                // Only is_tourist equal to "1" picks the tips screen. Any other value, including
                // null, opens SwitchAccountDisplay. All boards are closed before the new one
                // starts.
                Class c=  "1".equals(AccountSession.getInstance().loginBean.member.is_tourist)? SwitchAccountTipsDisplay.class: SwitchAccountDisplay.class;
                DisplayBoardManager.getInstance().startDisplayBoard(getOwnerActivity(),c);
                break;
            case "close":
                DisplayBoardManager.getInstance( ).closeAllDisplayBoard();
                break;
        }

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    /**
     * The lambda sends "Google" to the bind-account notifier when AccountHelper invokes it.
     */
    public final void bindGoogle() {
        AccountHelper.getInstance().bindGoogle(getOwnerActivity(), () -> SDK7477Notifier.getInstance().getBindAccountNotifier().onBindAccountSuccess("Google"));
    }

    /**
     * Same as bindGoogle, but the callback reports "Facebook".
     */
    public final void bindFacebook() {
        AccountHelper.getInstance().bindFacebook(getOwnerActivity(), () -> SDK7477Notifier.getInstance().getBindAccountNotifier().onBindAccountSuccess("Facebook"));
    }
}
