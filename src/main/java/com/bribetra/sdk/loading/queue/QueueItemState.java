package com.bribetra.sdk.loading.queue;

import com.bribetra.sdk.cache.CacheEntry;

/**
 * The class used to keep this {@link CacheEntry}'s current state informed.
 */
public class QueueItemState {

    /***** Public properties *****/
    public Long startMillis = null;
    public Long loadedMillis = null;

    public CacheEntry source;

    LoadState state = LoadState.IDLE;

    public QueueItemState(CacheEntry ce) {
        this.source = ce;
    }

    public final void setState(LoadState newState) {
        if (newState == LoadState.LOADING) {
            this.startMillis = System.currentTimeMillis();
        }
        if (newState == LoadState.LOADED) {
            this.loadedMillis = System.currentTimeMillis();
        }

        this.state = newState;
    }

    public final boolean isLoading() {
        return this.state == LoadState.LOADING;
    }

    public final boolean isPending() {
        return this.state == LoadState.IDLE || this.state == LoadState.PENDING || this.state == LoadState.PENDING_RETRY;
    }

    /**
     * Get the item's current {@link LoadState}.
     * <p/>
     * Note: If the entry expired, then we return the {@link LoadState#EXPIRED} state.
     *
     * @return The current LoadState of this entry.
     */
    public final LoadState getState() {
        if (this.source.isExpired()) {
            return LoadState.EXPIRED;
        }
        return this.state;
    }
}
