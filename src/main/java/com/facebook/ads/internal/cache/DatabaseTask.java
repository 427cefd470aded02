package com.facebook.ads.internal.cache;

import app.text.textutil;

// A database task; a failure is kept as its error.
public abstract class DatabaseTask<T> {
    private ErrorCode a;

    public abstract T b();

    public ErrorCode c() {
        return a;
    }

    protected void a(ErrorCode error) {
        this.a = error;
    }

    public enum ErrorCode {
        a(1, textutil.text("")),
        c(3, textutil.text(""));

        private final int b;
        private final String d;

        ErrorCode(int code, String message) {
            this.b = code;
            this.d = message;
        }

        public int a() {
            return b;
        }

        public String b() {
            return d;
        }
    }
}
