/*
 * Pings a fixed URL by opening a connection through BaseTask.createConnection and reading only the
 * status code. Server errors are raised as an HttpStatusException, and the connection is released
 * in the finally block whenever one was opened.
 */
package com.purplebrain.adbuddiz.sdk.ping;

import com.purplebrain.adbuddiz.sdk.net.BaseTask;
import com.purplebrain.adbuddiz.sdk.net.HttpStatusException;

import text.StringDecoder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class PingTask extends BaseTask {
    private String label;
    private URL url;

    public PingTask(String label, URL url) {
        this.label = label;
        this.url = url;
    }

    @Override
    protected final void execute() throws HttpStatusException, IOException {
        HttpURLConnection conn = null;
        try {
            conn = BaseTask.createConnection(url, StringDecoder.decode(""));
            int status = conn.getResponseCode();
            // Any status below 500 ends the ping quietly, so 200, 302 and 404 all return, while
            // 503 falls through and is thrown with the code appended.
            if (status == HttpURLConnection.HTTP_NOT_FOUND || status < HttpURLConnection.HTTP_INTERNAL_ERROR) return;
            throw new HttpStatusException(StringDecoder.decode("") + status);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    @Override
    protected final boolean isPersistent() {
        return false;
    }

    @Override
    protected final String getTag() {
        // A null label yields a separate fixed tag rather than appending anything.
        return this.label != null ? StringDecoder.decode("") + label : StringDecoder.decode("");
    }
}
