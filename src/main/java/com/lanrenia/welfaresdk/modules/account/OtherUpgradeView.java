/*
 * Drives the account-upgrade screen, which offers Google, Facebook and account upgrade rows. Each
 * click on a listed view becomes a string key posted through DisplayBoardManager to the board
 * named "OtherUpgradeDisplay". On creation, initView sets the title bar and then uses the current
 * AccountSession member flags and the LoginManager config to hide rows or switch labels to their
 * bound text. A flag counts as set only when it equals "1".
 */
package com.lanrenia.welfaresdk.modules.account;

import sdk.welfare.login.manager.LoginManager;
import sdk.login.session.AccountSession;
import login.ResourceHelper;
import welfare.sdk.core.ui.inject.annotation.BindView;
import welfare.sdk.core.ui.inject.annotation.OnClick;
import welfare.sdk.core.ui.inject.annotation.SdkUtils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrenia.welfaresdk.base.BaseView;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;

/**
 * 其他账号升级首页
 */
@SdkUtils
public class OtherUpgradeView extends BaseView {

    /**
     * Message keys posted through sendMsg. Each click case below maps to exactly one of them.
     */
    public static final String GOOGLE = "google";
    public static final String FACEBOOK = "facebook";
    public static final String ACCOUNT = "account";
    public static final String OTHER = "other";
    public static final String CLOSE = "close";

    @BindView("ui_title_bar_back")
    public ImageView backBtn;

    @BindView("ui_title_bar_x")
    public ImageView closeBtn;

    @BindView("ui_title_bar_text")
    public TextView titleTextView;

    @BindView("overseagame_other_upgradle_google_tv")
    public TextView googleTv;

    @BindView("overseagame_other_upgrade_google_ll")
    public LinearLayout googleLl;

    @BindView("overseagame_other_upgradle_facebook_tv")
    public TextView facebookTv;

    @BindView("overseagame_other_upgrade_facebook_ll")
    public LinearLayout facebookLl;

    @BindView("overseagame_other_upgrade_account_ll")
    public LinearLayout upgradeAccountLl;

    @OnClick({"ui_title_bar_x",
            "overseagame_other_upgrade_google_ll",
            "overseagame_other_upgrade_facebook_ll",
            "overseagame_other_upgrade_account_ll",
            "overseagame_other_upgrade_other_tv"})
    private void click(View view, String tag) {

        // Tags match the view names listed in @OnClick. Any other tag falls through to default and
        // sends nothing.
        switch (tag) {
            case "ui_title_bar_x":
                sendMsg(CLOSE, null);
                break;

            case "overseagame_other_upgrade_google_ll":
                // If Google is already bound ("1"), the click sends no message, so a bound row
                // stays inert. This line needs AccountSession's loginBean and member to be
                // populated.
                if (!"1".equals(AccountSession.getInstance().loginBean.member.google_bind)) {
                    sendMsg(GOOGLE, null);
                }
                break;
            case "overseagame_other_upgrade_facebook_ll":
                // Same rule as the Google row, using the facebook_bind flag.
                if (!"1".equals(AccountSession.getInstance().loginBean.member.facebook_bind)) {
                    sendMsg(FACEBOOK, null);
                }
                break;
            case "overseagame_other_upgrade_account_ll":
                sendMsg(ACCOUNT, null);
                break;

            case "overseagame_other_upgrade_other_tv":
                sendMsg(OTHER, null);
                break;
            default:
                break;
        }
    }

    public OtherUpgradeView(Activity context) {
        super(context);
    }

    @Override
    public int bindLayout() {
        return ResourceHelper.getLayoutId("overseagame_display_other_upgrade");
    }

    @Override
    public void onCreate() {
        initView();
    }

    public void initView() {
        setTitleBar();
        // When pwd_status is "1", the account-upgrade row is hidden entirely.
        if ("1".equals(AccountSession.getInstance().loginBean.member.pwd_status)) {
            upgradeAccountLl.setVisibility(View.GONE);
        }

        // Bound labels are set before the config checks, so a row whose login is disabled is
        // hidden even if its label was already switched.
        if ("1".equals(AccountSession.getInstance().loginBean.member.google_bind)) {
            googleBindSuccess();
        }
        if ("1".equals(AccountSession.getInstance().loginBean.member.facebook_bind)) {
            facebookBindSuccess();
        }
        // The config can hide a row regardless of bind state, so the click guards above only
        // matter for rows that stay visible.
        if (!LoginManager.getInstance().getConfig().isGoogleLoginEnabled()) {
            googleLl.setVisibility(View.GONE);
        }
        if (!LoginManager.getInstance().getConfig().isFacebookLoginEnabled()) {
            facebookLl.setVisibility(View.GONE);
        }
    }

    public void googleBindSuccess() {
        // Replaces the row text with the bound label. Nothing in this class sets it back to the
        // unbound text.
        googleTv.setText(context.getResources().getString(ResourceHelper.getStringId("overseagame_other_upgradle_bound_to_google_tv_txt")));
    }

    public void facebookBindSuccess() {
        facebookTv.setText(context.getResources().getString(ResourceHelper.getStringId("overseagame_other_upgradle_bound_to_facebook_tv_txt")));
    }

    private void sendMsg(String key, Object object) {
        // Messages go to the board registered under the literal "OtherUpgradeDisplay".
        DisplayBoardManager.getInstance().sendMsg("OtherUpgradeDisplay", key, object);
    }

    private void setTitleBar() {
        titleTextView.setText(context.getResources().getString(ResourceHelper.getStringId("overseagame_other_upgradle_title_txt")));
        // TextView.setTextSize(float) interprets 17 in scaled pixels (sp).
        titleTextView.setTextSize(17);
        // Only the X button is shown, so the screen is left through the CLOSE message rather than
        // a back step.
        closeBtn.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.GONE);
    }
}
