package sdk.login.http.request;

import sdk.login.http.RequestWorker;

/**
 * One queued API call; T is the type its callback receives.
 */
public class RequestTask<T> {

    public RequestWorker worker;
}
