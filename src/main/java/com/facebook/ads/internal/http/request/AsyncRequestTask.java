/*
 * Runs one request off the main thread: start executes the AsyncTask, doInBackground calls
 * executeWithRetries on the first request, and the outcome reaches callback through onPostExecute
 * or onCancelled.
 */
package com.facebook.ads.internal.http.request;

import android.os.AsyncTask;

import text.TextUtil;

public class AsyncRequestTask extends AsyncTask implements RequestRunner {

    private HttpClient2 client;
    private RequestCallback callback;
    private Exception failure;

    public AsyncRequestTask(HttpClient2 httpClient, RequestCallback listener) {
        this.client = httpClient;
        this.callback = listener;
    }

    protected HttpResponse2 runRequest(HttpRequest... requests) {
        HttpResponse2 response = null;

        try {
            if(requests == null || requests.length <= 0) {
                throw new IllegalArgumentException(TextUtil.spu(""));
            }

            HttpRequest request = requests[0];
            response = this.client.executeWithRetries(request);
        } catch (Exception failure) {
            // failure is stored before cancel(true) so that onCancelled, which AsyncTask calls
            // instead of onPostExecute after a cancel, can pass it to onFailure.
            this.failure = failure;
            this.cancel(true);
        }

        return response;
    }

    @Override
    public void start(HttpRequest request) {
        super.execute(new HttpRequest[]{request});
    }

    protected void deliverResponse(HttpResponse2 response) {
        this.callback.onResponse(response);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.runRequest((HttpRequest[])params);
    }

    @Override
    protected void onCancelled() {
        this.callback.onFailure(this.failure);
    }

    @Override
    protected void onPostExecute(Object o) {
        // A null result, when no attempt produced a response and none threw, reaches onResponse as
        // null rather than onFailure.
        this.deliverResponse((HttpResponse2)o);
    }
}
