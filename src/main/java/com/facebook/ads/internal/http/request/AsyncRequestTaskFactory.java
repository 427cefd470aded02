/*
 * Gives each call a new AsyncRequestTask, since an AsyncTask instance can execute only once.
 */
package com.facebook.ads.internal.http.request;

public class AsyncRequestTaskFactory implements RequestRunnerFactory {
    @Override
    public RequestRunner create(HttpClient2 client, RequestCallback listener) {
        return new AsyncRequestTask(client, listener);
    }
}
