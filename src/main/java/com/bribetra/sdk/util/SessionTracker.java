/*
 * Keeps the current session's start time in milliseconds, set when the class loads and again by
 * reset, and read under the same lock.
 */
package com.bribetra.sdk.util;

/**
 * The current session of the app.
 */
public final class SessionTracker {

    private static long sessionStart = System.currentTimeMillis();

    private SessionTracker() {
    }

    public static synchronized void reset() {
        sessionStart = System.currentTimeMillis();
    }

    public static synchronized long getSessionStart() {
        return sessionStart;
    }
}
