package sdk.login.http.request;

/**
 * Gives the one executor every API call runs on.
 */
public class RequestQueue {

    private static final RequestExecutor EXECUTOR = new RequestExecutor();

    public static RequestExecutor getExecutor() {
        return EXECUTOR;
    }
}
