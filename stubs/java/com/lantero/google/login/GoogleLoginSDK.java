// Stand-in for Google Sign-In and the Google Play in-app review: sign-in answers at once for one
// stand-in Google user of this device, and the review flow completes at once.
package com.lantero.google.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import com.lanrenia.minigame.GoogleLoginCallback;
import com.lanrenia.minigame.GoogleReviewCallback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Google sign-in for the game's server client id. The signed-in user is the same on every login
 * from this device; each login hands out a fresh id token that names that user, as a real id
 * token does: google-id-token.{userId}.{nonce}.
 */
public class GoogleLoginSDK {
    private static final String TAG = "GoogleLoginSDK";
    private static GoogleLoginSDK instance;

    private Application application;
    private String serverClientId;

    public static synchronized GoogleLoginSDK getInstance() {
        if (instance == null) {
            instance = new GoogleLoginSDK();
        }
        return instance;
    }

    /**
     * Keeps the server client id the id tokens are issued for.
     */
    public void initApplication(Application application, String serverClientId) {
        this.application = application;
        this.serverClientId = serverClientId;
        Log.i(TAG, "initApplication server_client_id=" + serverClientId);
    }

    /**
     * A real sign-in finishes in the sign-in activity's result; this stand-in answers login at
     * once, so no sign-in is ever waiting for a result here.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    /**
     * Answers onSuccess(idToken, serverClientId, userId, nickname) for this device's user, or
     * onFailed before initApplication ran.
     */
    public void login(Activity activity, GoogleLoginCallback callback) {
        if (serverClientId == null) {
            callback.onFailed("Google sign-in is not initialized");
            return;
        }
        String userId = UUID.nameUUIDFromBytes(("google:" + deviceId(application))
                .getBytes(StandardCharsets.UTF_8)).toString();
        String idToken = "google-id-token." + userId + "." + UUID.randomUUID();
        Log.i(TAG, "login userId=" + userId);
        callback.onSuccess(idToken, serverClientId, userId, "Google Player");
    }

    /**
     * The review flow ends without telling whether the user reviewed, as Google Play's does.
     */
    public void review(Activity activity, GoogleReviewCallback callback) {
        Log.i(TAG, "review");
        callback.onComplete();
    }

    /**
     * The device's ANDROID_ID, or a random id kept in the app's preferences when there is none.
     */
    private static String deviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences("google_login_stub", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
