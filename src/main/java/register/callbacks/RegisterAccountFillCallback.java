/*
 * Acts as the fill callback of a recent-account popup for a MyRegisterDisplay, copying a given
 * account and password into that display's two input fields.
 */
package register.callbacks;

import com.lanrenia.welfaresdk.modules.account.register.MyRegisterDisplay;

/**
 * 填充账号的回调
 */
public class RegisterAccountFillCallback implements RecentAccountPopup.AccountFillCallback {

    public final MyRegisterDisplay display;

    public RegisterAccountFillCallback(final MyRegisterDisplay display) {

        this.display = display;
    }

    /**
     * Both values go into the register form's fields.
     */
    @Override
    public void setAccountAndPassword(final String account, final String password) {

        display.getBaseView().accountEt.setText(account);

        display.getBaseView().passwordEt.setText(password);
    }
}
