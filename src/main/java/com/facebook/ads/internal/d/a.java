package com.facebook.ads.internal.d;

// Result of a background database task: the result or an error, then a().
public class a<T> {
    public void a(T result) {
    }

    public void a(int code, String message) {
    }

    public void a() {
    }
}
