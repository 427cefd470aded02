/*
 * Process-wide holder of one current ad per kind, interstitial and rewarded video, each kept by
 * its request object, with one shared loader for their assets. getAd and nextAd return the stored
 * ad and throw AdFetchException when there is none. markShown and prepare only check that an ad
 * exists, using the SDK-wide context, and throw AdNotReadyException. When the loader reports a
 * failed load, any request holding that ad drops it, so reads fail until a new ad is stored.
 */
package com.purplebrain.adbuddiz.sdk.loader;

import android.content.Context;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.exception.AdBuddizErrorException;
import com.purplebrain.adbuddiz.sdk.exception.AdFetchException;
import com.purplebrain.adbuddiz.sdk.exception.AdNotReadyException;
import com.purplebrain.adbuddiz.sdk.loader.request.AbstractAdRequest;
import com.purplebrain.adbuddiz.sdk.loader.request.InterstitialAdRequest;
import com.purplebrain.adbuddiz.sdk.loader.request.RewardedVideoRequest;
import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.util.AdLog;

/**
 * Holds the current ad of each kind (interstitial, rewarded video; the flag),
 * stored by its request, and loads its assets.
 */
public final class AdCacheManager {
    /**
     * Created on first use in getInstance and never reset, so the loader and both requests last
     * for the whole process.
     */
    private static AdCacheManager instance = null;

    public Context context = null;
    private final AdLoader loader = new AdLoader();
    private final AbstractAdRequest interstitial = new InterstitialAdRequest(loader);
    private final AbstractAdRequest rewardedVideo = new RewardedVideoRequest(loader);

    private AdCacheManager() {
        loader.controller = new AdLoader.ReadyCallback() {
            @Override
            public void onAdReady(Ad ad) {
                AdLog.info("ad ready " + ad.key());
            }
        };
        loader.listener2 = new AdLoader.LoadListener() {
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdFailed(Ad ad, Exception e) {
                AdLog.errorWithCause("ad not loaded", e);
                // Both requests are checked. Only a request holding an equal ad is cleared, and a
                // null ad clears neither.
                for (AbstractAdRequest request : new AbstractAdRequest[] { interstitial, rewardedVideo }) {
                    if (ad != null && ad.equals(request.currentAd)) {
                        request.setAd(null);
                    }
                }
            }
        };
    }

    /**
     * synchronized so that two threads arriving first at the same time cannot build two managers,
     * each with its own loader.
     */
    public static synchronized AdCacheManager getInstance() {
        if (instance == null) {
            instance = new AdCacheManager();
        }
        return instance;
    }

    /**
     * true selects rewarded video and false selects interstitial; every per-kind method goes
     * through here.
     */
    private AbstractAdRequest request(boolean rewarded) {
        return rewarded ? rewardedVideo : interstitial;
    }

    public final void clear() {
        interstitial.setAd(null);
        rewardedVideo.setAd(null);
    }

    public final void prepare(Context context) {
        this.context = context;
    }

    /** Reads the stored ads back and makes sure their assets are loaded. */
    public final void loadCached(Context context, Context cacheContext) {
        // The cache context is used when given, otherwise the plain context.
        Context c = cacheContext != null ? cacheContext : context;
        // Runs for each kind even when the other kind has no ad, so a null ad can be passed to the
        // loader.
        loader.requestAd(interstitial.getAd(c));
        loader.requestAd(rewardedVideo.getAd(c));
    }

    public final void markShown(boolean rewarded) throws AdBuddizErrorException {
        // Only checks that an ad exists; nothing is marked or removed, so a second call gives the
        // same answer.
        if (request(rewarded).getAd(AdBuddiz.getContext()) == null) {
            throw new AdNotReadyException();
        }
    }

    public final void prepare(boolean rewarded) throws AdBuddizErrorException {
        markShown(rewarded);
    }

    public final Ad getAd(Context context, boolean rewarded) throws AdBuddizErrorException {
        Ad ad = request(rewarded).getAd(context);
        // Null means nothing was stored, or the ad was dropped by onAdFailed or markFailed. It is
        // reported as AdFetchException, unlike markShown, which throws AdNotReadyException.
        if (ad == null) {
            throw new AdFetchException();
        }
        return ad;
    }

    public final Ad nextAd(Context context, boolean rewarded) throws AdBuddizErrorException {
        return getAd(context, rewarded);
    }

    public final void markFailed(boolean rewarded) {
        // Drops only the kind asked for; clear drops both.
        request(rewarded).setAd(null);
    }

    public final void invalidate(boolean rewarded) {
        markFailed(rewarded);
    }
}
