package welfare.account.ui.callbacks;

import com.lanrenia.welfaresdk.modules.account.AccountUpgradeDisplay;

import register.callbacks.RecentAccountPopup;

/**
 * Puts the account and password from the recent-account popup into the upgrade form.
 */
public class AccountUpgradeFillCallback implements RecentAccountPopup.AccountFillCallback {

    public final AccountUpgradeDisplay display;

    public AccountUpgradeFillCallback(AccountUpgradeDisplay display) {
        this.display = display;
    }

    @Override
    public void setAccountAndPassword(String account, String pwd) {
        display.getBaseView().accountEt.setText(account);
        display.getBaseView().passwordEt.setText(pwd);
    }
}
