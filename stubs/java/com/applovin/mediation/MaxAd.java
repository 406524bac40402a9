// Stand-in for AppLovin MAX's MaxAd: the ad a callback is about.
package com.applovin.mediation;

/**
 * One ad the stand-in ad network served.
 */
public class MaxAd {
    private final String networkName;

    public MaxAd(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkName() {
        return networkName;
    }
}
