/*
 * Sets the recorded last-modified time of one resource's entry in FileCache, which changes where
 * eviction picks it in oldest-first order; the file on disk keeps its own timestamp.
 */
package com.bribetra.sdk.manager.cache;

import com.bribetra.sdk.image.CacheResource;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;

import text.StringDecoder;

public final class LastModifiedUpdater implements Runnable {
    final CacheResource resource;
    final FileCache cache;
    final long time;
    
    public LastModifiedUpdater(FileCache cache, CacheResource resource, long time) {
        this.cache = cache;
        this.resource = resource;
        this.time = time;
    }
    
    @Override
    public final void run() {
        try {
            synchronized (this.cache.entries) {
                // Matches by the decoded prefix plus hashedKey; every matching entry gets the
                // time, and finding none is not an error.
                for (FileCache.CacheEntry entry : cache.entries)
                    if (entry.name.equals(StringDecoder.decode("") + this.resource.hashedKey()))
                        entry.lastModified = this.time;
            }
            return;
        } catch (Throwable throwable) {
            Logger.error(StringDecoder.decode(""), throwable);
            ErrorLogger.logException(StringDecoder.decode(""), throwable);
            return;
        } 
    }
}
