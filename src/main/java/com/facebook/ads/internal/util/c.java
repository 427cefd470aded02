package com.facebook.ads.internal.util;

// Time from an action's start to the return to the ad, by action kind.
public class c {
    public enum a {
        a, b, c
    }

    private final long b;
    private final a c;
    private final String d;

    private c(long durationMs, a kind, String adType) {
        this.b = durationMs;
        this.c = kind;
        this.d = adType;
    }

    public static c a(long startMs, a kind, String adType) {
        return new c(System.currentTimeMillis() - startMs, kind, adType);
    }
}
