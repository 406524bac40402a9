package welfare.account.ui.callbacks;

import com.lanrenia.welfaresdk.modules.account.AccountUpgradeDisplay;
import com.lanrenia.welfaresdk.modules.account.AccountUpgradeView;

import welfare.account.core.widget.popup.AccountUpgradePresenter;

/**
 * Puts the account and password from the presenter into the upgrade form. getBaseView() must be an
 * AccountUpgradeView, or the cast throws.
 */
public class AccountUpgradeFillCallback implements AccountUpgradePresenter.FillListener {

    public final AccountUpgradeDisplay display;

    public AccountUpgradeFillCallback(AccountUpgradeDisplay display) {
        this.display = display;
    }

    @Override
    public void fillAccount(String account, String pwd) {
        ((AccountUpgradeView) display.getBaseView()).accountEt.setText(account);
        ((AccountUpgradeView) display.getBaseView()).passwordEt.setText(pwd);
    }
}
