package com.facebook.ads.internal.http.request;

// A failed request, with the response if one was read.
public class HttpRequestException extends Exception {
    private final HttpResponse2 a;

    public HttpRequestException(Exception cause, HttpResponse2 response) {
        super(cause);
        this.a = response;
    }

    public HttpResponse2 a() {
        return a;
    }
}
