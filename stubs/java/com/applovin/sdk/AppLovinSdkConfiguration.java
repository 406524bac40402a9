// Stand-in for AppLovin MAX's SDK configuration, handed over when the SDK has started.
package com.applovin.sdk;

/**
 * What the ad SDK started with.
 */
public class AppLovinSdkConfiguration {
    public final String mediationProvider;

    public AppLovinSdkConfiguration(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    @Override
    public String toString() {
        return "AppLovinSdkConfiguration{mediationProvider='" + mediationProvider + "'}";
    }
}
