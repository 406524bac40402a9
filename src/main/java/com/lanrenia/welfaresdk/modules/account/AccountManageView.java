/*
 * Binds the close button and title from layout ids, sets the title text in onCreate, and turns
 * taps on the close, switch and bind buttons into the CLOSE, SWITCH and BIND messages that
 * AccountManageDisplay handles. It keeps no state of its own; every decision after a tap is made
 * by the display.
 */
package com.lanrenia.welfaresdk.modules.account;

import welfare.sdk.core.ui.inject.annotation.SdkUtils;
import welfare.sdk.core.ui.inject.annotation.BindView;
import welfare.sdk.core.ui.inject.annotation.OnClick;
import login.ResourceHelper;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrenia.welfaresdk.base.BaseView;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;

@SdkUtils
public class AccountManageView extends BaseView {
    /**
     * Message types shared with AccountManageDisplay, whose switch compares against these exact
     * strings.
     */
    public static final String CLOSE = "close";
    public static final String SWITCH = "switch";
    public static final String BIND = "bind";
    @BindView("ui_title_bar_x")
    public ImageView closeBtn;
    @BindView("ui_title_bar_text")
    public TextView titleTextView;
    public AccountManageView(Activity activity) {
        super(activity);
    }

    @Override
    public int bindLayout() {
        return ResourceHelper.getLayoutId("overseagame_display_account_manage");
    }

    @Override
    public void onCreate() {
        // titleTextView must already be bound here, or setText throws.
        initView();
    }

    @OnClick({"ui_title_bar_x", "overseagame_account_manage_switch_btn", "overseagame_account_manage_bind_btn"})
    private void clickEvent(View view, String clickId) {
        switch (clickId) {
            case "ui_title_bar_x":
                sendMsg(CLOSE, null);
                break;
            case "overseagame_account_manage_switch_btn":
                sendMsg(SWITCH, null);
                break;
            case "overseagame_account_manage_bind_btn":
                sendMsg(BIND, null);
                break;
        }
    }

    private void sendMsg(String type, Object object) {
        // Addressed by simple class name, which matches AccountManageDisplay.TAG.
        DisplayBoardManager.getInstance().sendMsg(AccountManageDisplay.class.getSimpleName(), type, object);
    }
    private void initView(){
        titleTextView.setText(ResourceHelper.getString("overseagame_account_manage_title"));
    }
}
