package com.facebook.ads.internal.util;

// Time from an action's start to the return to the ad, by action kind.
public class ActionTiming {
    public enum Kind {
        a, b, c
    }

    private final long durationMs;
    private final Kind kind;
    private final String adType;

    private ActionTiming(long durationMs, Kind kind, String adType) {
        this.durationMs = durationMs;
        this.kind = kind;
        this.adType = adType;
    }

    public static ActionTiming since(long startMs, Kind kind, String adType) {
        return new ActionTiming(System.currentTimeMillis() - startMs, kind, adType);
    }
}
