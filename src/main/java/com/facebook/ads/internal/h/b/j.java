package com.facebook.ads.internal.h.b;

// Argument checks.
class j {
    static <T> T a(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
