package com.bribetra.sdk.loading.queue;

import com.bribetra.sdk.exception.mediation.AdLoadException;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.cache.Cache;
import com.bribetra.sdk.cache.CacheEntry;
import com.bribetra.sdk.util.AppContextProvider;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;

import text.textutil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WaterfallQueue extends BaseQueue {

    Cache cache = null;
    private int limit = 0;
    private boolean loadTaskFlag = true;

    /**
     * Creates a new instance of WaterfallQueue.
     *
     * @param cache          The cache group.
     * @param limit          The number of ads to load.
     * @param expiryDelegate The expiry delegate.
     */
    public WaterfallQueue(Cache cache, int limit, Scheduler expiryDelegate, int threadCount, int ttl, long timeout) {
        super(cache, expiryDelegate, threadCount, ttl, timeout);
        this.cache = cache;
        this.limit = limit;
    }

    @Override
    protected final List<CacheEntry> getEntriesToLoad() {
        List<CacheEntry> entryList = new ArrayList<>(this.cache.entries);
        List<String> loadedSourceIdList = new ArrayList<>();
        // We check the number of concurrent loadings during this run of the manager.
        int leftConcurrent = super.getMaxConcurrentLoads();

        Iterator<CacheEntry> it = entryList.iterator();
        while (it.hasNext()) {
            CacheEntry ce = it.next();
            QueueItemState ais = this.getItemState(ce);

            if (loadedSourceIdList.contains(ce.key)) { // if we have already chosen to load this ad source
                it.remove();

            } else if (ais.state == LoadState.LOADED) {
                it.remove();

            } else if (this.limit <= 0) { // do not load
                it.remove();

            } else if (ais.isLoading()) { // is loading
                leftConcurrent--;
                loadedSourceIdList.add(ce.key);
                it.remove();

            } else if (ais.getState().finished) { // is not loading, was loaded with failure, or no fill
                if (ais.getState() == LoadState.NO_FILL) { // if it was a no fill
                    loadedSourceIdList.add(ce.key);
                }
                it.remove();

            } else {
                // is not being loaded (is the default state)
                if (leftConcurrent > 0) { // don't load if in excess to the maximum number of concurrent loadings
                    leftConcurrent--;
                    loadedSourceIdList.add(ce.key);
                    // still loadable
                } else {
                    it.remove();
                }
            }
        }
        return entryList;
    }

    @Override
    public final void refresh() {
        super.refresh();
    }

    @Override
    public final void setQueueEvent(QueueEvent queueEvent) {
        super.setQueueEvent(queueEvent);
    }

    @Override
    public final void load() {
        super.load();
    }

    @Override
    public final int getMaxConcurrentLoads() {
        return super.getMaxConcurrentLoads();
    }

    @Override
    public final boolean isLoading() {
        return super.isLoading();
    }

    @Override
    public final void cancel() {
        super.cancel();
    }

    @Override
    public final boolean hasLoaded() {
        return super.hasLoaded();
    }

    @Override
    public final void destroy() {
        super.destroy();
    }

    @Override
    public final Map getStates() {
        return super.getStates();
    }

    @Override
    public final void onTimerTick() {
    }

    @Override
    public final boolean isComplete() {
        return checkComplete();
    }

    @Override
    final boolean checkComplete() {
        boolean result;
        int nbRunningLoaders = 0;
        int nbPendingLoaders = 0;
        int nbLoaded = 0;

        for (CacheEntry ce : this.cache.entries) { // browse through ce in this Cache's entries
            AdItemState ais = (AdItemState) this.getItemState(ce);

            if (ais.isPending()) {
                nbPendingLoaders++;
            }
            if (ais.isLoading()) {
                nbRunningLoaders++;
            }
            nbLoaded = nbLoaded + ais.getAdCount();
            if (nbLoaded >= this.limit) {
                result = nbRunningLoaders == 0 && nbPendingLoaders == 0;
                return result;
            }
        }

        result = nbPendingLoaders == 0 && nbRunningLoaders == 0 && nbLoaded > 0;
        return result;
    }

    @Override
    protected final QueueItemState createItemState(CacheEntry entry) {
        return new AdItemState(entry);
    }

    @Override
    final void loadItem(CacheEntry entry) {
        QueueItemState itemState = this.getItemState(entry);
        itemState.setState(LoadState.LOADING);

        // we now have to compute the maximum number of ad sources we need to load from
        // in addition to those already being loaded

        // We count the number of ads loaded by the entries before this one
        int totalLoaded = 0;

        Iterator<CacheEntry> cacheIterator = this.cache.entries.iterator();
        while (cacheIterator.hasNext() && totalLoaded < limit) { // we iterate through the {@link CacheEntry}s until we reach
            // the maximum waterfall position this {@link CacheEntry} is in
            CacheEntry ce = cacheIterator.next();

            if (ce == entry) { // we loop the entries of the cache until we reach the {@link CacheEntry} to load
                break;
            }

            AdItemState ais = (AdItemState) this.getItemState(ce);
            totalLoaded += ais.getAdCount();
        }

        int nbLeft = limit - totalLoaded;

        int maxToLoad = (entry.loader != null && entry.loader.adCount != 0) ? entry.loader.adCount : nbLeft;
        int nbToLoad = Math.min(limit - totalLoaded, maxToLoad);
        if (nbToLoad <= 0) {
            // there is nothing to do here: the entry goes back to waiting until it is needed
            itemState.setState(LoadState.IDLE);
            return;
        }

        try {
            WaterfallTask loadTask = new WaterfallTask(
                    this,
                    entry,
                    this.taskListener,
                    this.loadTaskFlag
            );
            ((MediationAdapter) entry.ad).setAdCount(nbToLoad);
            entry.ad.setLoadListener(loadTask);
            if (entry.ad.getInitializer() != null) {
                entry.ad.getInitializer().initialize(AppContextProvider.getContext());
            }
            entry.ad.load();

        } catch (AdLoadException ale) {
            Logger.errorFormat(textutil.decode(""), entry.key, ale);
            itemState.setState(LoadState.ERROR);

        } catch (Throwable t) {
            Logger.errorFormat(textutil.decode(""), entry.key, t);
            ErrorLogger.logTaggedPlain(textutil.decode(""), entry.key, this.cache.config, t);
            itemState.setState(LoadState.ERROR);
        }

        if (itemState.getState() == LoadState.LOADING && entry.loader != null) {
            this.scheduler.schedule(entry, entry.loader.getExpiryDelay(this.cache.config));
        }

        if (this.queueListener != null) {
            this.queueListener.onLoadStarted(entry);
        }
        if (itemState.getState() == LoadState.ERROR) {
            this.onItemFinished(entry, itemState.getState());
        }
    }

    public final class WaterfallTask extends LoadTask {

        public WaterfallTask(MediationResolver manager, CacheEntry entry, LoadTask.TaskListener mediationListener, boolean flag) {
            super(manager, entry, mediationListener, flag);
        }

        @Override
        public final void onLoadFinished() {

            if (entry.ad != null && !WaterfallQueue.this.stopped) {

                // the source is done loading, so its expiry is no longer tracked
                WaterfallQueue.this.scheduler.remove(this.entry);

                try {
                    AdItemState ais = (AdItemState) WaterfallQueue.this.getItemState(entry);

                    // we update the ads count
                    // if the loading succeeded,
                    // then this number is equal to the number of ads loaded by the source
                    ais.adCount = (((MediationAdapter) this.entry.ad).getAds().size());

                    if (ais.adCount > 0) {
                        ais.setState(LoadState.LOADED);
                    } else {
                        ais.setState(LoadState.NO_ADS);
                    }
                    this.notifyFinished(entry);

                } catch (Throwable th) {
                    Logger.errorFormat(textutil.decode(""), entry.key);
                    ErrorLogger.logAtLevelPlain(textutil.decode(""), WaterfallQueue.this.cache.config, th);
                }
            }
        }
    }
}
