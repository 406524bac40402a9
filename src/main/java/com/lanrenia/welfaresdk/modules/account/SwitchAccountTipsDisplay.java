/*
 * Hosts SwitchAccountTipsView and routes its three keys. CLOSE closes all boards. SWITCH and BIND
 * each close all boards and then open SwitchAccountDisplay or BindAccountDisplay.
 */
package com.lanrenia.welfaresdk.modules.account;

import android.content.Context;

import com.lanrenia.welfaresdk.base.DisplayBoard;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;

/**
 * 切换账号提示页面
 */
public class SwitchAccountTipsDisplay extends DisplayBoard<SwitchAccountTipsView> {

    public SwitchAccountTipsDisplay(Context context) {
        super(context);
    }

    /**
     * SwitchAccountTipsView posts its messages to this name.
     */
    public static final String TAG = "SwitchAccountTipsDisplay";

    @Override
    public SwitchAccountTipsView bindBaseView() {
        return new SwitchAccountTipsView(getOwnerActivity());
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewMsg(String msgKey, Object msgObj) {
        super.onNewMsg(msgKey, msgObj);

        // There is no default case, so an unknown key is ignored after the base handling.
        switch (msgKey) {
            case SwitchAccountTipsView.CLOSE:
                DisplayBoardManager.getInstance().closeAllDisplayBoard();
                break;
            case SwitchAccountTipsView.SWITCH:

                // Closing first means the tips board is not left open beneath the switch-account
                // board.
                DisplayBoardManager.getInstance().closeAllDisplayBoard();
                DisplayBoardManager.getInstance().startDisplayBoard(getOwnerActivity(), SwitchAccountDisplay.class);

                break;
            case SwitchAccountTipsView.BIND:
                DisplayBoardManager.getInstance().closeAllDisplayBoard();
                DisplayBoardManager.getInstance().startDisplayBoard(getOwnerActivity(), BindAccountDisplay.class);
                break;

        }
    }
}
