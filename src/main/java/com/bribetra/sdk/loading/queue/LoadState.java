/*
 * Each state carries finished: true for LOADED, EXPIRED, ERROR, NO_ADS and NO_FILL, and false for
 * IDLE, both pending states and LOADING.
 */
package com.bribetra.sdk.loading.queue;

/**
 * Load state of one waterfall entry.
 */
public enum LoadState {
    IDLE(false),
    PENDING(false),
    PENDING_RETRY(false),
    LOADING(false),
    LOADED(true),
    EXPIRED(true),
    ERROR(true),
    NO_ADS(true),
    NO_FILL(true);

    public final boolean finished;

    LoadState(boolean finished) {
        this.finished = finished;
    }
}
