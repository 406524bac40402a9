package com.lanrenia.welfaresdk.modules.account;

import login.ResourceHelper;
import sdk.login.LoginPrefs;
import welfare.sdk.core.ui.inject.annotation.BindView;
import welfare.sdk.core.ui.inject.annotation.OnClick;
import welfare.sdk.core.ui.inject.annotation.SdkUtils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrenia.welfaresdk.base.BaseView;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;

/**
 * The change-email form. It first shows the current address with a code field; once the code is
 * verified, isVerify turns the address field into the field for the new address.
 */
@SdkUtils
public class ChangeEmailView extends BaseView {

    @BindView("overseagame_change_email_tip_tv")
    public TextView tipTv;

    @BindView("overseagame_change_email_et")
    public EditText emailEt;

    @BindView("overseagame_change_email_code_ll")
    public LinearLayout codeLl;

    @BindView("overseagame_change_email_code_et")
    public EditText codeEt;

    @BindView("overseagame_change_email_confirm_btn")
    public Button confirmBtn;

    /**
     * False while the current address is being verified, true once the new address is asked for.
     */
    public boolean verified;

    public ChangeEmailView(Activity activity) {
        super(activity);
    }

    @Override
    public int bindLayout() {
        return ResourceHelper.getLayoutId("overseagame_display_change_email");
    }

    @Override
    public void onCreate() {
        // The code goes to the current address, shown here and not editable.
        emailEt.setText(LoginPrefs.getString("email"));
        emailEt.setEnabled(false);
    }

    /**
     * Switches the form to the new-address step: the given email field is emptied and made
     * editable, the code row goes away and the button now changes the address.
     */
    public void isVerify(View emailView) {
        verified = true;
        EditText newEmailEt = (EditText) emailView;
        newEmailEt.setText("");
        newEmailEt.setEnabled(true);
        newEmailEt.setHint(getString("overseagame_change_email_new_hint"));
        codeLl.setVisibility(View.GONE);
        tipTv.setText(getString("overseagame_change_email_new_tip"));
        confirmBtn.setText(getString("overseagame_change_email_change_btn_txt"));
    }

    @OnClick({"overseagame_change_email_send_code_btn", "overseagame_change_email_confirm_btn", "ui_title_bar_x"})
    private void clickEvent(View view, String id) {
        switch (id) {
            case "overseagame_change_email_send_code_btn":
                sendMsg("SEND_CODE", null);
                break;
            case "overseagame_change_email_confirm_btn":
                if (verified) {
                    sendMsg("CHANGE", emailEt.getText().toString().trim());
                } else {
                    sendMsg("VERIFY", codeEt.getText().toString().trim());
                }
                break;
            case "ui_title_bar_x":
                sendMsg("CLOSE", null);
                break;
        }
    }

    private String getString(String name) {
        return context.getResources().getString(ResourceHelper.getStringId(name));
    }

    private void sendMsg(String msg, Object o) {
        DisplayBoardManager.getInstance().sendMsg("ChangeEmailDisplay", msg, o);
    }
}
