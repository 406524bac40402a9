package sdk.login.http;

/**
 * The language the server answers in; every call sends it as "language".
 */
public class LocaleSettings {

    private static final String DEFAULT_LANGUAGE = "en";

    /**
     * "en", "ko_kr" or "zh-hk", set by WelfareSdk.init.
     */
    public static String language = DEFAULT_LANGUAGE;

    public static void init() {
        language = DEFAULT_LANGUAGE;
    }
}
