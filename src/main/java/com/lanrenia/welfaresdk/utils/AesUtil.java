package com.lanrenia.welfaresdk.utils;

import android.content.Context;

/**
 * Holds the application context for the SDK's encryption helpers; only the setup is used.
 */
public class AesUtil {

    public static Context context;

    public static void init(Context context) {
        AesUtil.context = context;
    }
}
