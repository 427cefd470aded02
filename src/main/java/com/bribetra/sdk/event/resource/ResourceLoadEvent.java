/*
 * Requests one URL on HttpTask's executor and ignores everything but the status read. send() skips
 * a null url, and the null method keeps HttpURLConnection's default GET.
 */
package com.bribetra.sdk.event.resource;

import com.bribetra.sdk.http.HttpTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a tracking URL of a house ad.
 */
public class ResourceLoadEvent extends HttpTask {

    public String url;
    public boolean showLabel;

    public final void send() {
        if (this.url != null) {
            start();
        }
    }

    @Override
    protected void checkResponse() throws IOException {
        HttpURLConnection connection = openConnection(new URL(this.url), null);
        try {
            connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    @Override
    protected String describe() {
        return this.url;
    }
}
