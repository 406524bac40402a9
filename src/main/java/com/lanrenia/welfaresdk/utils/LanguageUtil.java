/*
 * Gives the language code of the first locale in the context's configuration; getLocales needs API
 * level 24 or higher.
 */
package com.lanrenia.welfaresdk.utils;

import android.content.Context;

import java.util.Locale;

public class LanguageUtil {

    /**
     * The first locale of the context's configuration.
     */
    public static Locale getSystemLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static String getSystemLanguage(Context context) {
        return getSystemLocale(context).getLanguage();
    }
}
