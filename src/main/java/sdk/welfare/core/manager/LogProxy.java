/*
 * Wraps a YXSDK in a java.lang.reflect.Proxy that implements YXSDKImpl. The proxy logs each
 * method's name and arguments under YXSDK.TAG, then calls the same method on the target and
 * returns its result. Each createProxy call replaces the target field of the singleton.
 */
package sdk.welfare.core.manager;

import android.util.Log;

import com.lanrenia.welfaresdk.api.YXSDK;
import com.lanrenia.welfaresdk.impl.YXSDKImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * Wraps the SDK in a proxy that logs every call the game makes, then makes it.
 */
public class LogProxy {
    private static LogProxy instance;

    /** The SDK object behind the proxy. */
    public YXSDK target;

    public static synchronized LogProxy getInstance() {
        if (instance == null) {
            instance = new LogProxy();
        }
        return instance;
    }

    public YXSDKImpl createProxy(final YXSDK target) {
        this.target = target;
        return (YXSDKImpl) Proxy.newProxyInstance(YXSDKImpl.class.getClassLoader(), new Class<?>[]{YXSDKImpl.class},
                (proxy, method, args) -> {
                    // Proxy passes null args for a method with no parameters, so "[]" is printed
                    // instead.
                    Log.d(YXSDK.TAG, method.getName() + " called with: " + (args == null ? "[]" : Arrays.toString(args)));
                    try {
                        return method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        // Rethrowing the cause makes the caller see the SDK's own exception
                        // instead of a wrapped one.
                        throw e.getCause();
                    }
                });
    }
}
