/*
 * Returns its argument unchanged, or throws NullPointerException when it is null.
 */
package com.facebook.ads.internal.http.proxy;

// Argument checks.
class Preconditions {
    static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
