/*
 * storeCache and findCache are default aliases that forward to saveConfig and getCachedConfig.
 * Implementers therefore supply only those two methods.
 */
package com.bribetra.sdk.core.loader.persistence.store;

import com.bribetra.sdk.cache.AdInfo;
import com.bribetra.sdk.cache.Cache;

/**
 * Keeps the last waterfall of each ad space.
 */
public interface LoadResultHandler {

    Cache getCachedConfig(AdInfo adSpace);

    void saveConfig(AdInfo adSpace, Cache cache);

    default void storeCache(AdInfo adSpace, Cache cache) {
        saveConfig(adSpace, cache);
    }

    default Cache findCache(AdInfo adSpace) {
        return getCachedConfig(adSpace);
    }
}
