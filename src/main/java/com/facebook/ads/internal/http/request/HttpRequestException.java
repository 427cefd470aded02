package com.facebook.ads.internal.http.request;

// A failed request, with the response if one was read.
public class HttpRequestException extends Exception {
    private final HttpResponse2 response;

    public HttpRequestException(Exception cause, HttpResponse2 response) {
        super(cause);
        this.response = response;
    }

    public HttpResponse2 getResponse() {
        return response;
    }
}
