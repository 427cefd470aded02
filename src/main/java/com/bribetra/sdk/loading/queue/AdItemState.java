package com.bribetra.sdk.loading.queue;

import com.bribetra.sdk.cache.CacheEntry;

/**
 * State of a waterfall entry that loads several native ads.
 */
public class AdItemState extends QueueItemState {

    public int adCount = 0;

    public AdItemState(CacheEntry entry) {
        super(entry);
    }

    public final int getAdCount() {
        return this.adCount;
    }
}
