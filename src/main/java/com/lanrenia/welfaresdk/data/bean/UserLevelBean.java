package com.lanrenia.welfaresdk.data.bean;

/**
 * The role level the server holds as last reported.
 */
public class UserLevelBean {
    public String level;
}
