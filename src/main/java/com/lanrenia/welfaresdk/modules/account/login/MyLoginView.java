/*
 * Reads the login form and passes it to MyLoginDisplay as messages through DisplayBoardManager,
 * addressed by that class's simple name. A login is sent only when both trimmed fields are
 * non-empty, and it goes as a LoginData. Registration is a bare message. The recent-accounts link
 * sends nothing: it opens a popup anchored to the account field, and picking an entry there writes
 * the account and password back into both fields.
 */
package com.lanrenia.welfaresdk.modules.account.login;

import login.ResourceHelper;
import login.ToastUtils;
import register.callbacks.RecentAccountPopup;
import welfare.sdk.core.ui.inject.annotation.BindView;
import welfare.sdk.core.ui.inject.annotation.OnClick;
import welfare.sdk.core.ui.inject.annotation.SdkUtils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.lanrenia.welfaresdk.base.BaseView;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.data.dto.LoginData;

/**
 * Account and password login, with the list of recent accounts and a link to registration. Each
 * action is sent to MyLoginDisplay.
 */
@SdkUtils
public class MyLoginView extends BaseView {

    public static final String LOGIN = "login";
    public static final String REGISTER = "register";

    @BindView("overseagame_login_account_et")
    public EditText accountEt;

    @BindView("overseagame_login_pwd_et")
    public EditText passwordEt;

    /**
     * Null until the recent link is first tapped; getRecentAccount builds it once and reuses it
     * afterwards.
     */
    public RecentAccountPopup recentAccount;

    public MyLoginView(Activity activity) {
        super(activity);
    }

    @Override
    public int bindLayout() {
        return ResourceHelper.getLayoutId("overseagame_display_my_login");
    }

    @Override
    public void onCreate() {
    }

    /**
     * The recent-accounts list, made on first use; picking an account fills both fields.
     */
    public RecentAccountPopup getRecentAccount() {
        if (recentAccount == null) {
            // The field's width is read at the first tap, after layout; Android reports zero for a
            // view that has not been laid out yet.
            recentAccount = new RecentAccountPopup(context, accountEt.getWidth());
            recentAccount.callback = (account, password) -> {
                accountEt.setText(account);
                passwordEt.setText(password);
            };
        }
        return recentAccount;
    }

    @OnClick({"overseagame_login_btn", "overseagame_login_register_tv", "overseagame_login_recent_tv"})
    private void clickEvent(View view, String id) {
        switch (id) {
            case "overseagame_login_btn":
                // Trimmed like the upgrade form; an empty field is told and nothing is sent.
                String account = accountEt.getText().toString().trim();
                // The account is checked first, so with both fields empty only the account toast
                // shows and the password is never read.
                if (account.isEmpty()) {
                    ToastUtils.showToast(ResourceHelper.getString("overseagame_register_account_toast"));
                    return;
                }
                // Trimmed too, so a password typed as " abc " is sent as "abc".
                String password = passwordEt.getText().toString().trim();
                if (password.isEmpty()) {
                    ToastUtils.showToast(ResourceHelper.getString("overseagame_register_pwd_toast"));
                    return;
                }
                sendMsg(LOGIN, new LoginData(account, password));
                break;
            case "overseagame_login_register_tv":
                sendMsg(REGISTER, null);
                break;
            case "overseagame_login_recent_tv":
                // Shows the popup under the account field; this path sends no message to the
                // display.
                getRecentAccount().show(accountEt);
                break;
        }
    }

    private void sendMsg(String type, Object object) {
        DisplayBoardManager.getInstance().sendMsg(MyLoginDisplay.class.getSimpleName(), type, object);
    }
}
