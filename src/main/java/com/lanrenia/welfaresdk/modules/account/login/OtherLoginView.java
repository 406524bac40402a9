/*
 * Shows only the login choices the init config allows, and forwards each click to
 * OtherLoginDisplay as a bare message type, addressed by that class's simple name. Visibility is
 * set once in onCreate, so an open board does not see later changes to the config. The account
 * button has no field and is never hidden.
 */
package com.lanrenia.welfaresdk.modules.account.login;

import config2.LoginConfig;
import login.ResourceHelper;
import sdk.welfare.login.manager.LoginManager;
import welfare.sdk.core.ui.inject.annotation.BindView;
import welfare.sdk.core.ui.inject.annotation.OnClick;
import welfare.sdk.core.ui.inject.annotation.SdkUtils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.lanrenia.welfaresdk.base.BaseView;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;

/**
 * The login choices: Google, Facebook, guest and account. Each click only sends a message to
 * OtherLoginDisplay.
 */
@SdkUtils
public class OtherLoginView extends BaseView {

    /**
     * OtherLoginDisplay switches on these same constants, so renaming a value here changes both
     * sides together.
     */
    public static final String GOOGLE = "google";
    public static final String FACEBOOK = "facebook";
    public static final String GUEST = "guest";
    public static final String ACCOUNT = "account";

    @BindView("overseagame_other_login_google_btn")
    public Button googleBtn;

    @BindView("overseagame_other_login_facebook_btn")
    public Button facebookBtn;

    @BindView("overseagame_other_login_guest_btn")
    public Button guestBtn;

    public OtherLoginView(Activity activity) {
        super(activity);
    }

    @Override
    public int bindLayout() {
        return ResourceHelper.getLayoutId("overseagame_display_other_login");
    }

    @Override
    public void onCreate() {
        // Each way in shows only when the init config switches it on; account login always shows.
        LoginConfig config = LoginManager.getInstance().getConfig();
        googleBtn.setVisibility(config.isGoogleLoginEnabled() ? View.VISIBLE : View.GONE);
        facebookBtn.setVisibility(config.isFacebookLoginEnabled() ? View.VISIBLE : View.GONE);
        // Guest login has no helper on the config: only the exact string "1" shows the button, so
        // null, "0" or any other value hides it.
        guestBtn.setVisibility("1".equals(config.touristLoginSwitch) ? View.VISIBLE : View.GONE);
    }

    @OnClick({"overseagame_other_login_google_btn", "overseagame_other_login_facebook_btn",
            "overseagame_other_login_guest_btn", "overseagame_other_login_account_btn"})
    private void clickEvent(View view, String id) {
        // No click sends data; the message type alone tells the display which login to start.
        switch (id) {
            case "overseagame_other_login_google_btn":
                sendMsg(GOOGLE, null);
                break;
            case "overseagame_other_login_facebook_btn":
                sendMsg(FACEBOOK, null);
                break;
            case "overseagame_other_login_guest_btn":
                sendMsg(GUEST, null);
                break;
            case "overseagame_other_login_account_btn":
                sendMsg(ACCOUNT, null);
                break;
        }
    }

    private void sendMsg(String type, Object object) {
        DisplayBoardManager.getInstance().sendMsg(OtherLoginDisplay.class.getSimpleName(), type, object);
    }
}
