/*
 * Iterates a Cache's entries, yielding only those whose ad is loaded. It works on its own copy of
 * the entries. Expired entries and ones that throw are removed from that copy, while entries
 * without an ad or with an unloaded ad are kept and revisited. hasNext finds and holds the next
 * match, and takeNext or next hands it out and removes it; next returns null instead of throwing
 * when nothing is left.
 */
package com.bribetra.sdk.cache;

import com.bribetra.sdk.loading.queue.LoadState;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;

import text.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CacheIterator implements Iterator {

    private Cache cache = null;
    private List<CacheEntry> pending = new ArrayList<>();
    private CacheEntry nextEntry = null;
    public List<CacheEntry> expired = new ArrayList<>(); // Entries found with an unloaded ad while their state is LOADED

    public CacheIterator(Cache cache) {
        this.cache = cache;
        this.pending.addAll(cache.entries);
    }

    private CacheEntry findNext() {
        CacheEntry probe = null;
        for (Iterator<CacheEntry> it = this.pending.iterator(); it.hasNext(); ) {
            probe = it.next();

            if (probe.isExpired()) { // Remove expired cached ad
                // Only the iterator's copy shrinks; cache.entries keeps the entry.
                it.remove();
                continue;
            }

            try {
                if (probe.ad == null) continue;

                // Entries whose ad is not loaded are skipped
                LoadState adState = cache.resolver.resolve(probe).getState();
                if (!probe.ad.isLoaded()) {
                    // Such an entry stays in the copy, so a later search can add it to expired
                    // again.
                    if (adState == LoadState.LOADED) this.expired.add(probe);
                    continue;
                }

                return probe;
            } catch (Throwable e) {
                Logger.warn(StringDecoder.decode(""),
                        probe.key, e);
                ErrorLogger.logTaggedPlain(StringDecoder.decode(""),
                        probe.key, cache.config, e);
                it.remove();
            }
        }

        return null;
    }

    public final CacheEntry takeNext() {
        CacheEntry r = null;

        if (this.hasNext()) {
            r = this.nextEntry;
            // Removal is by equals, which CacheEntry does not override, so this drops exactly the
            // held instance.
            this.pending.remove(this.nextEntry);
            this.nextEntry = null;
        }

        return r;
    }

    @Override
    public boolean hasNext() {
        // An empty copy ends iteration without running findNext.
        if (this.pending.size() == 0) return false;
        if (this.nextEntry == null) this.nextEntry = this.findNext();
        return nextEntry != null;
    }

    @Override
    public Object next() {
        return takeNext();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
