package register.callbacks;

import register.callbacks.RecentAccountPopup;

import com.lanrenia.welfaresdk.modules.account.register.MyRegisterDisplay;
import com.lanrenia.welfaresdk.modules.account.register.MyRegisterView;

/**
 * 填充账号的回调
 */
public class RegisterAccountFillCallback implements RecentAccountPopup.AccountFillCallback {

    public final MyRegisterDisplay display;

    public RegisterAccountFillCallback(final MyRegisterDisplay display) {

        this.display = display;
    }

    /**
     * Both values go into the register form's fields; the base view must be a MyRegisterView or
     * the cast throws.
     */
    @Override
    public void setAccountAndPassword(final String account, final String password) {

        ((MyRegisterView) display.getBaseView()).accountEt.setText(account);

        ((MyRegisterView) display.getBaseView()).passwordEt.setText(password);
    }
}
