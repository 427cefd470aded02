/*
 * Posts a subclass's JSON body to ApiUrls' event URL on HttpTask's background executor. send()
 * only queues the task. checkResponse later writes the body as UTF-8, reads the status and
 * disconnects in a finally block.
 */
package com.bribetra.sdk.event;

import com.bribetra.sdk.http.HttpTask;
import com.bribetra.sdk.util.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An event the SDK posts to its server as JSON.
 */
public abstract class SdkEvent extends HttpTask {

    protected abstract JSONObject toJson() throws JSONException;

    protected URL getUrl() throws IOException {
        return ApiUrls.getEventUrl();
    }

    public final void send() {
        start();
    }

    @Override
    protected void checkResponse() throws IOException {
        HttpURLConnection connection = openConnection(getUrl(), "POST");
        try {
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(toJson().toString().getBytes("UTF-8"));
            out.close();
            // Reading the response code completes the exchange. The code is not inspected, so any
            // status ends normally.
            connection.getResponseCode();
        } catch (JSONException e) {
            // Wrapping the JSON failure as IOException lets HttpTask.run log it like a network
            // error.
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }

    @Override
    protected String describe() {
        return getClass().getSimpleName();
    }
}
