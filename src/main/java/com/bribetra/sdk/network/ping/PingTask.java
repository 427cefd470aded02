/*
 * Sends one HTTP request to a fixed URL and treats the endpoint as reachable unless it answers
 * with a server error. HttpTask decides when checkResponse and describe are called. The connection
 * is opened through the base class and is disconnected however the check ends.
 */
package com.bribetra.sdk.network.ping;

import com.bribetra.sdk.common.errors.HttpStatusException;
import com.bribetra.sdk.http.HttpTask;

import text.StringDecoder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class PingTask extends HttpTask {

    private URL url = null;
    private String tag = null;

    public PingTask(String tag, URL url) {
        this.tag = tag;
        this.url = url;
    }

    @Override
    protected final void checkResponse() throws HttpStatusException, IOException {
        HttpURLConnection connection = null;
        try {
            connection = super.openConnection(this.url, StringDecoder.decode(""));

            int status = connection.getResponseCode();
            // Passes when the status is below 500, so 200, 302 and 404 all pass. A status of 500,
            // 503 or higher throws, with the status appended to the message.
            if (!(status == HttpURLConnection.HTTP_NOT_FOUND || status < HttpURLConnection.HTTP_INTERNAL_ERROR)) {
                throw new HttpStatusException(StringDecoder.decode("") + status);
            }
        } finally {
            // The connection is null only when openConnection itself threw. The finally block also
            // runs when a status exception is thrown.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected final String describe() {
        // A null tag yields a fixed decoded text, which keeps "null" out of the description.
        return this.tag != null ? StringDecoder.decode("") + this.tag : StringDecoder.decode("");
    }

}
