package com.lanrenia.welfaresdk.modules.account.login;

import login.ResourceHelper;
import sdk.login.session.AccountSession;
import welfare.sdk.core.ui.inject.annotation.BindView;
import welfare.sdk.core.ui.inject.annotation.OnClick;
import welfare.sdk.core.ui.inject.annotation.SdkUtils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanrenia.welfaresdk.base.BaseView;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.data.bean.MyLoginBean;

/**
 * Shown after a guest login: the guest's name, a way to upgrade the account, and continue.
 * Each click only sends a message to GuestLoginDisplay.
 */
@SdkUtils
public class GuestLoginView extends BaseView {

    public static final String UPGRADE = "upgrade";
    public static final String CONTINUE = "continue";

    @BindView("overseagame_guest_login_name_tv")
    public TextView nameTv;

    public GuestLoginView(Activity activity) {
        super(activity);
    }

    @Override
    public int bindLayout() {
        return ResourceHelper.getLayoutId("overseagame_display_guest_login");
    }

    @Override
    public void onCreate() {
        // TouristLoginHandler opens this board once before it saves the guest and once after, so
        // the first time there may be no session yet.
        MyLoginBean loginBean = AccountSession.getInstance().loginBean;
        String name = loginBean == null ? "" : loginBean.member.username;
        nameTv.setText(context.getResources().getString(
                ResourceHelper.getStringId("overseagame_guest_login_name_txt"), name));
    }

    @OnClick({"overseagame_guest_login_upgrade_btn", "overseagame_guest_login_continue_btn"})
    private void clickEvent(View view, String id) {
        switch (id) {
            case "overseagame_guest_login_upgrade_btn":
                sendMsg(UPGRADE, null);
                break;
            case "overseagame_guest_login_continue_btn":
                sendMsg(CONTINUE, null);
                break;
        }
    }

    private void sendMsg(String type, Object object) {
        DisplayBoardManager.getInstance().sendMsg(GuestLoginDisplay.class.getSimpleName(), type, object);
    }
}
