/*
 * Holds the four id strings given at construction; every field is final, so an instance never
 * changes.
 */
package com.lanrenia.welfaresdk.api.bean;

/**
 * The ids the game gives initApplication.
 */
public class InitParams {
    private final String appId;
    private final String secretKey;
    private final String appKey;
    private final String cpsKey;

    /**
     * The argument order is appId, secretKey, appKey, cpsKey; all four are Strings, so swapping
     * two still compiles.
     */
    public InitParams(String appId, String secretKey, String appKey, String cpsKey) {
        this.appId = appId;
        this.secretKey = secretKey;
        this.appKey = appKey;
        this.cpsKey = cpsKey;
    }

    public String getAppID() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCpsKey() {
        return cpsKey;
    }
}
