package com.lanrenia.welfaresdk.api;

/**
 * An error the SDK hands to the game: a code and a message it can show.
 */
public abstract class SDKException extends Exception {

    public SDKException(String message) {
        super(message);
    }

    public abstract String getErrorCode();

    public abstract String getErrorMsg();
}
