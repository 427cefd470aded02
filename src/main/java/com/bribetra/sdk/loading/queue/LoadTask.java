/*
 * Adapter listener for one waterfall entry. It turns a load outcome into a state on the resolver's
 * QueueItemState and a finish notice to the TaskListener. Success is left to the subclass's
 * onLoadFinished, while an error is logged, stored as NO_FILL and reported at once.
 */
package com.bribetra.sdk.loading.queue;

import com.bribetra.sdk.cache.CacheEntry;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.util.Logger;

/**
 * Listens to the load of one waterfall entry.
 */
public abstract class LoadTask implements AdapterListener {

    protected final MediationResolver manager;
    public final CacheEntry entry;
    private final TaskListener listener;
    protected final boolean flag;

    public LoadTask(MediationResolver manager, CacheEntry entry, TaskListener listener, boolean flag) {
        this.manager = manager;
        this.entry = entry;
        this.listener = listener;
        this.flag = flag;
    }

    public abstract void onLoadFinished();

    @Override
    public void onLoaded() {
        onLoadFinished();
    }

    @Override
    public void onError(MediationError error) {
        Logger.warn(String.valueOf(error));
        // The state must be stored before notifyFinished, because BaseQueue's taskListener reads
        // it while handling the finish.
        this.manager.resolve(this.entry).setState(LoadState.NO_FILL);
        notifyFinished(this.entry);
    }

    public final void notifyFinished(CacheEntry entry) {
        if (this.listener != null) {
            this.listener.onTaskFinished(entry);
        }
    }

    public interface TaskListener {

        void onTaskFinished(CacheEntry entry);
    }
}
