package com.facebook.ads.internal.http.request;

import android.os.AsyncTask;

import text.TextUtil;

public class AsyncRequestTask extends AsyncTask implements RequestRunner {

    private HttpClient2 a;
    private RequestCallback b;
    private Exception c;

    public AsyncRequestTask(HttpClient2 httpClient, RequestCallback listener) {
        this.a = httpClient;
        this.b = listener;
    }

    protected HttpResponse2 a(HttpRequest... requests) {
        HttpResponse2 response = null;

        try {
            if(requests == null || requests.length <= 0) {
                throw new IllegalArgumentException(TextUtil.spu(""));
            }

            HttpRequest request = requests[0];
            response = this.a.executeWithRetries(request);
        } catch (Exception failure) {
            this.c = failure;
            this.cancel(true);
        }

        return response;
    }

    @Override
    public void a(HttpRequest request) {
        super.execute(new HttpRequest[]{request});
    }

    protected void a(HttpResponse2 response) {
        this.b.a(response);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.a((HttpRequest[])params);
    }

    @Override
    protected void onCancelled() {
        this.b.a(this.c);
    }

    @Override
    protected void onPostExecute(Object o) {
        this.a((HttpResponse2)o);
    }
}
