package com.facebook.ads.internal.h.a;

// A failed request, with the response if one was read.
public class m extends Exception {
    private final n a;

    public m(Exception cause, n response) {
        super(cause);
        this.a = response;
    }

    public n a() {
        return a;
    }
}
