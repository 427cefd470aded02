/*
 * Implements LoadResultHandler with a HashMap from ad-space id to Cache, guarded by the instance
 * lock. A null ad space reads and writes the null key, and saving again under the same id replaces
 * the earlier Cache.
 */
package com.bribetra.sdk.core.loader.persistence.store;

import com.bribetra.sdk.cache.AdInfo;
import com.bribetra.sdk.cache.Cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the waterfalls in memory only.
 */
public final class AdStore implements LoadResultHandler {

    private final Map<String, Cache> caches = new HashMap<>();

    @Override
    public synchronized Cache getCachedConfig(AdInfo adSpace) {
        return this.caches.get(adSpace == null ? null : adSpace.id);
    }

    @Override
    public synchronized void saveConfig(AdInfo adSpace, Cache cache) {
        this.caches.put(adSpace == null ? null : adSpace.id, cache);
    }
}
