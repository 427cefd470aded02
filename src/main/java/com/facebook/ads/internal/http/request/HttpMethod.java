package com.facebook.ads.internal.http.request;

// Request method: whether it reads a response, whether it writes a body, and its name.
public enum HttpMethod {
    a(true, false, "GET"),
    b(true, true, "POST");

    private final boolean doInput;
    private final boolean doOutput;
    private final String methodName;

    HttpMethod(boolean doInput, boolean doOutput, String name) {
        this.doInput = doInput;
        this.doOutput = doOutput;
        this.methodName = name;
    }

    public boolean doesInput() {
        return doInput;
    }

    public boolean doesOutput() {
        return doOutput;
    }

    public String getMethodName() {
        return methodName;
    }
}
