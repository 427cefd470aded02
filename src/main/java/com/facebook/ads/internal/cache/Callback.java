package com.facebook.ads.internal.cache;

// Result of a background database task: the result or an error, then onComplete().
public class Callback<T> {
    public void onSuccess(T result) {
    }

    public void onError(int code, String message) {
    }

    public void onComplete() {
    }
}
