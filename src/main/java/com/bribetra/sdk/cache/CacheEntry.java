/*
 * One cached ad slot: a key with optional extras, the loaded MediationAd, its provider config and
 * the time it was cached. isExpired applies the ad's own cache policy TTL, counted in milliseconds
 * from timestamp, and treats a failing policy lookup as expired. The static helpers log an event
 * with the cache, and saveCache only marks the cache loaded.
 */
package com.bribetra.sdk.cache;

import com.bribetra.sdk.config.AdEventType;
import com.bribetra.sdk.mediation.AdProviderConfig;
import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;

import text.StringDecoder;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class CacheEntry {

    public String key;
    public JSONObject extras;
    public MediationAd ad;
    public AdProviderConfig loader;
    public long timestamp;

    public final JSONObject toJson() {
        JSONObject r = new JSONObject();

        // Only key and extras are written; ad, loader and timestamp are left out.
        try {
            r.put(StringDecoder.decode(""), this.key);
            if (this.extras != null) r.put(StringDecoder.decode(""), this.extras);
        } catch (JSONException ignore) {
        }

        return r;
    }

    public final boolean isExpired() {
        if (this.ad == null) return false;

        try {
            if (ad.getCachePolicy() == null) return false;
            if (ad.getCachePolicy().getTtl() == null) return false;
        } catch (Throwable e) {
            Logger.warn(StringDecoder.decode(""),
                    this.key);
            ErrorLogger.logTaggedPlain(StringDecoder.decode(""),
                    this.key, null, e);
            // Returning true here makes CacheIterator drop the entry.
            return true;
        }

        long now = System.currentTimeMillis();
        long ttlMax = ad.getCachePolicy().getTtl();
        // For example, timestamp 1000 and TTL 500 give a valid window from 1000 to 1500; a time
        // before 1000 or after 1500 counts as expired.
        return (now < this.timestamp || now > ttlMax + this.timestamp);
    }

    public String toString() {
        if (this.extras != null) {
            return String.format(Locale.US, StringDecoder.decode(""), this.key, this.extras.toString());
        } else return this.key;
    }

    public static void logFailure(AdEventType type, Cache cache) {
        Logger.log(String.valueOf(type), cache);
    }

    public static void logResult(AdEventType type, Cache cache) {
        Logger.log(String.valueOf(type), cache);
    }

    public static void saveCache(AdEventType type, Cache cache) {
        cache.loaded = true;
    }

    public static void reportEmpty(AdEventType type, Cache cache) {
        Logger.log(String.valueOf(type), cache);
    }
}
