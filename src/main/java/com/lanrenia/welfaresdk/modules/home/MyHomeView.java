/*
 * Builds the account home from session state and saved state, and forwards button taps to
 * MyHomeDisplay as string messages with no payload. onCreate fills in the name from
 * AccountSession's logged-in member. It then uses the saved "email" preference to choose the email
 * line and which one of the bind and change buttons is shown. Each of the five listed ids maps to
 * exactly one message.
 */
package com.lanrenia.welfaresdk.modules.home;

import login.ResourceHelper;
import sdk.login.LoginPrefs;
import sdk.login.session.AccountSession;
import welfare.sdk.core.ui.inject.annotation.BindView;
import welfare.sdk.core.ui.inject.annotation.OnClick;
import welfare.sdk.core.ui.inject.annotation.SdkUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrenia.welfaresdk.base.BaseView;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;

/**
 * The account home: the signed-in user's name and email, and buttons into the account screens.
 */
@SdkUtils
public class MyHomeView extends BaseView {

    @BindView("overseagame_home_name_tv")
    public TextView nameTv;

    @BindView("overseagame_home_email_tv")
    public TextView emailTv;

    @BindView("overseagame_home_bind_email_btn")
    public Button bindEmailBtn;

    @BindView("overseagame_home_change_email_btn")
    public Button changeEmailBtn;

    public MyHomeView(Activity activity) {
        super(activity);
    }

    @Override
    public int bindLayout() {
        return ResourceHelper.getLayoutId("overseagame_display_home");
    }

    @Override
    public void onCreate() {
        // Needs a logged-in session, because loginBean and member are dereferenced without a null
        // check. The username is the format argument of the name string.
        nameTv.setText(context.getResources().getString(ResourceHelper.getStringId("overseagame_home_name_txt"),
                AccountSession.getInstance().loginBean.member.username));
        // The email callbacks save the address here, so a home opened after them shows it.
        String email = LoginPrefs.getString("email");
        if (TextUtils.isEmpty(email)) {
            emailTv.setText(context.getResources().getString(ResourceHelper.getStringId("overseagame_home_email_none_txt")));
            bindEmailBtn.setVisibility(View.VISIBLE);
            changeEmailBtn.setVisibility(View.GONE);
        } else {
            emailTv.setText(context.getResources().getString(ResourceHelper.getStringId("overseagame_home_email_txt"), email));
            bindEmailBtn.setVisibility(View.GONE);
            changeEmailBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An id listed here that has no case below would do nothing when tapped.
     */
    @OnClick({"overseagame_home_bind_email_btn", "overseagame_home_change_email_btn", "overseagame_home_upgrade_btn",
            "overseagame_home_service_btn", "ui_title_bar_x"})
    private void clickEvent(View view, String id) {
        switch (id) {
            case "overseagame_home_bind_email_btn":
                sendMsg("BIND_EMAIL");
                break;
            case "overseagame_home_change_email_btn":
                sendMsg("CHANGE_EMAIL");
                break;
            case "overseagame_home_upgrade_btn":
                sendMsg("UPGRADE");
                break;
            case "overseagame_home_service_btn":
                sendMsg("CUSTOMER_SERVICE");
                break;
            case "ui_title_bar_x":
                sendMsg("CLOSE");
                break;
        }
    }

    /**
     * The literal name must equal MyHomeDisplay.TAG for the messages to reach that board.
     */
    private void sendMsg(String msg) {
        DisplayBoardManager.getInstance().sendMsg("MyHomeDisplay", msg, null);
    }
}
