package com.bribetra.sdk.loading.queue;

import com.bribetra.sdk.cache.CacheEntry;

/**
 * Loads the entries of a waterfall and tells the state of each.
 */
public interface MediationResolver {

    QueueItemState resolve(CacheEntry entry);

    int getMaxConcurrentLoads();

    void onTimerTick();

    void refresh();

    void load();

    boolean isLoading();

    void cancel();

    boolean hasLoaded();

    void destroy();

    boolean isComplete();

    void setListener(Listener listener);

    /**
     * Told when every entry of the waterfall is done loading.
     */
    interface Listener {

        void onQueueComplete(MediationResolver queue);
    }
}
