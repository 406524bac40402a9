package com.lanrenia.welfaresdk.data.bean;

/**
 * The server's answer to a verified email code.
 */
public class RegisterBean {
    public String email;
}
