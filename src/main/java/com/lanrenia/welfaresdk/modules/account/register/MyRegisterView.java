/*
 * Collects an account and two password entries and checks them in the click handler. When the
 * checks pass, it posts REGISTER with a RegisterData to MyRegisterDisplay through
 * DisplayBoardManager. The agreement link posts AGREEMENT with no payload. onCreate hides that
 * link unless the config's registerAgreementSwitch is exactly "1", so any other value, or null,
 * leaves it hidden.
 */
package com.lanrenia.welfaresdk.modules.account.register;

import login.ResourceHelper;
import login.ToastUtils;
import sdk.welfare.login.manager.LoginManager;
import welfare.sdk.core.ui.inject.annotation.BindView;
import welfare.sdk.core.ui.inject.annotation.OnClick;
import welfare.sdk.core.ui.inject.annotation.SdkUtils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrenia.welfaresdk.base.BaseView;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.data.dto.RegisterData;

/**
 * The registration form: account, password twice, and the agreement link when the config asks
 * for it. Each action is sent to MyRegisterDisplay.
 */
@SdkUtils
public class MyRegisterView extends BaseView {

    /**
     * These are the case labels in MyRegisterDisplay's switch, so sender and receiver stay in step
     * through these constants.
     */
    public static final String REGISTER = "register";
    public static final String AGREEMENT = "agreement";

    /**
     * The row holding the account field; RegisterCallback sizes the recent-accounts list by it.
     */
    @BindView("overseagame_register_account_ll")
    public LinearLayout recentAccountll;

    @BindView("overseagame_register_account_et")
    public EditText accountEt;

    @BindView("overseagame_register_pwd_et")
    public EditText passwordEt;

    @BindView("overseagame_register_repwd_et")
    public EditText rePasswordEt;

    @BindView("overseagame_register_agreement_tv")
    public TextView agreementTv;

    public MyRegisterView(Activity activity) {
        super(activity);
    }

    @Override
    public int bindLayout() {
        return ResourceHelper.getLayoutId("overseagame_display_my_register");
    }

    @Override
    public void onCreate() {
        // The agreement link shows only when the init config switches it on.
        boolean agreement = "1".equals(LoginManager.getInstance().getConfig().registerAgreementSwitch);
        agreementTv.setVisibility(agreement ? View.VISIBLE : View.GONE);
    }

    /**
     * Called with the id name of the tapped view. The names listed here must match both the layout
     * ids and the cases below, or the tap does nothing.
     */
    @OnClick({"overseagame_register_btn", "overseagame_register_agreement_tv"})
    private void clickEvent(View view, String id) {
        switch (id) {
            case "overseagame_register_btn":
                // The same checks as the upgrade form, in the same order: the first failure is
                // told and nothing is sent.
                String account = accountEt.getText().toString().trim();
                if (account.isEmpty()) {
                    ToastUtils.showToast(ResourceHelper.getString("overseagame_register_account_toast"));
                    return;
                }
                String pwd = passwordEt.getText().toString().trim();
                if (pwd.isEmpty()) {
                    ToastUtils.showToast(ResourceHelper.getString("overseagame_register_pwd_toast"));
                    return;
                }
                String rePwd = rePasswordEt.getText().toString().trim();
                if (rePwd.isEmpty()) {
                    ToastUtils.showToast(ResourceHelper.getString("overseagame_register_repwd_toast"));
                    return;
                }
                // The passwords are compared after trimming, so "abc" and "abc " match; because
                // both trimmed values go into RegisterData, rePwd always equals pwd there.
                if (!rePwd.equals(pwd)) {
                    ToastUtils.showToast(ResourceHelper.getString("overseagame_register_repwd_difference_toast"));
                    return;
                }
                sendMsg(REGISTER, new RegisterData(account, pwd, rePwd));
                break;
            case "overseagame_register_agreement_tv":
                sendMsg(AGREEMENT, null);
                break;
        }
    }

    /**
     * getSimpleName gives "MyRegisterDisplay", the same value as that board's TAG.
     */
    private void sendMsg(String type, Object object) {
        DisplayBoardManager.getInstance().sendMsg(MyRegisterDisplay.class.getSimpleName(), type, object);
    }
}
