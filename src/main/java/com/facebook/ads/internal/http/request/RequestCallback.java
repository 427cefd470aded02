package com.facebook.ads.internal.http.request;

// Listener of an asynchronous request.
public interface RequestCallback {
    void a(HttpResponse2 response);

    void a(Exception failure);
}
