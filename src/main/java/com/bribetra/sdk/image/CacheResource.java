/*
 * Describes a downloadable resource identified by its URL. It carries reference and failure
 * counters, a loading flag, timing for a time limit, and optional observer and listener hooks.
 * Equality and hashCode rest on key alone, so two instances with the same URL are equal only when
 * they are of the same class. isValid and decode are hooks that subclasses such as ImageResource
 * override.
 */
package com.bribetra.sdk.image;

import text.StringDecoder;

import com.bribetra.sdk.util.DigestUtil;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class CacheResource {

    public String key;
    public String url;
    public File file;
    public Integer sizeLimit = null;
    public AtomicInteger refCount = new AtomicInteger(1);
    public long startTime = 0;
    public long duration = 0; // ms
    public AtomicInteger failCount = new AtomicInteger(0);
    public AtomicBoolean loading = new AtomicBoolean(false);
    public ResourceObserver observer = null;
    public ResourceListener image = null;

    public int maxFailures;
    public int retryLimit;

    public CacheResource(String url) {
        // Only key is set from the argument; the url field stays null.
        this.key = url;
        this.maxFailures = 50;
        this.retryLimit = 5;
    }

    public final long remainingTime() {
        // For example, duration 3000 started 1000 ms ago leaves 2000; started 4000 ms ago it gives
        // -1000, which is clamped to 0.
        long r = this.duration - (System.currentTimeMillis() - this.startTime);
        if (r < 0) r = 0;
        return r;
    }

    public boolean isValid() {
        return true;
    }

    public void decode() {
    }

    public final String hashedKey() {
        // Keeps the first six characters of the digest, so the hash must be at least six
        // characters long.
        return DigestUtil.hash(StringDecoder.decode(""), this.key).substring(0, 6);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CacheResource that = (CacheResource) o;

        return this.key.equals(that.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public interface ResourceListener {
        void onLoaded(CacheResource resource);

        void onFailed(CacheResource resource);
    }

    public interface ResourceObserver {
        void onAdded(CacheResource resource);

        void onRemoved(CacheResource resource);

        void onExpired(CacheResource resource);
    }

}
