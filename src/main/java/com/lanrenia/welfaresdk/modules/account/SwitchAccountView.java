/*
 * Renders the switch-account screen and posts CLOSE, GOOGLE, FACEBOOK or BIND to
 * SwitchAccountDisplay when the X button, the Google row, the Facebook row or the bind text is
 * clicked. On creation it sets only the title. Starting logins and changing boards is left to the
 * display.
 */
package com.lanrenia.welfaresdk.modules.account;

import login.ResourceHelper;
import welfare.sdk.core.ui.inject.annotation.BindView;
import welfare.sdk.core.ui.inject.annotation.OnClick;
import welfare.sdk.core.ui.inject.annotation.SdkUtils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrenia.welfaresdk.base.BaseView;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;

/**
 * 切换账号
 */
@SdkUtils
public class SwitchAccountView extends BaseView {

    /**
     * SwitchAccountDisplay.onNewMsg switches on these constants, so each must keep a distinct
     * value.
     */
    public static final String CLOSE = "close";
    public static final String GOOGLE = "google";
    public static final String FACEBOOK = "facebook";
    public static final String BIND = "bind";

    @BindView("ui_title_bar_x")
    public ImageView closeBtn;

    @BindView("ui_title_bar_text")
    public TextView titleTextView;

    /**
     * The four names here are the only tags the switch below handles.
     */
    @OnClick({"ui_title_bar_x",
            "overseagame_switch_account_google_ll",
            "overseagame_switch_account_facebook_ll",
            "overseagame_switch_account_bind_tv"})
    private void clickEvent(View view, String tag) {
        // There is no default case, so unmatched tags send nothing.
        switch (tag) {
            case "ui_title_bar_x":
                sendMsg(CLOSE, null);
                break;
            case "overseagame_switch_account_google_ll":
                sendMsg(GOOGLE, null);
                break;
            case "overseagame_switch_account_facebook_ll":
                sendMsg(FACEBOOK, null);
                break;
            case "overseagame_switch_account_bind_tv":
                sendMsg(BIND, null);
                break;
        }
    }

    public SwitchAccountView(Activity context) {
        super(context);
    }

    @Override
    public int bindLayout() {
        return ResourceHelper.getLayoutId("overseagame_display_switch_account");
    }

    @Override
    public void onCreate() {
        initView();
    }

    private void initView() {
        // Passes the string resource id, which TextView.setText(int) resolves itself, instead of
        // first reading the string through getResources().
        titleTextView.setText(ResourceHelper.getStringId("overseagame_switch_account_title"));
    }

    private void sendMsg(String key, Object object) {
        // Messages go to the board named by SwitchAccountDisplay.TAG.
        DisplayBoardManager.getInstance().sendMsg(SwitchAccountDisplay.TAG, key, object);
    }
}
