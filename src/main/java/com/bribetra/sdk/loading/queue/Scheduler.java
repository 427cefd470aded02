package com.bribetra.sdk.loading.queue;

import com.bribetra.sdk.cache.CacheEntry;

/**
 * Expires the waterfall entries that take too long to load.
 */
public interface Scheduler {

    void setQueue(MediationResolver queue);

    void setExpiryListener(ExpiryListener listener);

    void remove(CacheEntry entry);

    void schedule(CacheEntry entry, long ttl);

    boolean isRunning();

    void start();

    void stop();

    interface ExpiryListener {

        void onExpired(CacheEntry entry);
    }
}
