package welfare.account.ui.callbacks;

import com.lanrenia.welfaresdk.modules.account.AccountUpgradeDisplay;
import com.lanrenia.welfaresdk.modules.account.AccountUpgradeView;

import register.callbacks.RecentAccountPopup;

/**
 * Puts the account and password from the recent-account popup into the upgrade form. getBaseView() must be an
 * AccountUpgradeView, or the cast throws.
 */
public class AccountUpgradeFillCallback implements RecentAccountPopup.AccountFillCallback {

    public final AccountUpgradeDisplay display;

    public AccountUpgradeFillCallback(AccountUpgradeDisplay display) {
        this.display = display;
    }

    @Override
    public void setAccountAndPassword(String account, String pwd) {
        ((AccountUpgradeView) display.getBaseView()).accountEt.setText(account);
        ((AccountUpgradeView) display.getBaseView()).passwordEt.setText(pwd);
    }
}
