/*
 * Data holder that Gson fills from the maxAdConfig.json asset. Gson matches JSON keys to these
 * field names, so renaming a field silently leaves that id unset.
 */
package com.lantero.max.ad.data;

/**
 * @Description  Max广告的全局配置
 */
public class MaxAdConfig {

    /**
     * Stays null when its key is absent from the JSON; MaxAdSDK treats null like empty and skips
     * that ad type.
     */
    private String interstitial_ad_id;
    private String rewarded_ad_id;
    private String banner_ad_id;

    public String getInterstitial_ad_id() {
        return interstitial_ad_id;
    }

    public void setInterstitial_ad_id(String interstitial_ad_id) {
        this.interstitial_ad_id = interstitial_ad_id;
    }

    public String getRewarded_ad_id() {
        return rewarded_ad_id;
    }

    public void setRewarded_ad_id(String rewarded_ad_id) {
        this.rewarded_ad_id = rewarded_ad_id;
    }

    public String getBanner_ad_id() {
        return banner_ad_id;
    }

    public void setBanner_ad_id(String banner_ad_id) {
        this.banner_ad_id = banner_ad_id;
    }

    /**
     * Used by MaxAdSDK.initApplication to log the parsed ids.
     */
    @Override
    public String toString() {
        return "MaxAdConfig{" +
                "interstitial_ad_id='" + interstitial_ad_id + '\'' +
                ", rewarded_ad_id='" + rewarded_ad_id + '\'' +
                ", banner_ad_id='" + banner_ad_id + '\'' +
                '}';
    }
}
