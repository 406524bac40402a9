package com.lanrenia.minigame.utils;

import com.lanrenia.welfaresdk.api.YXSDK;

public class ModuleUtil {

    /**
     * Debug output follows the same system property as the logging proxy.
     */
    public static boolean isDebug() {
        return "1".equals(YXSDK.logSwitch);
    }
}
