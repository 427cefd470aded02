/*
 * Holds a process-wide session id and start time. init sets both only once, and later calls leave
 * them unchanged. getSampleRate returns the seconds since init; 2500 ms elapsed gives 2.5. Before
 * init, startMs is 0, so the result is seconds since the epoch.
 */
package com.facebook.ads.internal.config;

import java.util.UUID;

// Session id and the seconds since the session began.
public class SessionTiming {
    private static long startMs;
    private static String sessionId;

    public static synchronized void init() {
        if (sessionId == null) {
            startMs = System.currentTimeMillis();
            sessionId = UUID.randomUUID().toString();
        }
    }

    public static double getSampleRate() {
        return (System.currentTimeMillis() - startMs) / 1000.0;
    }

    public static String getSessionId() {
        return sessionId;
    }
}
