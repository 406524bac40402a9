package sdk.bootstrap;

import android.util.Log;

/**
 * Marks the SDK's classes as loaded and started; nothing reads more from it than that.
 */
public class SdkBootstrap {
    private static SdkBootstrap instance;

    public boolean initialized;
    public boolean started;

    public static synchronized SdkBootstrap getInstance() {
        if (instance == null) {
            instance = new SdkBootstrap();
        }
        return instance;
    }

    /**
     * Run from the static blocks of the SDK's core classes; only the first call logs.
     */
    public static void initialize() {
        SdkBootstrap bootstrap = getInstance();
        if (!bootstrap.initialized) {
            bootstrap.initialized = true;
            Log.d("SdkBootstrap", "initialized");
        }
    }

    public void start() {
        initialize();
        started = true;
    }
}
