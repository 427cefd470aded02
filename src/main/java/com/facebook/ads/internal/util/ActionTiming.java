package com.facebook.ads.internal.util;

// Time from an action's start to the return to the ad, by action kind.
public class ActionTiming {
    public enum Kind {
        a, b, c
    }

    private final long b;
    private final Kind c;
    private final String d;

    private ActionTiming(long durationMs, Kind kind, String adType) {
        this.b = durationMs;
        this.c = kind;
        this.d = adType;
    }

    public static ActionTiming a(long startMs, Kind kind, String adType) {
        return new ActionTiming(System.currentTimeMillis() - startMs, kind, adType);
    }
}
