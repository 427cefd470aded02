package com.facebook.ads.internal.cache;

// Result of a background database task: the result or an error, then a().
public class Callback<T> {
    public void a(T result) {
    }

    public void a(int code, String message) {
    }

    public void a() {
    }
}
