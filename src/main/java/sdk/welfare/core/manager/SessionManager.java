package sdk.welfare.core.manager;

/**
 * Whether the signed-in user's session is in the foreground: resumed with the game, released when
 * an activity goes, cleared on logout.
 */
public class SessionManager {
    private static SessionManager instance;

    public boolean active;
    public int resumeCount;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void resume() {
        active = true;
        resumeCount++;
    }

    public void release() {
        active = false;
    }

    public void clear() {
        active = false;
        resumeCount = 0;
    }
}
