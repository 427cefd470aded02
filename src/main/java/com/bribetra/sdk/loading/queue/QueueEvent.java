/*
 * Both callbacks default to doing nothing, so a listener overrides only the one it needs.
 */
package com.bribetra.sdk.loading.queue;

import com.bribetra.sdk.cache.CacheEntry;

/**
 * Progress of a waterfall queue.
 */
public interface QueueEvent {

    default void onLoadStarted(CacheEntry entry) {
    }

    default void onItemFinished(CacheEntry entry, LoadState state) {
    }
}
