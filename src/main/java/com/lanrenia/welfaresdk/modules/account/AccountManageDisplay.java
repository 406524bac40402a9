/*
 * Reacts to the close, switch and bind messages that AccountManageView sends, and each one closes
 * every open board before opening the next. For switch, a tourist login ("1" in is_tourist) gets
 * SwitchAccountTipsDisplay and any other value gets SwitchAccountDisplay; bind opens
 * BindAccountDisplay.
 */
package com.lanrenia.welfaresdk.modules.account;

import sdk.login.session.AccountSession;

import android.content.Context;

import com.lanrenia.welfaresdk.base.DisplayBoard;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;

public class AccountManageDisplay extends DisplayBoard<AccountManageView> {
    /**
     * Same string as AccountManageDisplay.class.getSimpleName(), the key AccountManageView passes
     * to DisplayBoardManager.sendMsg.
     */
    public static final String TAG = "AccountManageDisplay";
    @Override
    public String getTAG() {
        return TAG;
    }

    public AccountManageDisplay(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public AccountManageView bindBaseView() {
        return new AccountManageView(getOwnerActivity());
    }

    @Override
    public void onNewMsg(String type, Object object) {
        super.onNewMsg(type, object);
        // Types other than the three AccountManageView constants fall through with no action here.
        switch (type) {
            case AccountManageView.CLOSE:
                DisplayBoardManager.getInstance().closeAllDisplayBoard();
                break;
            case AccountManageView.SWITCH:
                DisplayBoardManager.getInstance().closeAllDisplayBoard();
                //Tourist switcher Tips
                if ("1".equals(AccountSession.getInstance().loginBean.member.is_tourist)) {
                    DisplayBoardManager.getInstance().startDisplayBoard(getOwnerActivity(), SwitchAccountTipsDisplay.class);
                } else {//Account switcher
                    DisplayBoardManager.getInstance().startDisplayBoard(getOwnerActivity(), SwitchAccountDisplay.class);
                }
                break;
            case AccountManageView.BIND:
                DisplayBoardManager.getInstance().closeAllDisplayBoard();
                DisplayBoardManager.getInstance().startDisplayBoard(getOwnerActivity(), BindAccountDisplay.class);
                break;
        }
    }
}
