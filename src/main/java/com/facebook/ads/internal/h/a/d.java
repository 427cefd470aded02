package com.facebook.ads.internal.h.a;

// Makes the runner of an asynchronous request.
public interface d {
    c a(a client, b listener);
}
