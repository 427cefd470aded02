package com.facebook.ads.internal.h.a;

public class e implements d {
    @Override
    public c a(a client, b listener) {
        return new h(client, listener);
    }
}
