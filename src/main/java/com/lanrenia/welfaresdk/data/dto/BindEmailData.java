/*
 * An address paired with a code; the send-code step passes an empty code.
 */
package com.lanrenia.welfaresdk.data.dto;

public class BindEmailData {
    public final String emailAddress;
    public final String emailCode;

    public BindEmailData(String emailAddress, String emailCode) {
        this.emailAddress = emailAddress;
        this.emailCode = emailCode;
    }
}
