package com.facebook.ads.internal.http.request;

// Runs one request.
public interface RequestRunner {
    void start(HttpRequest request);
}
