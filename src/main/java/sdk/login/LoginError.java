/*
 * Wraps a server login failure as an SDKException whose code and message come back through
 * getErrorCode and getErrorMsg; loading the class first runs SdkBootstrap.initialize.
 */
package sdk.login;

import com.lanrenia.welfaresdk.api.SDKException;

import sdk.bootstrap.SdkBootstrap;

/**
 * Login failure carrying the server's error code.
 */
public class LoginError extends SDKException {
    public final String errorCode;

    public LoginError(String code, String message) {
        super(message);
        this.errorCode = code;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMsg() {
        return getMessage();
    }

    static {
        SdkBootstrap.initialize();
    }
}
