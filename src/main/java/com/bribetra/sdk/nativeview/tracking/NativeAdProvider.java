/*
 * Supplies native ads from a mediation waterfall, building on AdLoaderBase. createRequest sizes a
 * WaterfallQueue by adLimit and registers this provider as its listener. fetchAds later takes the
 * loaded ads out of the current cache's adapters, stops at adLimit, attaches the shared
 * nativeAdListener and then removes every adapter that contributed nothing. nativeAdListener
 * forwards each load event to the native dispatcher and the event listener, and onAdapterRemoved
 * detaches it again. onConfigUpdated records a request and a failure and reports a ServerException
 * to the dispatcher.
 */
package com.bribetra.sdk.nativeview.tracking;

import android.content.Context;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.core.ConfigManager;
import com.bribetra.sdk.core.loader.AdEventListener;
import com.bribetra.sdk.core.loader.AdFailureHandler;
import com.bribetra.sdk.core.loader.AdLoaderBase;
import com.bribetra.sdk.core.loader.AdStatsReporter;
import com.bribetra.sdk.core.loader.MediationRegistry;
import com.bribetra.sdk.core.loader.persistence.store.LoadResultHandler;
import com.bribetra.sdk.loading.queue.AdRequestTimer;
import com.bribetra.sdk.loading.queue.ExpiryTimer;
import com.bribetra.sdk.loading.queue.MediationResolver;
import com.bribetra.sdk.loading.queue.WaterfallQueue;
import com.bribetra.sdk.error.SdkException;
import com.bribetra.sdk.error.ServerException;
import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.mediation.nativead.MediationNativeListener;
import com.bribetra.sdk.mediation.nativead.NativeAdData;
import com.bribetra.sdk.cache.AdInfo;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.cache.Cache;
import com.bribetra.sdk.cache.CacheEntry;
import com.bribetra.sdk.config.AdEventType;
import com.bribetra.sdk.config.SdkConfig;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.prefs.AdContextSettings;

import app.text.bbbee;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NativeAdProvider extends AdLoaderBase {
    // Logs how many ads each network delivered, grouping consecutive ads of the same network.
    private static void logLoadedNetworks(List<NativeAdData> adDataList) {
        List<String> order = new ArrayList<>();
        Map<String, Integer> sum = new HashMap<>();
        Iterator<NativeAdData> iterator = adDataList.iterator();
        String currentNetworkName = null;
        while (iterator.hasNext()) {
            NativeAdData next = iterator.next();
            String networkName = next.owner.getNetwork().getName();
            // Comparing with the previous name counts runs: networks A, A, B yield order [A, B]
            // with A=2 and B=1.
            if (networkName.equals(currentNetworkName)) {
                sum.put(networkName, sum.get(networkName) + 1);
            } else {
                order.add(networkName);
                sum.put(networkName, 1);
                currentNetworkName = networkName;
            }
        }
        StringBuilder builder = new StringBuilder();
        for (String name : order) {
            if (builder.length() > 0) {
                builder.append(bbbee.spu(""));
            }
            builder.append(String.format(bbbee.spu(""), sum.get(name), name));
        }
        Logger.log(new StringBuilder(bbbee.spu("")).append(builder.toString()).append(bbbee.spu("")).toString());
    }

    /**
     * requestFlag only controls whether this call records a REQUEST event and logs the networks;
     * ads are collected the same way either way.
     */
    public final List<NativeAdData> fetchAds(boolean requestFlag) throws SdkException {
        Cache displayCache = getCurrentCache();
        List<NativeAdData> dataList = new ArrayList<>();
        Set<MediationAd> adList = new HashSet<>();
        Iterator<CacheEntry> iterator = displayCache.entries.iterator();
        // Entries are visited in the cache's order until adLimit ads are collected, so later
        // entries are never read. Example: with adLimit 3 and two entries holding two ads each,
        // both ads of the first entry are kept, one of the second is kept and the other destroyed,
        // and a third entry is left unvisited and then discarded.
        while (dataList.size() < adLimit && iterator.hasNext()) {
            CacheEntry next = iterator.next();
            try {
                MediationAdapter adapter = (MediationAdapter) next.ad;
                adapter.setNativeListener(nativeAdListener);
                List<NativeAdData> nativeAdList = adapter.getLoadedAds();
                for (int i = 0; i < nativeAdList.size(); i++) {
                    NativeAdData adData = nativeAdList.get(i);
                    if (dataList.size() < adLimit) {
                        adData.impressionTracker = this;
                        // Ads are marked ready only when they come from a sticky cache.
                        adData.ready = displayCache.sticky;
                        dataList.add(adData);
                        // An adapter counts as used once any of its ads is kept, and only such
                        // adapters survive discardUnused.
                        adList.add(adapter);
                    } else {
                        adData.destroy();
                    }
                }
            } catch (Throwable th) {
                // A failing entry, for example one whose ad isn't a MediationAdapter, is logged
                // and reported, and the loop goes on with the next entry.
                Logger.error(bbbee.spu(""), next.key, th);
                ErrorLogger.report(bbbee.spu(""), next.key, AdFormat.NATIVE, null, th);
            }
        }
        if (requestFlag) {
            com.bribetra.sdk.nativeview.tracking.VisibilityMonitor.trackRequest(AdEventType.REQUEST, displayCache);
        }
        if (dataList.size() > 0 && requestFlag) {
            logLoadedNetworks(dataList);
        }
        // Runs after collecting, so adapters that supplied no kept ad, whether skipped by the
        // limit or failed before adding one, are removed.
        discardUnused(displayCache, adList);
        return dataList;
    }

    /**
     * One listener instance is shared by all adapters; it casts the loaded ad to NativeAdData to
     * pass its owner to eventListener.
     */
    private MediationNativeListener nativeAdListener =
            new MediationNativeListener() {

                @Override
                public final void onAdLoaded(NativeAd nativeAd) {
                    // Errors from the dispatcher or eventListener are logged and reported here
                    // instead of propagating back into the adapter's callback.
                    try {
                        ((NativeListenerDispatcher) dispatcher).notifyAdLoaded(nativeAd);
                        eventListener.onAdLoaded(((NativeAdData) nativeAd).owner, false);
                    } catch (Throwable th) {
                        Logger.log(bbbee.spu(""), th);
                        ErrorLogger.report(bbbee.spu(""), AdFormat.NATIVE, null, th);
                    }
                }
            };

    // Releases every cached ad that did not contribute to the returned list.
    private void discardUnused(Cache displayCache, Set<MediationAd> adList) {
        Iterator<CacheEntry> iterator = displayCache.entries.iterator();
        while (iterator.hasNext()) {
            CacheEntry next = iterator.next();
            if (!adList.contains(next.ad)) {
                removeAd(next.ad);
            }
        }
    }

    @Override
    public final AdFormat getType() {
        return AdFormat.NATIVE;
    }

    @Override
    protected final AdEventType getLoadType() {
        return AdEventType.LOAD;
    }

    @Override
    protected final MediationAd createMediationProvider(boolean z, MediationNetwork mediationNetwork, Context context) {
        // The boolean argument is ignored, and the network gets the application context rather
        // than the given one.
        return mediationNetwork.createNativeAd(context.getApplicationContext());
    }

    @Override
    protected final MediationResolver createRequest(Cache displayCache, SdkConfig settings) {
        // The queue is sized by adLimit, the same limit fetchAds uses, and takes the settings'
        // priority, native-specific limit and update time.
        MediationResolver waterfallQueue = new WaterfallQueue(displayCache, adLimit, new ExpiryTimer(AdFormat.NATIVE, null), settings.priority, settings.getLimitFor(AdFormat.NATIVE), settings.updatedAt);
        waterfallQueue.setListener(this);
        return waterfallQueue;
    }

    @Override
    protected final Context getContext() {
        return context;
    }

    @Override
    public final AdInfo getFallbackConfig() {
        return null;
    }

    @Override
    protected final void onCleared() {
        // Reports an unsuccessful result with no payload to loadCallback.
        loadCallback.onResult(false, null);
    }

    @Override
    protected final void onAdapterRemoved(MediationAd ad) {
        // Detaching the listener keeps a removed adapter from reaching this provider's dispatcher
        // and eventListener.
        if (ad instanceof MediationAdapter) {
            ((MediationAdapter) ad).setNativeListener((MediationNativeListener) null);
        }
    }

    @Override
    protected final void onReset() {
    }

    @Override
    public final void onConfigUpdated(Cache displayCache) {
        super.onConfigUpdated(displayCache);
        // After the base update, both a request and a failure are recorded for the same cache
        // before the dispatcher is told of the error.
        com.bribetra.sdk.nativeview.tracking.VisibilityMonitor.trackRequest(AdEventType.REQUEST, displayCache);
        com.bribetra.sdk.nativeview.tracking.VisibilityMonitor.trackFailure(AdEventType.REQUEST, displayCache);
        ((NativeListenerDispatcher) dispatcher).notifyError(new ServerException());
    }

    private Context context;

    /**
     * Maximum number of ads fetchAds returns.
     */
    private int adLimit;

    public NativeAdProvider(Context context, ConfigManager request, AdContextSettings contextSettings, AdEventListener adEventListener, MediationRegistry registry, LoadResultHandler resultHandler, AdStatsReporter statsReporter, AdRequestTimer requestTimer, AdFailureHandler failureHandler, int adLimit) {
        super(request, contextSettings, adEventListener, registry, resultHandler, statsReporter, requestTimer, failureHandler);
        this.context = context;
        this.adLimit = adLimit;
    }

}
