/*
 * A lazily created, process-wide clock. markRequest stores the current wall time and getElapsed
 * returns the milliseconds since then. Before any mark, the start value 0 makes getElapsed equal
 * the current epoch time in milliseconds.
 */
package com.bribetra.sdk.loading.queue;

/**
 * Remembers when ads were last requested, to space the automatic requests.
 */
public final class AdRequestTimer {

    private static AdRequestTimer instance = null;

    private long lastRequest = 0L;

    public static synchronized AdRequestTimer getInstance() {
        if (instance == null) {
            instance = new AdRequestTimer();
        }
        return instance;
    }

    public synchronized void markRequest() {
        this.lastRequest = System.currentTimeMillis();
    }

    public synchronized long getElapsed() {
        return System.currentTimeMillis() - this.lastRequest;
    }
}
