/*
 * Each load starts in start, which marks the request timer and either uses a valid stored
 * waterfall or asks the reporter for one, whose result arrives in onCacheReady. That method swaps
 * in the new cache, builds an ad for each entry and then loads them through the resolver from
 * createRequest (finishing in onQueueComplete) or directly; both paths end in onLoadResult. The
 * current cache is the shared state: it is replaced and cleared in synchronized methods and
 * released through disposeAd.
 */
package com.bribetra.sdk.core.loader;

import android.content.Context;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.cache.AdInfo;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.cache.Cache;
import com.bribetra.sdk.cache.CacheEntry;
import com.bribetra.sdk.config.AdEventType;
import com.bribetra.sdk.config.SdkConfig;
import com.bribetra.sdk.core.ConfigProvider;
import com.bribetra.sdk.core.loader.persistence.store.LoadResultHandler;
import com.bribetra.sdk.error.ConfigException;
import com.bribetra.sdk.error.EmptyException;
import com.bribetra.sdk.error.SdkException;
import com.bribetra.sdk.loading.queue.AdRequestTimer;
import com.bribetra.sdk.loading.queue.MediationResolver;
import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.prefs.AdContextSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the loaders of one ad format: gets the waterfall of the ad space (from the store or the
 * server), creates the adapter of each entry through its network, loads them and hands the loaded
 * ads to the format's loader. The fields adTracker, fillReporter, eventListener, loadCallback and
 * adapterCache are the loader itself: subclasses reach these services under those names.
 */
public abstract class AdLoaderBase implements AdStatsReporter.Listener, MediationResolver.Listener {

    /**
     * Source of the SDK configuration; this class reads it with both stored and default allowed.
     */
    protected final ConfigProvider request;
    protected final AdContextSettings contextSettings;
    public final AdEventListener adEventListener;
    /**
     * Holds the same listener as adEventListener.
     */
    public final AdEventListener dispatcher;
    protected final MediationRegistry mediationRegistry;
    protected final LoadResultHandler resultHandler;
    /**
     * The constructor registers this loader as the reporter's listener, so fetched waterfalls
     * return through this loader's callbacks.
     */
    protected final AdStatsReporter adRequester;
    protected final AdRequestTimer requestTimer;
    protected final AdFailureHandler failureHandler;

    protected final AdLoaderBase adTracker = this;
    protected final AdLoaderBase fillReporter = this;
    public final AdLoaderBase eventListener = this;
    protected final AdLoaderBase loadCallback = this;
    protected final AdLoaderBase adapterCache = this;

    /**
     * Current waterfall: null until onCacheReady and again after clear.
     */
    private Cache cache = null;
    /**
     * True when the last start came from load(), false from preload(); passed to
     * createMediationProvider for every entry.
     */
    private boolean userRequested = false;

    public AdLoaderBase(ConfigProvider request, AdContextSettings contextSettings, AdEventListener listener,
                        MediationRegistry registry, LoadResultHandler resultHandler, AdStatsReporter reporter,
                        AdRequestTimer requestTimer, AdFailureHandler failureHandler) {
        this.request = request;
        this.contextSettings = contextSettings;
        this.adEventListener = listener;
        this.dispatcher = listener;
        this.mediationRegistry = registry;
        this.resultHandler = resultHandler;
        this.adRequester = reporter;
        this.requestTimer = requestTimer;
        this.failureHandler = failureHandler;
        if (reporter != null) {
            reporter.setListener(this);
        }
    }

    // --- hooks of the format loaders

    protected abstract Context getContext();

    /**
     * Null by default; getRequest returns this value, so log and exception texts show "null"
     * unless a subclass overrides it.
     */
    public AdFormat getFormat() {
        return null;
    }

    public AdFormat getType() {
        return getFormat();
    }

    public AdInfo getAdInfo() {
        return null;
    }

    /**
     * The ad space that start looks up in the store and that completeLoad stores under.
     */
    public AdInfo getFallbackConfig() {
        return getAdInfo();
    }

    protected MediationAd createAdapterAd(boolean userRequested, MediationNetwork network, Context context) {
        return null;
    }

    /**
     * By default this returns createAdapterAd, which returns null, so no entry gets an ad unless a
     * subclass overrides one of them.
     */
    protected MediationAd createMediationProvider(boolean userRequested, MediationNetwork network, Context context) {
        return createAdapterAd(userRequested, network, context);
    }

    /**
     * Returning null selects the direct load path in onCacheReady.
     */
    protected MediationResolver createRequest(Cache cache, SdkConfig config) {
        return null;
    }

    protected AdEventType getLoadType() {
        return AdEventType.LOAD;
    }

    protected AdEventType getAdType() {
        return getLoadType();
    }

    protected void releaseAd(MediationAd ad) {
    }

    protected void onAdapterRemoved(MediationAd ad) {
    }

    protected void reportFillState() {
    }

    protected void unsupportedOperation() {
    }

    protected void onCleared() {
    }

    protected void onReset() {
    }

    /**
     * A failed load hands the cache to onConfigUpdated, which does nothing by default.
     */
    public void onChainItemFailed(Cache cache) {
        onConfigUpdated(cache);
    }

    public void onConfigUpdated(Cache cache) {
    }

    // --- loading

    public final AdFormat getRequest() {
        return getType();
    }

    public void validateState() throws SdkException {
        SdkConfig config = this.request.getConfig(true, true);
        if (config == null || !config.enabled) {
            // A missing or disabled config throws ConfigException carrying the format.
            throw new ConfigException(String.valueOf(getRequest()));
        }
    }

    public void load() {
        start(true);
    }

    public void preload() {
        start(false);
    }

    private void start(boolean userRequested) {
        this.userRequested = userRequested;
        if (this.requestTimer != null) {
            // The timer is marked for both load and preload, before the store lookup.
            this.requestTimer.markRequest();
        }
        AdInfo adSpace = getFallbackConfig();
        this.adRequester.setAdSpace(adSpace);
        Cache stored = this.resultHandler.findCache(adSpace);
        // A valid stored waterfall is used directly; otherwise the reporter fetches one with the
        // same user flag.
        if (Cache.isValid(stored)) {
            onCacheReady(stored);
        } else {
            this.adRequester.requestWaterfall(userRequested, null);
        }
    }

    @Override
    public synchronized void onCacheReady(Cache newCache) {
        // Disposes of the previous waterfall's resolver and ads first, so ads from only one
        // waterfall are live at a time.
        clear();
        this.cache = newCache;
        Context context = getContext();
        for (CacheEntry entry : newCache.entries) {
            try {
                MediationNetwork network = this.mediationRegistry.getAdapter(entry.key);
                if (network == null) {
                    // Entries whose network is not registered stay without an ad.
                    continue;
                }
                MediationAd ad = createMediationProvider(this.userRequested, network, context);
                if (ad != null) {
                    // The config is loaded before the ad is attached, so if loadConfig throws, the
                    // entry keeps no ad; the error is logged and reported and the loop moves to
                    // the next entry.
                    ad.loadConfig(entry.extras);
                    entry.ad = ad;
                }
            } catch (Throwable th) {
                Logger.warn(String.valueOf(entry.key), th);
                ErrorLogger.reportError(String.valueOf(entry.key), getRequest(), getAdType(), th);
            }
        }
        MediationResolver resolver = createRequest(newCache, this.request.getConfig(true, true));
        if (resolver != null) {
            newCache.resolver = resolver;
            // The listener is set before load, so a resolver that finishes at once still reaches
            // onQueueComplete.
            resolver.setListener(this);
            resolver.load();
        } else {
            // Success here means at least one load() call returned without throwing: with three
            // entries where one has no network and one throws, the single started load makes it
            // true.
            boolean anyLoading = false;
            for (CacheEntry entry : newCache.entries) {
                if (entry.ad != null) {
                    try {
                        entry.ad.load();
                        anyLoading = true;
                    } catch (Throwable th) {
                        Logger.warn(String.valueOf(entry.key), th);
                    }
                }
            }
            // The result argument is unused by onLoadResult, which reads this.cache itself.
            onLoadResult(null, anyLoading);
        }
    }

    @Override
    public void onQueueComplete(MediationResolver queue) {
        // Success is whatever the resolver's hasLoaded reports.
        onLoadResult(this.cache, queue.hasLoaded());
    }

    public void onLoadResult(Object result, boolean success) {
        if (this.failureHandler != null) {
            this.failureHandler.onResult(success);
        }
        Cache current = this.cache;
        // onChainItemFailed runs only on failure and only if a cache is present.
        if (!success && current != null) {
            onChainItemFailed(current);
        }
        if (this.adEventListener != null) {
            this.adEventListener.onLoaded(success);
            // Runs after onLoaded for both outcomes.
            this.adEventListener.dispatchVisibility(false);
        }
    }

    /**
     * Same check as loadCache, but an empty loader throws EmptyException instead of
     * ConfigException.
     */
    public final Cache currentCache() throws SdkException {
        Cache current = this.cache;
        if (current == null) {
            throw new EmptyException();
        }
        return current;
    }

    public final Cache getCurrentCache() throws SdkException {
        return currentCache();
    }

    public final Cache loadCache() throws ConfigException {
        Cache current = this.cache;
        if (current == null) {
            throw new ConfigException(String.valueOf(getRequest()));
        }
        return current;
    }

    public final void disposeAd(MediationAd ad) {
        if (ad == null) {
            return;
        }
        // Both hooks run before destroy; a throwing destroy is only logged, so loops over entries
        // continue, while a throwing hook propagates.
        releaseAd(ad);
        onAdapterRemoved(ad);
        try {
            ad.destroy();
        } catch (Throwable th) {
            Logger.warn(String.valueOf(ad), th);
        }
    }

    public final void removeAd(MediationAd ad) {
        disposeAd(ad);
    }

    public final void release(MediationAd ad) {
        disposeAd(ad);
    }

    /**
     * Only entries whose key equals the given network are disposed of; a null network disposes of
     * nothing.
     */
    public final synchronized void releaseNetwork(String network) {
        if (this.cache != null) {
            for (CacheEntry entry : this.cache.entries) {
                if (entry.ad != null && network != null && network.equals(entry.key)) {
                    disposeAd(entry.ad);
                    entry.ad = null;
                }
            }
        }
    }

    public final void handleFailures(Cache failed, List<CacheEntry> entries) {
        // Iterates over a copy, so removing from failed.entries works even when entries is that
        // same list.
        for (CacheEntry entry : new ArrayList<>(entries)) {
            disposeAd(entry.ad);
            entry.ad = null;
            failed.entries.remove(entry);
        }
    }

    public final void reportFailedEntries(Cache failed, List<CacheEntry> entries) {
        handleFailures(failed, entries);
    }

    public final void completeLoad(Cache loaded, MediationAd ad) {
        // Marks the waterfall loaded and stores it under the ad space that start looks up.
        loaded.loaded = true;
        this.resultHandler.storeCache(getFallbackConfig(), loaded);
        reportFillState();
    }

    public final void prepareMediation(Cache loaded, MediationAd ad) {
        completeLoad(loaded, ad);
    }

    public synchronized void clear() {
        if (this.cache != null) {
            // The resolver is destroyed before the ads it was loading.
            if (this.cache.resolver != null) {
                this.cache.resolver.destroy();
            }
            for (CacheEntry entry : this.cache.entries) {
                disposeAd(entry.ad);
                entry.ad = null;
            }
            // Only a loader that held a cache nulls it and runs onCleared; clearing an empty
            // loader does nothing.
            this.cache = null;
            onCleared();
        }
    }

    public void destroy() {
        // The pending request is cancelled before clearing, and onReset runs even when no cache
        // was held.
        this.adRequester.cancel();
        clear();
        onReset();
    }

    // --- services reached through adTracker, fillReporter, eventListener, loadCallback

    public void onAdapterEvent(BannerAdapter adapter, boolean userAction) {
        Logger.log(String.valueOf(getRequest()), adapter, userAction);
    }

    public void onAdSelected(Cache selected, MediationAd ad) {
        // Only marks the cache as loaded; unlike completeLoad, it stores nothing.
        selected.loaded = true;
    }

    public void reportFill(boolean filled, String network) {
        Logger.log(String.valueOf(getRequest()), filled, network);
    }

    /**
     * Reports success to the listener without touching the failure count or visibility dispatch.
     */
    public void onAdLoaded(MediationAd ad, boolean fromCache) {
        if (this.adEventListener != null) {
            this.adEventListener.onLoaded(true);
        }
    }

    public void onAdShown(boolean userAction, NativeAd nativeAd, MediationAd ad) {
        MediationNetwork network = ad != null ? ad.getNetwork() : null;
        // Recorded only when settings exist and the ad has a network.
        if (this.contextSettings != null && network != null) {
            this.contextSettings.record(network.getName(), getRequest(), getFallbackConfig());
        }
    }

    public void onResult(boolean success, Object result) {
        Logger.log(String.valueOf(getRequest()), success, result);
    }
}
