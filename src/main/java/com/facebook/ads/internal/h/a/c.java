package com.facebook.ads.internal.h.a;

// Runs one request.
public interface c {
    void a(l request);
}
