/*
 * Holds the account and password a login form sends, fixed once built.
 */
package com.lanrenia.welfaresdk.data.dto;

public class LoginData {
    public final String account;
    public final String password;

    public LoginData(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
