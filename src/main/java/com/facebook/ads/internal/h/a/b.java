package com.facebook.ads.internal.h.a;

// Listener of an asynchronous request.
public interface b {
    void a(n response);

    void a(Exception failure);
}
