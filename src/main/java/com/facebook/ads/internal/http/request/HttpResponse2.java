/*
 * Reads status, url and headers from the connection in the constructor, so they stay available
 * after performRequest disconnects; getBody decodes the stored bytes as UTF-8, returning null for
 * a null body.
 */
package com.facebook.ads.internal.http.request;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

// A response: status code, url, headers and body.
public class HttpResponse2 {
    private int statusCode = -1;
    private String url;
    private Map<String, List<String>> headers;
    private final byte[] body;

    public HttpResponse2(HttpURLConnection conn, byte[] body) {
        this.body = body;
        // Any exception, including one from a null conn, leaves statusCode at -1 and url and
        // headers null; HttpClient2 treats a status of 0 or less as no response.
        try {
            this.statusCode = conn.getResponseCode();
            this.url = conn.getURL().toString();
            this.headers = conn.getHeaderFields();
        } catch (Exception ignored) {
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public byte[] getBodyBytes() {
        return body;
    }

    public String getBody() {
        if (body == null) {
            return null;
        }
        try {
            return new String(body, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
