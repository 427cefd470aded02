/*
 * Loads banners by extending the shared loader base with banner hooks: creating adapter ads from a
 * BannerSizeConfig, releasing them, reporting fill, and giving the banner ad type. loadView walks
 * the current cache, taking entries until one adapter returns a non-null view, which then becomes
 * currentAd and is recorded through the tracker and the stats reporter. Adapter events from the
 * chosen ad arrive through adapterListener and are forwarded to the BannerEventForwarder held as
 * the base's event listener. A failed chain item is reported to that forwarder as a
 * ServerException while its cache is not loaded. destroy, and each new loadView, release the ad
 * held before.
 */
package com.bribetra.sdk.core.loader.banner;

import android.content.Context;
import android.view.View;

import com.bribetra.sdk.core.ConfigProvider;
import com.bribetra.sdk.core.loader.AdEventListener;
import com.bribetra.sdk.core.loader.AdFailureHandler;
import com.bribetra.sdk.core.loader.AdLoaderBase;
import com.bribetra.sdk.core.loader.AdStatsReporter;
import com.bribetra.sdk.core.loader.MediationRegistry;
import com.bribetra.sdk.loading.queue.AdRequestTimer;
import com.bribetra.sdk.core.loader.persistence.store.LoadResultHandler;
import com.bribetra.sdk.error.EmptyException;
import com.bribetra.sdk.error.SdkException;
import com.bribetra.sdk.error.ServerException;
import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.AdapterEventListener;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.cache.AdInfo;
import com.bribetra.sdk.cache.BannerSizeConfig;
import com.bribetra.sdk.cache.Cache;
import com.bribetra.sdk.cache.CacheEntry;
import com.bribetra.sdk.cache.CacheIterator;
import com.bribetra.sdk.config.AdEventType;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.prefs.AdContextSettings;

import app.text.textutil;

public final class BannerLoader extends AdLoaderBase {

    private Context context;
    public BannerSizeConfig config = null;
    private MediationAd currentAd = null;
    /**
     * Every adapter event is forwarded as a click, whatever z is, and then passed on to adTracker.
     * Any Throwable is logged and reported here, so it does not escape into the adapter.
     */
    private AdapterEventListener adapterListener = new AdapterEventListener() {
        @Override
        public final void onAdapterEvent(BannerAdapter bannerAdapter, boolean z) {
            try {
                // The cast needs the constructor's listener to be a BannerEventForwarder.
                // Otherwise the ClassCastException is caught below, and neither the click nor the
                // tracker call happens.
                final BannerEventForwarder bannerEventForwarder = (BannerEventForwarder) BannerLoader.this.adEventListener;
                bannerEventForwarder.postIfListening(new Runnable() {
                    @Override
                    public final void run() {
                        bannerEventForwarder.listener.onAdClicked(bannerEventForwarder.bannerView);
                    }
                });
                BannerLoader.this.adTracker.onAdapterEvent(bannerAdapter, z);
            } catch (Throwable th) {
                Logger.info(textutil.newcode(""), th);
                ErrorLogger.report(textutil.newcode(""), AdFormat.BANNER, BannerLoader.this.getAdInfo(), th);
            }
        }
    };

    public BannerLoader(Context context, ConfigProvider ar, AdContextSettings adContextSettings, AdEventListener adEventListener, MediationRegistry mediationRegistry, LoadResultHandler loadResultHandler, AdStatsReporter adStatsReporter, AdRequestTimer adRequestTimer, AdFailureHandler adFailureHandler) {
        super(ar, adContextSettings, adEventListener, mediationRegistry, loadResultHandler, adStatsReporter, adRequestTimer, adFailureHandler);
        this.context = context;
    }

    @Override
    public final AdFormat getFormat() {
        return AdFormat.BANNER;
    }

    @Override
    protected final MediationAd createAdapterAd(boolean z, MediationNetwork mediationNetwork, Context context2) {
        // Passes the config field as it is at call time, which is null until someone assigns it.
        return mediationNetwork.createAd(context2, this.config, z);
    }

    @Override
    public final AdInfo getAdInfo() {
        BannerSizeConfig adUnitConfig = this.config;
        // Null comes back until config is assigned, so callers of getAdInfo must allow for it.
        if (adUnitConfig == null) {
            return null;
        }
        return adUnitConfig.adInfo;
    }

    @Override
    public final void onChainItemFailed(Cache cache) {
        super.onChainItemFailed(cache);
        // The load error reaches the listener only while the cache has no loaded ad. Once a load
        // has succeeded, later item failures go only through the base class.
        if (!cache.loaded) {
            CacheEntry.logFailure(AdEventType.STANDARD, cache);
            ((BannerEventForwarder) this.adEventListener).notifyLoadError(new ServerException());
        }
    }

    @Override
    protected final void releaseAd(MediationAd mediationAd) {
        // Detaching adapterListener stops a released adapter from forwarding clicks into this
        // loader.
        if (mediationAd instanceof BannerAdapter) {
            ((BannerAdapter) mediationAd).setEventListener((AdapterEventListener) null);
        }
    }

    @Override
    protected final Context getContext() {
        return this.context;
    }

    @Override
    protected final void reportFillState() {
        MediationAd mediationAd = this.currentAd;
        if (mediationAd != null) {
            // A non-null currentAd, which only loadView sets, counts as filled and reports its
            // network name.
            this.fillReporter.reportFill(true, mediationAd.getNetwork().getName());
        } else {
            this.fillReporter.reportFill(false, null);
        }
    }

    @Override
    protected final AdEventType getAdType() {
        return AdEventType.BANNER;
    }

    @Override
    protected final void unsupportedOperation() {
        // Always throws, whatever the caller's state.
        throw new IllegalStateException(textutil.newcode(""));
    }

    @Override
    public final void destroy() {
        super.destroy();
        // The base cleanup runs first. Clearing currentAd afterwards keeps reportFillState from
        // counting a destroyed ad as filled.
        if (this.currentAd != null) {
            this.currentAd.destroy();
            this.currentAd = null;
        }
    }

    public final View loadView() throws SdkException {
        Cache cache = currentCache();
        // The previous ad is disposed of before any entry is tried, so a call that ends in an
        // exception leaves no ad current.
        disposeAd(this.currentAd);
        this.currentAd = null;
        CacheIterator iterator = cache.iterator();
        View view = null;
        // Stops at the first entry whose adapter yields a view, or when the iterator runs out. For
        // example, with A throwing, B returning null and C returning a view, A is logged and
        // reported, and C becomes currentAd. Entries after C are not taken.
        while (this.currentAd == null && iterator.hasNext()) {
            CacheEntry entry = iterator.takeNext();
            try {
                ((BannerAdapter) entry.ad).setEventListener(this.adapterListener);
                view = ((BannerAdapter) entry.ad).getView();
            } catch (Throwable th) {
                Logger.warn(textutil.newcode(""), entry.key, th);
                ErrorLogger.report(textutil.newcode(""), entry.key, AdFormat.BANNER, this.config.adInfo, th);
            }
            if (view != null) {
                this.currentAd = entry.ad;
                this.adTracker.onAdSelected(cache, this.currentAd);
                AdStatsReporter.record(entry.key, AdFormat.BANNER, getAdInfo());
            }
        }
        // Entries the iterator marked as expired go to handleFailures before the cache result is
        // logged.
        if (iterator.expired.size() > 0) {
            handleFailures(cache, iterator.expired);
        }
        CacheEntry.logResult(AdEventType.STANDARD, cache);
        // With no view, a cache error gives ServerException. Otherwise EmptyException is thrown,
        // after the cache is marked no-fill if any entry expired.
        if (view == null) {
            if (cache.status.hasError()) {
                throw new ServerException();
            }
            if (iterator.expired.size() > 0) {
                cache.status.markNoFill();
            }
            throw new EmptyException();
        }
        // Logs the banner format label and the chosen network's name.
        if (this.currentAd != null) {
            StringBuilder sb = new StringBuilder(textutil.newcode(""));
            sb.append(AdFormat.BANNER.label);
            sb.append(textutil.newcode(""));
            sb.append(this.currentAd.getNetwork().getName());
            sb.append(textutil.newcode(""));
            Logger.info(sb.toString());
        }
        // Completes the load with the cache and the chosen ad before the view is handed back.
        completeLoad(cache, this.currentAd);
        return view;
    }
}
