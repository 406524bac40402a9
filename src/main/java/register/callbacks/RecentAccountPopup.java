package register.callbacks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.login.LoginPrefs;

/**
 * The accounts used on this device, newest first, kept in LoginPrefs. Shown as a drop-down list
 * under a field; picking one fills the form through callback.
 */
public class RecentAccountPopup extends PopupWindow {

    /**
     * LoginPrefs key of the list, a JSON array of {account, password}. Logging out keeps it.
     */
    public static final String RECENT_ACCOUNTS = "recent_accounts";

    public AccountFillCallback callback;

    private final Context context;
    private final LinearLayout listLayout;

    public RecentAccountPopup(Context context, int width) {
        super(context);
        this.context = context;
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(listLayout);
        // A field that is not laid out yet reports width 0, which would make the list invisible.
        setWidth(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Records the account as the newest one (an older entry of the same account is dropped) and
     * fills it into the form.
     */
    public void fillAccount(String account, String password) {
        List<RecentAccount> accounts = readAccounts();
        for (int i = accounts.size() - 1; i >= 0; i--) {
            if (accounts.get(i).account.equals(account)) {
                accounts.remove(i);
            }
        }
        accounts.add(0, new RecentAccount(account, password));
        LoginPrefs.saveString(RECENT_ACCOUNTS, new Gson().toJson(accounts));
        callback.setAccountAndPassword(account, password);
    }

    /**
     * Lists the recorded accounts under the anchor; nothing shows while there are none.
     */
    public void show(View anchor) {
        List<RecentAccount> accounts = readAccounts();
        if (accounts.isEmpty()) {
            return;
        }
        listLayout.removeAllViews();
        for (final RecentAccount recent : accounts) {
            TextView row = new TextView(context);
            row.setText(recent.account);
            row.setTextColor(Color.BLACK);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(view -> {
                dismiss();
                callback.setAccountAndPassword(recent.account, recent.password);
            });
            listLayout.addView(row);
        }
        showAsDropDown(anchor);
    }

    private List<RecentAccount> readAccounts() {
        String json = LoginPrefs.getString(RECENT_ACCOUNTS);
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, RecentAccount[].class)));
    }

    /**
     * Fills a form with a recorded account.
     */
    public interface AccountFillCallback {
        void setAccountAndPassword(String account, String password);
    }

    /**
     * One recorded account, as stored.
     */
    static class RecentAccount {
        String account;
        String password;

        RecentAccount(String account, String password) {
            this.account = account;
            this.password = password;
        }
    }
}
