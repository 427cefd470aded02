/*
 * Keeps one failure counter per ad format in a static map, so forFormat returns the same handler
 * for a format across the process. onResult counts consecutive failures and resets to zero on any
 * success.
 */
package com.bribetra.sdk.core.loader;

import com.bribetra.sdk.cache.AdFormat;

import java.util.EnumMap;
import java.util.Map;

/**
 * Counts the failed loads of one ad format.
 */
public final class AdFailureHandler {

    private static final Map<AdFormat, AdFailureHandler> HANDLERS = new EnumMap<>(AdFormat.class);

    public final AdFormat format;
    private int failures = 0;

    private AdFailureHandler(AdFormat format) {
        this.format = format;
    }

    /**
     * Class-level locking ensures concurrent first calls create only one handler per format.
     */
    public static synchronized AdFailureHandler forFormat(AdFormat format) {
        AdFailureHandler handler = HANDLERS.get(format);
        if (handler == null) {
            handler = new AdFailureHandler(format);
            HANDLERS.put(format, handler);
        }
        return handler;
    }

    public synchronized void onResult(boolean success) {
        // For fail, fail, success, fail the count goes 1, 2, 0, 1.
        this.failures = success ? 0 : this.failures + 1;
    }

    public synchronized int getFailures() {
        return this.failures;
    }
}
