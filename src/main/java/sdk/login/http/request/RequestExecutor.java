package sdk.login.http.request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs API calls off the main thread, one at a time in the order they were posted.
 */
public class RequestExecutor {

    public ExecutorService executor;

    /**
     * Makes the executor when there is none or the last one was shut down. Its thread is a daemon
     * thread, so it does not keep the process alive.
     */
    public synchronized void prepare() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "sdk-request");
                thread.setDaemon(true);
                return thread;
            });
        }
    }
}
