/*
 * Shows the bind-account screen with close, Google, Facebook and switch-account controls. Each
 * click is turned into a message string sent to BindAccountDisplay.TAG. The Google and Facebook
 * branches first read the member's bind flag from the current session and show a toast instead of
 * sending if that account is already bound.
 */
package com.lanrenia.welfaresdk.modules.account;

import sdk.login.session.AccountSession;
import login.ResourceHelper;
import login.ToastUtils;
import welfare.sdk.core.ui.inject.annotation.OnClick;
import welfare.sdk.core.ui.inject.annotation.SdkUtils;
import welfare.sdk.core.ui.inject.annotation.BindView;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrenia.welfaresdk.base.BaseView;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;

@SdkUtils
public class BindAccountView extends BaseView {

    public static final String CLOSE = "close";
    public static final String GOOGLE = "google";
    public static final String FACEBOOK = "facebook";
    public static final String SWITCH = "switch";

    /**
     * 关闭按钮
     */
    @BindView("ui_title_bar_x")
    public ImageView closeBtn;

    /**
     * 标题
     */
    @BindView("ui_title_bar_text")
    public TextView titleTextView;

    @Override
    public int bindLayout() {
        return ResourceHelper.getLayoutId("overseagame_display_bind_account");
    }

    @Override
    public void onCreate() {
        initView();
    }

    public BindAccountView(Activity context) {
        super(context);
    }

    private void initView() {
        // Passes the string resource id itself, so TextView resolves the text from the id.
        titleTextView.setText(ResourceHelper.getStringId("overseagame_bind_account_title"));
    }


    /**
     * 点击事件
     */
    @OnClick({"ui_title_bar_x", "overseagame_bind_account_google_ll", "overseagame_bind_account_facebook_ll", "overseagame_bind_account_switch_tv"})
    private void clickEvent(View button, String id) {
        switch (id) {
            case "ui_title_bar_x"://关闭
                sendMsg(CLOSE,null);
                break;
            case "overseagame_bind_account_google_ll"://谷歌
                // Only the exact string "1" counts as bound. Null or any other value lets the
                // GOOGLE request through. The flag is read from the session on every click, so it
                // reflects the latest login data.
                if("1".equals(AccountSession.getInstance().loginBean.member.google_bind)){
                    ToastUtils.showToast(getResString("overseagame_bind_account_bound_google_tips"));
                    return;
                }
                sendMsg(GOOGLE,null);
                break;
            case "overseagame_bind_account_facebook_ll"://facebook
                // Same check as for Google, using the member's facebook_bind flag.
                if("1".equals(AccountSession.getInstance().loginBean.member.facebook_bind)){
                    ToastUtils.showToast(getResString("overseagame_bind_account_bound_facebook_tips"));
                    return;
                }
                sendMsg(FACEBOOK,null);
                break;
            case "overseagame_bind_account_switch_tv"://切换账号
                sendMsg(SWITCH,null);
                break;
        }
    }

    /**
     * The constants sent here must match the case labels in BindAccountDisplay.onNewMsg, or the
     * click has no effect.
     */
    private void sendMsg(String msg,Object obj){
        DisplayBoardManager.getInstance().sendMsg(BindAccountDisplay.TAG, msg,obj);
    }

    private String getResString(String name) {
        return context.getResources().getString(ResourceHelper.getStringId(name));
    }
}
