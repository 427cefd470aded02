package com.facebook.ads.internal.http.request;

// Listener of an asynchronous request.
public interface RequestCallback {
    void onResponse(HttpResponse2 response);

    void onFailure(Exception failure);
}
