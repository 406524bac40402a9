// Stand-in for the Firebase Analytics module: each event is written to the log (tag
// "FirebaseAnalyticsSDK") with its name and values; nothing is sent anywhere.
package com.lantero.firebaseanalysis;

import android.app.Application;
import android.util.Log;

/**
 * Analytics events of the SDK, logged under Firebase's standard event names.
 */
public class FirebaseAnalyticsSDK {
    private static final String TAG = "FirebaseAnalyticsSDK";
    private static FirebaseAnalyticsSDK instance;

    public static synchronized FirebaseAnalyticsSDK getInstance() {
        if (instance == null) {
            instance = new FirebaseAnalyticsSDK();
        }
        return instance;
    }

    public void initApplication(Application application) {
        Log.i(TAG, "initApplication package=" + application.getPackageName());
    }

    public void levelUpEvent(int level) {
        Log.i(TAG, "level_up level=" + level);
    }

    public void registerEvent() {
        Log.i(TAG, "sign_up");
    }

    public void firstRevenueEvent(String orderId, double price, String currency) {
        Log.i(TAG, "first_purchase transaction_id=" + orderId + " value=" + price + " currency=" + currency);
    }

    public void revenueEvent(String orderId, double price, String currency) {
        Log.i(TAG, "purchase transaction_id=" + orderId + " value=" + price + " currency=" + currency);
    }

    public void shareEvent() {
        Log.i(TAG, "share");
    }

    /**
     * An event the game names itself.
     */
    public void logEvent(String eventName) {
        Log.i(TAG, eventName);
    }
}
