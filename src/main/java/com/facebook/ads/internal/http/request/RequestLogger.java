/*
 * Contract for a logger of plain messages, outgoing connections with their params and received
 * responses, plus an on/off query.
 */
package com.facebook.ads.internal.http.request;

import java.net.HttpURLConnection;

// Request logger.
public interface RequestLogger {
    boolean isEnabled();

    void log(String message);

    void logResponse(HttpResponse2 response);

    void logRequest(HttpURLConnection connection, Object params);
}
