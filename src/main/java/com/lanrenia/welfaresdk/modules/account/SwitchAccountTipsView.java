/*
 * Renders the switch-account tips layout and turns clicks on its close, switch and bind controls
 * into the keys CLOSE, SWITCH and BIND. These keys are posted to SwitchAccountTipsDisplay by its
 * TAG. The view holds no state, and its onCreate does nothing.
 */
package com.lanrenia.welfaresdk.modules.account;

import login.ResourceHelper;
import welfare.sdk.core.ui.inject.annotation.OnClick;
import welfare.sdk.core.ui.inject.annotation.SdkUtils;

import android.app.Activity;
import android.view.View;

import com.lanrenia.welfaresdk.base.BaseView;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;

@SdkUtils
public class SwitchAccountTipsView extends BaseView {


    /**
     * These values must match the case labels in SwitchAccountTipsDisplay.onNewMsg.
     */
    public static final String CLOSE = "close";
    public static final String SWITCH = "switch";
    public static final String BIND = "bind";

    @OnClick({"overseagame_switch_account_tips_close_iv",
            "overseagame_switch_account_tips_switch_btn",
            "overseagame_switch_account_tips_bind_btn"
    })
    private void clickEvent(View view, String tag) {

        // Each tag comes from the @OnClick list. A tag not handled here is dropped silently, since
        // there is no default case.
        switch (tag) {
            case "overseagame_switch_account_tips_close_iv":
                sendMsg(CLOSE, null);
                break;
            case "overseagame_switch_account_tips_switch_btn":
                sendMsg(SWITCH, null);
                break;
            case "overseagame_switch_account_tips_bind_btn":
                sendMsg(BIND, null);
                break;

        }
    }

    public SwitchAccountTipsView(Activity context) {
        super(context);
    }

    @Override
    public int bindLayout() {
        return ResourceHelper.getLayoutId("overseagame_display_switch_account_tips");
    }

    @Override
    public void onCreate() {
    }

    private void sendMsg(String key, Object object) {
        // The target name comes from SwitchAccountTipsDisplay.TAG, so renaming it there moves the
        // messages with it.
        DisplayBoardManager.getInstance().sendMsg(SwitchAccountTipsDisplay.TAG, key, object);
    }
}
