/*
 * Persists the logged-in account in the private "7477SDK" shared preferences and mirrors it in
 * memory. saveLoginBean writes ten account keys, sets AUTO_LOGIN true and marks SdkContext logged
 * in; clearLoginData removes those same ten keys, sets AUTO_LOGIN false and resets both in-memory
 * states. The typed getters and setters open the file through AccountSession's context, so that
 * context must be set before any of them runs. Writes use apply, which updates the in-memory copy
 * at once and saves to disk in the background.
 */
package sdk.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrenia.welfaresdk.data.bean.MyLoginBean;

import sdk.login.session.AccountSession;

/**
 * Reads and writes the SDK's persistent data in the "7477SDK" shared preferences file.
 */
public class LoginPrefs {

    /**
     * The passed context is used only for removing keys; the AUTO_LOGIN write still goes through
     * AccountSession's context, so both must be usable.
     */
    public static void clearLoginData(Context context) {
        AccountSession.getInstance().loginBean = null;
        removeKeys(context, "token", "uid", "USER_NAME", "nickname",
                "is_tourist", "email", "user_icon", "pwd_status",
                "google_bind", "facebook_bind");
        saveBoolean("AUTO_LOGIN", false);
        SdkContext.getInstance().loggedIn = false;
    }

    /**
     * Batches all removals into one editor and one apply; an empty keys array still applies an
     * empty edit.
     */
    public static void removeKeys(Context context, String... keys) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("7477SDK", Context.MODE_PRIVATE)
                .edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    public static void saveInt(String key, int value) {
        SharedPreferences.Editor editor = AccountSession.getInstance().context
                .getSharedPreferences("7477SDK", Context.MODE_PRIVATE)
                .edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(String key, int defaultValue) {
        SharedPreferences prefs = AccountSession.getInstance().context
                .getSharedPreferences("7477SDK", Context.MODE_PRIVATE);
        // An absent key yields defaultValue, e.g. getInt("x", 5) returns 5 before anything is
        // stored.
        return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
    }

    public static void saveString(String key, String value) {
        SharedPreferences.Editor editor = AccountSession.getInstance().context
                .getSharedPreferences("7477SDK", Context.MODE_PRIVATE)
                .edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString(String key) {
        SharedPreferences prefs = AccountSession.getInstance().context
                .getSharedPreferences("7477SDK", Context.MODE_PRIVATE);
        // A missing key reads as an empty string, so callers cannot tell an unset value from a
        // stored empty one.
        return prefs == null ? "" : prefs.getString(key, "");
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        SharedPreferences prefs = AccountSession.getInstance().context
                .getSharedPreferences("7477SDK", Context.MODE_PRIVATE);
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }

    public static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = AccountSession.getInstance().context
                .getSharedPreferences("7477SDK", Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences prefs = AccountSession.getInstance().context
                .getSharedPreferences("7477SDK", Context.MODE_PRIVATE);
        return prefs == null ? defaultValue : prefs.getBoolean(key, defaultValue);
    }

    /**
     * loginBean and its member must be non-null, since every field is read from them; each
     * saveString is its own apply, not one batched edit.
     */
    public static void saveLoginBean(MyLoginBean loginBean) {
        AccountSession.getInstance().loginBean = loginBean;
        saveString("token", loginBean.auth_token);
        saveString("uid", loginBean.member.uid);
        saveString("USER_NAME", loginBean.member.username);
        saveString("nickname", loginBean.member.nickname);
        saveString("is_tourist", loginBean.member.is_tourist);
        saveString("email", loginBean.member.email);
        saveString("pwd_status", loginBean.member.pwd_status);
        saveString("user_icon", loginBean.member.icon);
        saveString("google_bind", loginBean.member.google_bind);
        saveString("facebook_bind", loginBean.member.facebook_bind);
        // This is the flag clearLoginData resets to false.
        saveBoolean("AUTO_LOGIN", true);
        SdkContext.getInstance().loggedIn = true;
    }
}
