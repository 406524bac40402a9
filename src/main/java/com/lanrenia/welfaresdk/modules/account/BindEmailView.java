/*
 * Turns clicks on the bind-email form into messages for the board tagged BindEmailDisplay, sent
 * through DisplayBoardManager. Both text fields are read and trimmed at the moment of the click,
 * and empty fields are sent as they are, with no check here. Sending a code carries only the
 * address, with an empty code; continuing carries the address and the typed code; back and close
 * carry no data.
 */
package com.lanrenia.welfaresdk.modules.account;

import login.ResourceHelper;
import welfare.sdk.core.ui.inject.annotation.BindView;
import welfare.sdk.core.ui.inject.annotation.OnClick;
import welfare.sdk.core.ui.inject.annotation.SdkUtils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.lanrenia.welfaresdk.base.BaseView;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.data.dto.BindEmailData;

/**
 * The bind-email form: an address, a code sent to it, and the buttons that hand them to
 * BindEmailDisplay.
 */
@SdkUtils
public class BindEmailView extends BaseView {

    @BindView("overseagame_bind_email_et")
    public EditText emailEt;

    @BindView("overseagame_bind_email_code_et")
    public EditText codeEt;

    public BindEmailView(Activity activity) {
        super(activity);
    }

    @Override
    public int bindLayout() {
        return ResourceHelper.getLayoutId("overseagame_display_bind_email");
    }

    @Override
    public void onCreate() {
    }

    @OnClick({"overseagame_bind_email_send_code_btn", "overseagame_bind_email_continue_btn",
            "ui_title_bar_back", "ui_title_bar_x"})
    private void clickEvent(View view, String id) {
        switch (id) {
            case "overseagame_bind_email_send_code_btn":
                // The code goes to the typed address; no code is known yet.
                sendMsg("SEND_CODE", new BindEmailData(getEmail(), ""));
                break;
            case "overseagame_bind_email_continue_btn":
                sendMsg("CONTINUE", new BindEmailData(getEmail(), getCode()));
                break;
            case "ui_title_bar_back":
                // Back and close send null, so the board must not read data for these two
                // messages.
                sendMsg("BACK", null);
                break;
            case "ui_title_bar_x":
                sendMsg("CLOSE", null);
                break;
        }
    }

    private String getEmail() {
        return emailEt.getText().toString().trim();
    }

    private String getCode() {
        return codeEt.getText().toString().trim();
    }

    private void sendMsg(String msg, Object o) {
        DisplayBoardManager.getInstance().sendMsg("BindEmailDisplay", msg, o);
    }
}
