package sdk.login.http.request;

/**
 * What the executor runs for a task: the task's worker.
 */
public class RequestHandle implements Runnable {

    private final RequestTask task;

    public RequestHandle(RequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.worker.run();
    }
}
