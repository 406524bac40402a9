/*
 * An account with its password typed twice; nothing in this class compares the two.
 */
package com.lanrenia.welfaresdk.data.dto;

public class RegisterData {
    public final String account;
    public final String password;
    public final String rePassword;

    public RegisterData(String account, String password, String rePassword) {
        this.account = account;
        this.password = password;
        this.rePassword = rePassword;
    }
}
