package sdk.overseas.core.common;

/**
 * The login flow of the login screens; finish() marks that a login went through.
 */
public class LoginSession {
    private static LoginSession instance;

    public boolean finished;

    public static synchronized LoginSession getInstance() {
        if (instance == null) {
            instance = new LoginSession();
        }
        return instance;
    }

    public void finish() {
        finished = true;
    }
}
