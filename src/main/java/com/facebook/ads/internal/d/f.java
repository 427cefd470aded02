package com.facebook.ads.internal.d;

import app.text.textutil;

// A database task; a failure is kept as its error.
public abstract class f<T> {
    private a a;

    public abstract T b();

    public a c() {
        return a;
    }

    protected void a(a error) {
        this.a = error;
    }

    public enum a {
        a(1, textutil.text("")),
        c(3, textutil.text(""));

        private final int b;
        private final String d;

        a(int code, String message) {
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
