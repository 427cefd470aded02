/*
 * Every step HttpClient2 takes on a connection goes through these methods: opening it, setting
 * method and content type, writing the body, reading streams, and deciding whether a failed
 * attempt is retried after a pause.
 */
package com.facebook.ads.internal.http.request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

// How connections are opened, written and read.
public interface ConnectionStrategy {
    OutputStream getOutputStream(HttpURLConnection conn) throws IOException;

    HttpURLConnection openConnection(String url) throws IOException;

    void writeBody(OutputStream out, byte[] body) throws IOException;

    void configureConnection(HttpURLConnection conn, HttpMethod method, String contentType) throws ProtocolException;

    /**
     * Consulted in executeWithRetries only for failures that did not run past their timeout.
     */
    boolean shouldRetry(HttpRequestException failure);

    byte[] readAll(InputStream in) throws IOException;

    InputStream getInputStream(HttpURLConnection conn) throws IOException;
}
