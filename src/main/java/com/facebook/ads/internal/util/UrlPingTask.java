package com.facebook.ads.internal.util;

import android.os.AsyncTask;

import com.facebook.ads.internal.http.request.HttpClient2;
import com.facebook.ads.internal.http.request.RequestParams;

import java.util.Map;

// Pings the given urls with the params in the background.
public class UrlPingTask extends AsyncTask<String, Void, Void> {
    private final Map<String, String> a;

    public UrlPingTask(Map<String, String> params) {
        this.a = params;
    }

    @Override
    protected Void doInBackground(String... urls) {
        for (String url : urls) {
            RequestParams params = new RequestParams();
            if (a != null) {
                params.putParams(a);
            }
            new HttpClient2().get(url, params);
        }
        return null;
    }
}
