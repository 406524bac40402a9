package com.lanrenia.welfaresdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

public class Util {
    private static long lastIntervalTime;
    private static long lastClickTime;

    /**
     * True when called again within ms of the last call that went through; such a call does not
     * restart the interval.
     */
    public static synchronized boolean isIntervalTime(long ms) {
        long now = SystemClock.elapsedRealtime();
        if (lastIntervalTime > 0 && now >= lastIntervalTime && now - lastIntervalTime < ms) {
            return true;
        }
        lastIntervalTime = now;
        return false;
    }

    /**
     * True for a second tap within a second of the last one that went through.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime > 0 && now >= lastClickTime && now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * "wifi", "mobile", or "none" when offline.
     */
    public static String getNetworkTypeNoProvider(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
