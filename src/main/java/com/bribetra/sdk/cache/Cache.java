/*
 * Holds the cached ad entries for one AdFormat together with a lifetime, and converts them to and
 * from JSON. Only the format key, TTL, sticky flag, entries and timestamp are serialised. After
 * fromJson, loaded, resolver, fromServer, isFallback and status keep their defaults. isValid
 * checks the lifetime of the whole cache, while CacheIterator walks the entries using the
 * resolver.
 */
package com.bribetra.sdk.cache;

import com.bribetra.sdk.loading.queue.MediationResolver;

import text.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Cache {

    public boolean loaded = false;
    public AdFormat config;
    public int ttlSeconds;
    public List<CacheEntry> entries = new ArrayList<>();
    public long timestamp;
    public MediationResolver resolver = null;

    public boolean sticky = false;
    public boolean fromServer = true;
    public boolean isFallback = false;
    public final CacheStatus status = new CacheStatus();
    
    public Cache() {
    }

    public final JSONObject toJson() {
        JSONObject r = new JSONObject();

        // A JSONException stops writing and is swallowed, so the returned object may hold only the
        // fields put before the failure.
        try {
            r.put(StringDecoder.decode(""), this.config.key);
            r.put(StringDecoder.decode(""), this.ttlSeconds);
            r.put(StringDecoder.decode(""), this.sticky);
            JSONArray entriesArray = new JSONArray();
            for (CacheEntry e : this.entries) entriesArray.put(e.toJson());
            r.put(StringDecoder.decode(""), entriesArray);
            r.put(StringDecoder.decode(""), this.timestamp);
        } catch (JSONException ignore) {
        }

        return r;

    }

    public static Cache fromJson(JSONObject json) throws JSONException {
        Cache r = new Cache();
        // The format key, TTL and entries array are required and throw JSONException when absent;
        // sticky and timestamp below are optional.
        r.config = AdFormat.fromKey(json.getString(StringDecoder.decode("")));
        r.ttlSeconds = json.getInt(StringDecoder.decode(""));
        JSONArray entriesArray = json.getJSONArray(StringDecoder.decode(""));
        for (int n = 0; n < entriesArray.length(); n++) {
            JSONObject entryJson = entriesArray.getJSONObject(n);
            CacheEntry ce = new CacheEntry();
            ce.key = entryJson.getString(StringDecoder.decode(""));
            if (entryJson.has(StringDecoder.decode(""))) {
                ce.extras = entryJson.getJSONObject(StringDecoder.decode(""));
            }
            // An entry without a timestamp is stamped with the load time, so its ad TTL counts
            // from now.
            if (entryJson.has(StringDecoder.decode(""))) {
                ce.timestamp = entryJson.getLong(StringDecoder.decode(""));
            } else ce.timestamp = System.currentTimeMillis();
            r.entries.add(ce);
        }
        if (json.has(StringDecoder.decode(""))) {
            r.sticky = json.getBoolean(StringDecoder.decode(""));
        }
        // A missing timestamp makes the cache's lifetime start at parse time.
        if (json.has(StringDecoder.decode(""))) {
            r.timestamp = json.getLong(StringDecoder.decode(""));
        } else r.timestamp = System.currentTimeMillis();

        return r;

    }

    // True while the current time lies within the cache's lifetime
    public static boolean isValid(Cache cache) {
        if (cache == null) return false;

        long now = System.currentTimeMillis();
        // The 1000L makes the product a long, so large TTLs do not overflow int. For example,
        // timestamp T with ttlSeconds 60 is valid from T to T+60000 inclusive, and a timestamp in
        // the future is invalid.
        return (now >= cache.timestamp && now <= cache.timestamp + (cache.ttlSeconds * 1000L));
    }

    public static boolean hasResolver(Cache cache) {
        return cache != null && cache.resolver != null;
    }

    public final boolean isEmpty() {
        return this.entries.isEmpty();
    }

    public final CacheIterator iterator() {
        // Each call makes a fresh iterator over its own copy of entries.
        return new CacheIterator(this);
    }

    public String toString() {
        return this.entries.toString();
    }

}
