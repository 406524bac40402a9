/*
 * Runs the account-upgrade screen. bindLayout supplies the layout, and onCreate sets up the title
 * bar and input text size. A single click handler, keyed by the clicked resource id, checks the
 * three text fields before it posts a RegisterData. Other buttons post back, close or "other"
 * messages, and every message goes through DisplayBoardManager to the board tagged
 * "AccountUpgradeDisplay". The two eye icons each switch masking on their own password field.
 */
package com.lanrenia.welfaresdk.modules.account;

import login.ResourceHelper;
import login.ToastUtils;
import welfare.sdk.core.ui.inject.annotation.OnClick;
import welfare.sdk.core.ui.inject.annotation.SdkUtils;
import welfare.sdk.core.ui.inject.annotation.BindView;
import sdk.bootstrap.SdkBootstrap;
import sdk.login.SdkContext;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantero.facebook.login.FacebookLogin;
import com.lanrenia.welfaresdk.api.SDK7477Notifier;
import com.lanrenia.welfaresdk.base.BaseView;
import com.lanrenia.welfaresdk.base.DisplayBoardManager;
import com.lanrenia.welfaresdk.data.dto.RegisterData;
import com.lanrenia.welfaresdk.utils.LanguageUtil;

import java.util.Locale;

/**
 * 升级账号
 */
@SdkUtils
public class AccountUpgradeView extends BaseView {

    public static final String BACK = "back";
    public static final String CLOSE = "close";
    public static final String OTHER = "other";
    public static final String ACCOUNT_UPGRADE = "account_upgrade";
    public static final String ON_CLOSE_LISTENER = "onCloseListener";

    /**
     * Static and created when the class loads, so every instance of this view shares one bootstrap
     * object.
     */
    public static SdkBootstrap bootstrap = SdkBootstrap.getInstance();
    /**
     * 账号
     */
    @BindView("overseagame_upgrade_account_et")
    public EditText accountEt;
    /**
     * 密码
     */
    @BindView("overseagame_upgrade_pwd_et")
    public EditText passwordEt;
    /**
     * 确认密码
     */
    @BindView("overseagame_upgrade_repwd_et")
    public EditText rePasswordEt;

    /**
     * 密码显示
     */
    @BindView("overseagame_upgrade_pwd_eye")
    public ImageView pwdEye;
    /**
     * 确认密码显示
     */
    @BindView("overseagame_upgrade_repwd_eye")
    public ImageView rePwdEye;

    /**
     * 标题
     */
    @BindView("ui_title_bar_text")
    public TextView titleTextView;
    /**
     * 返回
     */
    @BindView("ui_title_bar_back")
    public ImageView backBtn;
    /**
     * 关闭
     */
    @BindView("ui_title_bar_x")
    public ImageView closeBtn;


    /**
     * Only starts the shared static bootstrap and reads no view fields, so it can be called
     * without an instance.
     */
    public static void startBootstrap(){
        bootstrap.start();
    }
    @Override
    public int bindLayout() {
        return ResourceHelper.getLayoutId("overseagame_display_account_upgrade");
    }

    public AccountUpgradeView(Activity mContext) {
        super(mContext);
    }

    @Override
    public void onCreate() {
        // Runs after the @BindView fields are bound, so initView can use them.
        initView();
    }

    /**
     * Worked cases for the locale check below: zh-TW and zh-HK keep the default size, because the
     * language matches "zh" and the country is TW or HK. en-US gets size 13 because the language
     * differs. zh-CN also gets size 13 because the country is neither TW nor HK.
     */
    private void initView() {
        setTitleBar();
        // Smaller text size unless the system language is Chinese in Taiwan or Hong Kong
        if (LanguageUtil.getSystemLanguage(context).equals(Locale.KOREAN.getLanguage())
                || !Locale.TRADITIONAL_CHINESE.getLanguage().equals(LanguageUtil.getSystemLanguage(context))
                || (!LanguageUtil.getSystemLocale(context).getCountry().equals("TW")
                && !LanguageUtil.getSystemLocale(context).getCountry().equals("HK"))) {
            accountEt.setTextSize(13);
            passwordEt.setTextSize(13);
            rePasswordEt.setTextSize(13);
        }
    }

    /**
     * All six bound ids route here, and the id string alone picks the branch. The view argument is
     * unused.
     */
    @OnClick({"overseagame_upgrade_continue_btn", "ui_title_bar_x", "ui_title_bar_back",
            "overseagame_upgrade_login_other_tv", "overseagame_upgrade_pwd_eye",
            "overseagame_upgrade_repwd_eye"})
    private void clickEvent(View button, String id) {
        // Checks run in a fixed order: account, password, confirmation, then equality. The first
        // failure shows its toast and returns before any message is sent.
        if ("overseagame_upgrade_continue_btn".equals(id)) {
            String account = getAccount();
            if (account.isEmpty()) {
                ToastUtils.showToast(getString("overseagame_register_account_toast"));
                return;
            }
            String pwd = getPassword();
            if (pwd.isEmpty()) {
                ToastUtils.showToast(getString("overseagame_register_pwd_toast"));
                return;
            }
            String checkPwd = getRePassword();
            if (checkPwd.isEmpty()) {
                ToastUtils.showToast(getString("overseagame_register_repwd_toast"));
                return;
            }
            // Both values were trimmed, so " 123" and "123 " count as equal.
            if (!checkPwd.equals(pwd)) {
                ToastUtils.showToast(getString("overseagame_register_repwd_difference_toast"));
                return;
            }
            // Password and confirmation are equal at this point, so the data carries the same
            // string twice.
            RegisterData data = new RegisterData(account, pwd, checkPwd);
            sendMsg(ACCOUNT_UPGRADE,data);
        } else if ("ui_title_bar_x".equals(id)) {//关闭
            sendMsg(CLOSE, null);
        } else if ("ui_title_bar_back".equals(id)) {//返回
            sendMsg(BACK, null);
        } else if (id.equals("overseagame_upgrade_login_other_tv")) {//使用其他方式登录
            // The OTHER message is posted before the logout notifier fires, the session flag is
            // cleared and the Facebook login is ended.
            sendMsg(OTHER, null);
            SDK7477Notifier.getInstance().getLogoutNotifier().onSuccess();
            SdkContext.getInstance().loggedIn = false;
            FacebookLogin.getInstance().logout();
        } else if (id.equals("overseagame_upgrade_pwd_eye")) {
            // Compares by identity with the shared instance. Any other method, including none,
            // counts as unmasked, so the field becomes masked and the eye-open icon is shown. A
            // masked field switches to plain text with the eye-close icon.
            if (passwordEt.getTransformationMethod() != PasswordTransformationMethod.getInstance()) {
                pwdEye.setImageResource(ResourceHelper.getDrawableId("overseagame_eye_open"));
                passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                pwdEye.setImageResource(ResourceHelper.getDrawableId("overseagame_eye_close"));
                passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        } else if (id.equals("overseagame_upgrade_repwd_eye")) {
            // Same toggle as the password eye, applied to the confirmation field and its icon.
            if (rePasswordEt.getTransformationMethod() != PasswordTransformationMethod.getInstance()) {
                rePwdEye.setImageResource(ResourceHelper.getDrawableId("overseagame_eye_open"));
                rePasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                rePwdEye.setImageResource(ResourceHelper.getDrawableId("overseagame_eye_close"));
                rePasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        }
    }

    /**
     * Looks up a string resource by its name through ResourceHelper.
     */
    private String getString(String name) {
        return context.getResources().getString(ResourceHelper.getStringId(name));
    }

    /**
     * Trimmed text, so a field holding only spaces reads as "" and fails the empty check.
     */
    private String getAccount() {
        return accountEt.getText().toString().trim();
    }

    private String getPassword() {
        return passwordEt.getText().toString().trim();
    }

    private String getRePassword() {
        return rePasswordEt.getText().toString().trim();
    }

    /**
     * The receiving board switches on the msg string, so these constants must match its case
     * labels.
     */
    private void sendMsg(String msg, Object o) {
        DisplayBoardManager.getInstance().sendMsg("AccountUpgradeDisplay", msg, o);
    }

    /**
     * 设置标题
     */
    private void setTitleBar() {
        titleTextView.setText(context.getResources().getString(ResourceHelper.getStringId("overseagame_account_upgrade_title")));
        titleTextView.setTextSize(17);
        // Only the back arrow is visible here, so users leave this screen through BACK.
        closeBtn.setVisibility(View.GONE);//关闭x  不显示
        backBtn.setVisibility(View.VISIBLE);//返回
    }
}
