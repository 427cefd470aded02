/*
 * Stores and loads ad caches as encoded JSON files keyed by a prefix, the placement label and,
 * when a config is given, its id. Writes skip sticky caches and delete the file for a null cache,
 * while reads delete files that fail to decode. Both public methods are synchronized on the
 * instance.
 */
package com.bribetra.sdk.core.loader.persistence.store;

import android.content.Context;

import com.bribetra.sdk.cache.AdInfo;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.cache.Cache;
import com.bribetra.sdk.util.AppContextProvider;
import com.bribetra.sdk.util.CacheFiles;
import com.bribetra.sdk.util.StorageEncoder;

import app.text.bbbee;

import org.json.JSONObject;

public final class ConfigCache implements LoadResultHandler {
    /**
     * A null config leaves the id part off, so every null-config call for the same prefix and
     * placement shares a single file.
     */
    private String buildKey(AdInfo config) {
        String key = keyPrefix + bbbee.spu("") + placement.label;
        if (config != null) {
            key += bbbee.spu("") + config.id;
        }
        return key;
    }

    @Override
    public final synchronized Cache getCachedConfig(AdInfo config) {
        Cache cache = null;
        Context context = AppContextProvider.getContext();
        String readCacheFile = com.bribetra.sdk.util.CacheFiles.readCacheFile(context, buildKey(config));
        if (readCacheFile != null) {
            try {
                // Any failure in decoding, JSON parsing or Cache.fromJson lands in the catch
                // below, and the result then stays null, the same as when no file exists.
                cache = Cache.fromJson(new JSONObject(StorageEncoder.decode(readCacheFile)));
            } catch (Exception e) {
                // Unreadable entries are dropped
                com.bribetra.sdk.util.CacheFiles.deleteCacheFile(context, buildKey(config));
            }
        }
        return cache;
    }

    @Override
    public final synchronized void saveConfig(AdInfo config, Cache cache) {
        // Sticky caches are never persisted
        if (cache == null || !cache.sticky) {
            Context context = AppContextProvider.getContext();
            if (cache != null) {
                String encoded = StorageEncoder.encode(cache.toJson().toString());
                com.bribetra.sdk.util.CacheFiles.writeCacheFile(context, buildKey(config), encoded);
                return;
            }
            com.bribetra.sdk.util.CacheFiles.deleteCacheFile(context, buildKey(config));
        }
    }

    private AdFormat placement;

    private String keyPrefix;

    public ConfigCache(AdFormat placement) {
        this(placement, bbbee.spu(""));
    }

    public ConfigCache(AdFormat placement, String keyPrefix) {
        this.placement = placement;
        this.keyPrefix = keyPrefix;
    }

}
