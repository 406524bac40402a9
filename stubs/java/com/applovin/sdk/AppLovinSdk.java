// Stand-in for AppLovin MAX's SDK entry point: starting the SDK answers at once.
package com.applovin.sdk;

import android.content.Context;

/**
 * The ad SDK of the app; initializeSdk starts it with the mediation provider set before.
 */
public class AppLovinSdk {
    private static AppLovinSdk instance;

    private String mediationProvider;

    /**
     * Told when the SDK has started.
     */
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        listener.onSdkInitialized(new AppLovinSdkConfiguration(getInstance(context).mediationProvider));
    }
}
