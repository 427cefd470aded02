/*
 * Writes request and response details line by line to standard output and expands header maps to
 * one line per value. isEnabled always returns false.
 */
package com.facebook.ads.internal.http.request;

import text.TextUtil;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class StdoutRequestLogger implements RequestLogger {
    /**
     * A header with several values gives several lines, each made of the key, a separator and one
     * value. A null map logs nothing.
     */
    private void logHeaders(Map<String, List<String>> headers) {
        if(headers != null) {
            for (String key : headers.keySet()) {
                for (String value : headers.get(key)) {
                    this.log(key + TextUtil.spu("") + value);
                }
            }
        }

    }
    @Override
    public void logResponse(HttpResponse2 response) {
        if(response != null) {
            this.log(TextUtil.spu(""));
            this.log(TextUtil.spu("") + response.getUrl());
            this.log(TextUtil.spu("") + response.getStatusCode());
            this.logHeaders(response.getHeaders());
            this.log(TextUtil.spu("") + response.getBody());
        }

    }
    @Override
    public void log(String message) {
        System.out.println(message);
    }
    /**
     * Params are printed only when they are a String; any other params object is skipped. The
     * request headers are logged after them.
     */
    @Override
    public void logRequest(HttpURLConnection connection, Object params) {
        this.log(TextUtil.spu(""));
        this.log(connection.getRequestMethod() + TextUtil.spu("") + connection.getURL().toString());
        if(params instanceof String) {
            this.log(TextUtil.spu("") + (String)params);
        }

        this.logHeaders(connection.getRequestProperties());
    }
    @Override
    public boolean isEnabled() {
        return false;
    }
}
