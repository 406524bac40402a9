// Stand-in for Facebook Login: login answers at once for one stand-in Facebook user of this
// device; logout forgets the signed-in session.
package com.lantero.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import com.lanrenia.minigame.FacebookLoginCallback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Facebook login. The user is the same on every login from this device; the access token names
 * that user (facebook-access-token.{userId}.{nonce}), stays the same until logout, and the next
 * login after a logout gets a new one.
 */
public class FacebookLogin {
    private static final String TAG = "FacebookLogin";
    /**
     * The Facebook app id of the stand-in game.
     */
    public static final String APP_ID = "100000000000001";
    private static FacebookLogin instance;

    private boolean debug;
    /**
     * The access token of the signed-in session; null when nobody is signed in.
     */
    private String accessToken;

    public static synchronized FacebookLogin getInstance() {
        if (instance == null) {
            instance = new FacebookLogin();
        }
        return instance;
    }

    /**
     * With debug on, each login and logout is logged.
     */
    public void init(boolean debug) {
        this.debug = debug;
    }

    /**
     * Answers onSuccess(accessToken, appId, userId, nickname) for this device's user.
     */
    public void login(Activity activity, FacebookLoginCallback callback) {
        String userId = UUID.nameUUIDFromBytes(("facebook:" + deviceId(activity))
                .getBytes(StandardCharsets.UTF_8)).toString();
        if (accessToken == null) {
            accessToken = "facebook-access-token." + userId + "." + UUID.randomUUID();
        }
        if (debug) {
            Log.i(TAG, "login userId=" + userId);
        }
        callback.onSuccess(accessToken, APP_ID, userId, "Facebook Player");
    }

    public void logout() {
        accessToken = null;
        if (debug) {
            Log.i(TAG, "logout");
        }
    }

    /**
     * A real login finishes in the login activity's result; this stand-in answers login at once,
     * so no login is ever waiting for a result here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (debug) {
            Log.i(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
        }
    }

    /**
     * The device's ANDROID_ID, or a random id kept in the app's preferences when there is none.
     */
    private static String deviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences("facebook_login_stub", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
