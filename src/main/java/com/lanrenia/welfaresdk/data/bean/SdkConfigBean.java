package com.lanrenia.welfaresdk.data.bean;

/**
 * The SDK's part of the init response: channel, review, pay choice and MyCard switches, and the
 * role levels to report ("5,10,20").
 */
public class SdkConfigBean {
    public String channel;
    public String reviewSwitch;
    public String reportLevels;
    public String payChoiceSwitch;
    public String myCardSwitch;
}
