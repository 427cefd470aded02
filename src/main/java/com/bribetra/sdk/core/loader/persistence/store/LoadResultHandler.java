package com.bribetra.sdk.core.loader.persistence.store;

import com.bribetra.sdk.cache.AdConfig2;
import com.bribetra.sdk.cache.Cache;

/**
 * Keeps the last waterfall of each ad space.
 */
public interface LoadResultHandler {

    Cache getCachedConfig(AdConfig2 adSpace);

    void saveConfig(AdConfig2 adSpace, Cache cache);

    default void storeCache(AdConfig2 adSpace, Cache cache) {
        saveConfig(adSpace, cache);
    }

    default Cache findCache(AdConfig2 adSpace) {
        return getCachedConfig(adSpace);
    }
}
