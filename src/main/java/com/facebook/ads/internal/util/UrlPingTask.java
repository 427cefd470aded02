/*
 * Sends a GET for each url on the AsyncTask background thread, each with the same extra params,
 * and ignores the responses.
 */
package com.facebook.ads.internal.util;

import android.os.AsyncTask;

import com.facebook.ads.internal.http.request.HttpClient2;
import com.facebook.ads.internal.http.request.RequestParams;

import java.util.Map;

// Pings the given urls with the params in the background.
public class UrlPingTask extends AsyncTask<String, Void, Void> {
    private final Map<String, String> extraParams;

    public UrlPingTask(Map<String, String> params) {
        this.extraParams = params;
    }

    @Override
    protected Void doInBackground(String... urls) {
        // Each url gets a fresh RequestParams and a new HttpClient2 rather than the shared one. A
        // null map leaves the params empty.
        for (String url : urls) {
            RequestParams params = new RequestParams();
            if (extraParams != null) {
                params.putParams(extraParams);
            }
            new HttpClient2().get(url, params);
        }
        return null;
    }
}
