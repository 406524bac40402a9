// Stand-in for the Adjust analytics service: each event is written to the log (tag "AdjustSDK")
// with its values and the token the config gives it; nothing is sent anywhere.
package com.lantero.adjust.api;

import android.app.Application;
import android.util.Log;

import com.lantero.adjust.data.AdjustConf;

/**
 * Analytics events of the SDK. Started without a config, events carry no token; started with one,
 * each event uses the config's token for it.
 */
public class AdjustSDK {
    private static final String TAG = "AdjustSDK";
    private static AdjustSDK instance;

    /**
     * The tokens of the last start with a config; null after a start without one.
     */
    private AdjustConf.AdjustAppInitData initData;

    public static synchronized AdjustSDK getInstance() {
        if (instance == null) {
            instance = new AdjustSDK();
        }
        return instance;
    }

    /**
     * Starts without a config: later events are logged without tokens.
     */
    public void initApplication(Application application) {
        initData = null;
        Log.i(TAG, "initApplication package=" + application.getPackageName() + " config=none");
    }

    /**
     * Starts with the tokens of adjustConf.
     */
    public void initApplication(Application application, boolean debug, AdjustConf adjustConf) {
        initData = adjustConf.adjustAppInitData;
        Log.i(TAG, "initApplication package=" + application.getPackageName() + " debug=" + debug
                + " app_token=" + (initData == null ? null : initData.app_token));
    }

    public void initFailedEvent() {
        Log.i(TAG, "initFailedEvent");
    }

    public void registerEvent() {
        Log.i(TAG, "registerEvent token=" + (initData == null ? null : initData.register_event_token));
    }

    /**
     * Second-day retention of the user uid.
     */
    public void nextDay(Application application, String uid) {
        Log.i(TAG, "nextDay uid=" + uid + " package=" + application.getPackageName());
    }

    public void touristLoginFailedEvent() {
        Log.i(TAG, "touristLoginFailedEvent");
    }

    public void accountLoginFailedEvent() {
        Log.i(TAG, "accountLoginFailedEvent");
    }

    public void fbLoginFailedEvent() {
        Log.i(TAG, "fbLoginFailedEvent");
    }

    public void googleLoginFailedEvent() {
        Log.i(TAG, "googleLoginFailedEvent");
    }

    public void registerFailedEvent() {
        Log.i(TAG, "registerFailedEvent");
    }

    /**
     * Logs the level with the token of the config's event for exactly that level, if there is one.
     */
    public void levelUpEvent(int level) {
        String token = null;
        if (initData != null && initData.level_arrive_event != null) {
            for (AdjustConf.LevelArriveEvent event : initData.level_arrive_event) {
                if (String.valueOf(level).equals(event.level)) {
                    token = event.event_token;
                }
            }
        }
        Log.i(TAG, "levelUpEvent level=" + level + " token=" + token);
    }

    public void firstRevenueEvent() {
        Log.i(TAG, "firstRevenueEvent token=" + (initData == null ? null : initData.first_revenue_event_token));
    }

    public void revenueEvent(double price, String currency) {
        Log.i(TAG, "revenueEvent price=" + price + " currency=" + currency
                + " token=" + (initData == null ? null : initData.revenue_event_token));
    }

    public void shareEvent() {
        Log.i(TAG, "shareEvent token=" + (initData == null ? null : initData.share_event_token));
    }

    /**
     * An event the game names itself.
     */
    public void trackEvent(String eventToken) {
        Log.i(TAG, "trackEvent token=" + eventToken);
    }
}
