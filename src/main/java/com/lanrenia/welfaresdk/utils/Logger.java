/*
 * Wraps android.util.Log behind one static switch that starts off, so every call is dropped until
 * setSwitch(true) is called. The one-argument forms log under the fixed SDK tag.
 */
package com.lanrenia.welfaresdk.utils;

import android.util.Log;

/**
 * The SDK's log, on only while the debug switch is set.
 */
public class Logger {
    private static final String TAG = "7477SDK";
    private static boolean enabled = false;

    public static void setSwitch(boolean on) {
        enabled = on;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            // String.valueOf writes a null message as "null" instead of passing null to Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
