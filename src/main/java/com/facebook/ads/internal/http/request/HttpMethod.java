package com.facebook.ads.internal.http.request;

// Request method: whether it reads a response, whether it writes a body, and its name.
public enum HttpMethod {
    a(true, false, "GET"),
    b(true, true, "POST");

    private final boolean c;
    private final boolean d;
    private final String e;

    HttpMethod(boolean doInput, boolean doOutput, String name) {
        this.c = doInput;
        this.d = doOutput;
        this.e = name;
    }

    public boolean a() {
        return c;
    }

    public boolean b() {
        return d;
    }

    public String c() {
        return e;
    }
}
