package com.bribetra.sdk.cache;

/**
 * Outcome of walking a waterfall: errors, no-fill and failures of its entries.
 */
public final class CacheStatus {

    private boolean error = false;
    private boolean noFill = false;
    private int failures = 0;

    public synchronized boolean hasError() {
        return this.error;
    }

    public synchronized void markNoFill() {
        this.noFill = true;
    }

    public synchronized boolean isBlocked() {
        return this.noFill;
    }

    public synchronized void recordFailure() {
        this.failures++;
        this.error = true;
    }
}
