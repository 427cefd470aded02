/*
 * Wraps a cache entry with a creation time and timeout, and reports whether the entry's ad is
 * ready.
 */
package com.bribetra.sdk.loading.queue;

import com.bribetra.sdk.cache.CacheEntry;
import com.bribetra.sdk.util.Logger;

import text.textutil;

public final class AvailabilityCheck {

    CacheEntry source;
    long createdAt = 0;
    long timeout = 0;

    public AvailabilityCheck(CacheEntry source, long timeout) {
        this.source = source;
        this.createdAt = System.currentTimeMillis();
        this.timeout = timeout;
    }

    public final boolean isAvailable() {
        boolean available;
        try {
            available = this.source.ad.isReady();
        } catch (Throwable th) {
            // Any Throwable from the check, including a null source or ad, is logged with the
            // entry key and reported as not available.
            Logger.error(textutil.decode("") + this.source.key + textutil.decode(""), th);
            available = false;
        }
        return available;
    }
}
