/*
 * Walks a cached waterfall of mediation entries, loading one adapter after another until one
 * succeeds. Subclasses choose adapter settings, the event type used when saving, and the reaction
 * to loads that come too often. loadAd throttles automatic requests by the config's minimum
 * interval, gets the cache from the base class and tries each entry through tryLoadCandidate. It
 * then saves the cache according to the outcome and hands the winning ad to prepareMediation. The
 * key of the last loaded adapter stays pending and blocks preload until an ad from that network is
 * shown or the adapter is released on reset.
 */
package com.bribetra.sdk.core.loader;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.error.ConfigException;
import com.bribetra.sdk.error.EmptyException;
import com.bribetra.sdk.error.ListedException;
import com.bribetra.sdk.exception.config.MissingConfigException;
import com.bribetra.sdk.error.SdkException;
import com.bribetra.sdk.exception.ad.availability.UnavailableException;
import com.bribetra.sdk.error.message.params.DefaultParams;
import com.bribetra.sdk.exception.mediation.AdLoadException;
import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.manager.AdRequestContext;
import com.bribetra.sdk.core.loader.persistence.store.LoadResultHandler;
import com.bribetra.sdk.loading.queue.AdRequestTimer;
import com.bribetra.sdk.cache.Cache;
import com.bribetra.sdk.cache.CacheEntry;
import com.bribetra.sdk.cache.CacheIterator;
import com.bribetra.sdk.config.AdEventType;
import com.bribetra.sdk.config.SdkConfig;
import com.bribetra.sdk.util.AppContextProvider;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.prefs.AdContextSettings;
import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.MediationAdWrapper;
import com.bribetra.sdk.mediation.MediationEventListener;

import textcodec.TextCodec;

public abstract class WaterfallAdLoader extends AdLoaderBase implements MediationEventListener {

    /**
     * Time of the last automatic load or last shown ad; compared against the config's minimum load
     * interval.
     */
    private long lastLoadTime = 0L;
    /**
     * Key of the entry whose adapter last loaded; null when nothing is pending.
     */
    private String pendingId = null;

    public WaterfallAdLoader(AdRequestContext sdkContext, AdContextSettings contextSettings, AdEventListener listener, MediationRegistry configuration, LoadResultHandler resultHandler, AdStatsReporter reporter, AdRequestTimer requestTimer, AdFailureHandler strategy) {
        super(sdkContext, contextSettings, listener, configuration, resultHandler, reporter, requestTimer, strategy);
    }

    public final void loadAd(boolean autoCache, boolean userRequested) throws SdkException {
        MediationAd loaded = null;
        Activity activity = AppContextProvider.getCurrentActivity();
        // A finishing or destroyed activity is only logged; loading continues with it.
        if (AppContextProvider.isFinishing(activity) || AppContextProvider.isDestroyed(activity)) {
            Logger.warn(TextCodec.decode(""));
        }
        // automatic loads that follow each other within the configured interval are handed to onLoadTooFrequent()
        if (!userRequested) {
            long currentTimeMillis = System.currentTimeMillis();
            SdkConfig config = this.request.getConfig(true, true);
            if (config != null) {
                // If the clock moved back past the stored time, it is zeroed so a future timestamp
                // cannot keep the interval check true.
                if (currentTimeMillis < lastLoadTime) {
                    lastLoadTime = 0L;
                }
                // Example: lastLoadTime 10000, minLoadIntervalMs 5000 and now 12000 give 12000 <
                // 15000, so onLoadTooFrequent runs; if it returns normally the load goes on and
                // lastLoadTime becomes the current time.
                if (currentTimeMillis < lastLoadTime + config.minLoadIntervalMs) {
                    onLoadTooFrequent();
                }
                lastLoadTime = System.currentTimeMillis();
            }
        }
        Cache toLoad;
        try {
            toLoad = loadCache();
        } catch (ConfigException e) {
            Logger.warn(TextCodec.decode(""));
            onLoadResult(null, false);
            throw e;
        }
        // The waterfall is not walked without a config.
        if (this.request.getConfig(true, true) == null) {
            throw new MissingConfigException();
        }
        CacheIterator iterator = toLoad.iterator();
        try {
            // takeNext consumes entries in order; the loop stops at the first loaded ad or when
            // the entries run out.
            while (loaded == null && iterator.hasNext()) {
                CacheEntry entry = iterator.takeNext();
                loaded = tryLoadCandidate(entry);
                if (loaded != null) {
                    mediationRegistry.registerLoaded(toLoad, loaded);
                    AdStatsReporter.trackAdapterLoaded(entry.key, getRequest(), getAdType());
                }
            }
        } catch (LoadFailedException e) {
            // an adapter failed hard: stop walking the waterfall
        }
        // Entries the iterator collected as expired are reported whether or not an ad loaded.
        if (iterator.expired.size() > 0) {
            reportFailedEntries(toLoad, iterator.expired);
        }
        if (loaded == null) {
            // A blocked status saves and reports the cache as empty and throws ListedException
            // instead of EmptyException.
            if (toLoad.status.isBlocked()) {
                CacheEntry.saveCache(getConfig(), toLoad);
                CacheEntry.reportEmpty(getConfig(), toLoad);
                throw new ListedException();
            }
            // A failure is recorded on the status only when some entry expired, and a plain
            // failure saves the cache only when autoCache is set.
            if (iterator.expired.size() > 0) {
                toLoad.status.recordFailure();
            }
            if (autoCache) {
                CacheEntry.saveCache(getConfig(), toLoad);
            }
            throw new EmptyException();
        }
        // On success the cache is always saved, then the ad is logged with its network name and
        // handed on.
        CacheEntry.saveCache(getConfig(), toLoad);
        if (loaded != null) {
            StringBuilder message = new StringBuilder();
            message.append(TextCodec.decode(""));
            message.append(getRequest().name);
            message.append(TextCodec.decode(""));
            message.append(loaded.getNetwork().getNetworkName());
            message.append(TextCodec.decode(""));
            Logger.info(message.toString());
        }
        prepareMediation(toLoad, loaded);
    }

    @Override
    public final void validateState() throws SdkException {
        try {
            super.validateState();
        } catch (ConfigException e) {
            Logger.warn(TextCodec.decode(""));
            onLoadResult(null, false);
            throw e;
        }
    }

    @Override
    public void preload() {
        // No new preload starts while an adapter is still pending.
        if (pendingId == null) {
            super.preload();
        }
    }

    @Override
    public void onAdShown(MediationAd ad) {
        try {
            // Showing an ad restarts the throttle interval for automatic loads.
            lastLoadTime = System.currentTimeMillis();
            if (ad.getNetwork().getNetworkName().equals(pendingId)) {
                pendingId = null;
            }
        } catch (Throwable e) {
            Logger.logException(TextCodec.decode(""), e);
            ErrorLogger.reportError(TextCodec.decode(""), this.getRequest(), this.getAdType(), e);
        }
    }

    public final void releasePendingAdapter() {
        // Releases the pending network in the adapter cache and forgets it; does nothing when
        // nothing is pending.
        if (pendingId != null) {
            StringBuilder message = new StringBuilder();
            message.append(TextCodec.decode(""));
            message.append(pendingId);
            message.append(TextCodec.decode(""));
            Logger.warn(message.toString());
            adapterCache.releaseNetwork(pendingId);
            pendingId = null;
        }
    }

    @Override
    protected final void onReset() {
        // The pending adapter is released before an automatic waterfall request without a request
        // id is made.
        releasePendingAdapter();
        adRequester.requestWaterfall(false, null);
    }

    public abstract AdEventType getConfig();

    public abstract void onLoadTooFrequent() throws DefaultParams, UnavailableException;

    @Override
    protected final Context getContext() {
        return AppContextProvider.getCurrentActivity();
    }

    public abstract void configureAdapter(MediationAd ad);

    /**
     * Returns the loaded ad, returns null so loadAd tries the next entry, or throws
     * LoadFailedException to stop the walk; pendingId is set only when load returns without
     * throwing.
     */
    public MediationAd tryLoadCandidate(CacheEntry entry) throws LoadFailedException {
        boolean error = false;
        try {
            configureAdapter(entry.ad);
            MediationAdWrapper wrapper = (MediationAdWrapper) entry.ad;
            wrapper.setActivity(AppContextProvider.getCurrentActivity());
            entry.ad.getNetwork().initialize((Context) AppContextProvider.getCurrentActivity());
            wrapper.load();
            pendingId = entry.key;
            return entry.ad;
        } catch (MediationLoadException e) {
            e.report();
            ErrorLogger.reportAdapterError(TextCodec.decode(""), entry.key, getRequest(), getAdType(), e);
        } catch (AdLoadException e) {
            e.report();
            throw new LoadFailedException();
        } catch (Throwable e) {
            error = true;
            Logger.error(TextCodec.decode(""), entry.key, e);
            ErrorLogger.reportAdapterError(TextCodec.decode(""), entry.key, getRequest(), getAdType(), e);
        }
        if (error) {
            // The adapter is released and a failed load is reported; a failure while doing so is
            // reported too, and LoadFailedException is thrown either way.
            try {
                adapterCache.release(entry.ad);
                onLoadResult(null, false);
            } catch (Throwable e) {
                ErrorLogger.reportAdapterError(TextCodec.decode(""), entry.key, getRequest(), getAdType(), e);
            }
            throw new LoadFailedException();
        }
        return null;
    }

    /**
     * Checked signal from tryLoadCandidate that loadAd catches to end the waterfall walk; it
     * carries no data.
     */
    public final class LoadFailedException extends Exception {
    }
}
