/*
 * Drives loading of a Cache's entries, each tracked by a lazily created QueueItemState. load()
 * clears the stopped flag, starts the scheduler and loads every pending entry. A finish comes from
 * a LoadTask through taskListener or from a scheduler expiry. Each finish notifies the QueueEvent,
 * loads whatever is still pending and, once nothing is loading or pending, stops the scheduler and
 * tells the Listener.
 */
package com.bribetra.sdk.loading.queue;

import com.bribetra.sdk.cache.Cache;
import com.bribetra.sdk.cache.CacheEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the entries of a waterfall in parallel, up to a number of concurrent loads.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseQueue implements MediationResolver {

    private final Cache queueCache;
    protected final Scheduler scheduler;
    private final int threadCount;
    protected final int ttl;
    protected final long timeout;
    private final Map<CacheEntry, QueueItemState> states = new HashMap<>();
    /**
     * Starts true, so refresh does nothing until load() runs; cancel() sets it back.
     */
    boolean stopped = true;
    protected QueueEvent queueListener = null;
    private Listener listener = null;

    /**
     * Handed to each LoadTask. It reads the state the task already stored and passes it on as the
     * finish result.
     */
    final LoadTask.TaskListener taskListener = new LoadTask.TaskListener() {
        @Override
        public void onTaskFinished(CacheEntry entry) {
            onItemFinished(entry, getItemState(entry).getState());
        }
    };

    public BaseQueue(Cache cache, Scheduler scheduler, int threadCount, int ttl, long timeout) {
        this.queueCache = cache;
        this.scheduler = scheduler;
        // A count that is not positive is raised to 1, e.g. 0 or -2 both become 1.
        this.threadCount = threadCount > 0 ? threadCount : 1;
        this.ttl = ttl;
        this.timeout = timeout;
        if (scheduler != null) {
            scheduler.setQueue(this);
            // An expiry marks the entry EXPIRED, then takes the same finish path a task uses.
            scheduler.setExpiryListener(new Scheduler.ExpiryListener() {
                @Override
                public void onExpired(CacheEntry entry) {
                    getItemState(entry).setState(LoadState.EXPIRED);
                    onItemFinished(entry, LoadState.EXPIRED);
                }
            });
        }
    }

    /**
     * Builds and stores a state on first lookup through the overridable createItemState, even for
     * an entry not in the cache. Synchronizing lets concurrent first lookups share one object.
     */
    public final synchronized QueueItemState getItemState(CacheEntry entry) {
        QueueItemState state = this.states.get(entry);
        if (state == null) {
            state = createItemState(entry);
            this.states.put(entry, state);
        }
        return state;
    }

    @Override
    public QueueItemState resolve(CacheEntry entry) {
        return getItemState(entry);
    }

    @Override
    public int getMaxConcurrentLoads() {
        // threadCount is only reported here; refresh starts every entry that getEntriesToLoad
        // returns.
        return this.threadCount;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setQueueEvent(QueueEvent queueEvent) {
        this.queueListener = queueEvent;
    }

    @Override
    public void refresh() {
        // A stopped queue ignores refreshes, including those caused by finishes that arrive after
        // cancel().
        if (this.stopped) {
            return;
        }
        for (CacheEntry entry : getEntriesToLoad()) {
            loadItem(entry);
        }
    }

    @Override
    public void load() {
        this.stopped = false;
        if (this.scheduler != null) {
            this.scheduler.start();
        }
        refresh();
        // Lets a queue with nothing to wait for finish at once. For example, an empty waterfall
        // passes checkComplete with zero entries and would otherwise never get a finish callback.
        if (isComplete()) {
            complete();
        }
    }

    @Override
    public boolean isLoading() {
        for (CacheEntry entry : this.queueCache.entries) {
            if (getItemState(entry).isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void cancel() {
        this.stopped = true;
        if (this.scheduler != null) {
            this.scheduler.stop();
        }
    }

    @Override
    public boolean hasLoaded() {
        for (CacheEntry entry : this.queueCache.entries) {
            if (getItemState(entry).getState() == LoadState.LOADED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void destroy() {
        // Stops first so no refresh starts new loads, then drops all states; later lookups build
        // fresh ones.
        cancel();
        synchronized (this) {
            this.states.clear();
        }
    }

    public Map getStates() {
        return this.states;
    }

    @Override
    public void onTimerTick() {
    }

    @Override
    public boolean isComplete() {
        return checkComplete();
    }

    /**
     * Complete means no entry's state reports loading or pending, whatever its final result; zero
     * entries count as complete.
     */
    boolean checkComplete() {
        for (CacheEntry entry : this.queueCache.entries) {
            QueueItemState state = getItemState(entry);
            if (state.isLoading() || state.isPending()) {
                return false;
            }
        }
        return true;
    }

    protected QueueItemState createItemState(CacheEntry entry) {
        return new QueueItemState(entry);
    }

    /**
     * The state is set before the ad load starts, so any callback the load triggers already sees
     * LOADING.
     */
    void loadItem(CacheEntry entry) {
        getItemState(entry).setState(LoadState.LOADING);
        entry.ad.load();
    }

    /**
     * Keeps cache order. The method is protected so subclasses can change which entries start.
     */
    protected List<CacheEntry> getEntriesToLoad() {
        List<CacheEntry> entries = new ArrayList<>();
        for (CacheEntry entry : this.queueCache.entries) {
            if (getItemState(entry).isPending()) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /**
     * The order matters. Listeners hear the result first, then pending entries start, and
     * completion is signalled only while the queue is still running.
     */
    protected void onItemFinished(CacheEntry entry, LoadState state) {
        if (this.queueListener != null) {
            this.queueListener.onItemFinished(entry, state);
        }
        refresh();
        if (!this.stopped && isComplete()) {
            complete();
        }
    }

    private void complete() {
        if (this.scheduler != null) {
            this.scheduler.stop();
        }
        if (this.listener != null) {
            this.listener.onQueueComplete(this);
        }
    }
}
