/*
 * Shows the account-upgrade success toast in the device language, choosing Korean, Traditional
 * Chinese or English text.
 */
package welfare.account.ui.callbacks;

import com.lanrenia.welfaresdk.modules.account.AccountUpgradeDisplay;
import com.lanrenia.welfaresdk.utils.LanguageUtil;

import java.util.Locale;

public class AccountUpgradeSuccessRunnable implements Runnable {

    public final AccountUpgradeCallback owner;

    public AccountUpgradeSuccessRunnable(AccountUpgradeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        // Korean is matched on language alone. The next branch compares against
        // Locale.TRADITIONAL_CHINESE's language, which is just zh, so it also checks for country
        // TW or HK. A zh-CN device therefore gets the English text.
        if (LanguageUtil.getSystemLanguage(owner.display.getOwnerActivity()).equals(Locale.KOREAN.getLanguage())) {

            AccountUpgradeDisplay.showUpgradeToast(owner.display, "계정을 성공적으로 업그레이드트했습니다");
        } else if (Locale.TRADITIONAL_CHINESE.getLanguage().equals(LanguageUtil.getSystemLanguage(owner.display.getOwnerActivity())) && (LanguageUtil.getSystemLocale(owner.display.getOwnerActivity()).getCountry().equals("TW") || LanguageUtil.getSystemLocale(owner.display.getOwnerActivity()).getCountry().equals("HK"))) {

            AccountUpgradeDisplay.showUpgradeToast(owner.display, "賬號升級成功");

        } else {

            AccountUpgradeDisplay.showRegisterToast(owner.display, "Account upgrade Succeeded");

        }
    }
}
