/*
 * Base class for native ad adapters that fetch ads one at a time until a maximum is reached,
 * collecting them in a shared list. Subclasses implement fetchAds and call addAd for each ad they
 * receive. addAd drops duplicates and either requests another ad or reports success.
 * dispatchResult and notifyError report loaded whenever at least one ad was collected, and a
 * failure only when the list is empty. destroy unbinds each ad's click handler, passes its raw
 * object to handleAd and clears the list.
 */
package com.bribetra.sdk.mediation.nativead;

import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.util.ErrorLogger;

import text.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class NativeAdLoader<T> implements MediationAdapter {

    public List<NativeAdData> ads = new ArrayList<>();
    /**
     * Stays 0 until setMaxAds runs. With 0, the first accepted ad already makes size() >= maxAds,
     * so addAd reports loaded without fetching more.
     */
    private int maxAds;
    private AdapterListener listener = null;

    @Override
    public final void setAdListener(AdapterListener listener) {
        this.listener = listener;
    }

    public final void dispatchResult(MediationError error) {
        if (this.listener != null) {
            if (this.ads.size() > 0) {
                this.listener.onAdLoaded();
            } else {
                this.listener.onAdLoadFailed(error);
            }
        }
    }

    public final void addAd(NativeAdData<T> nativeAd) {
        // an ad with the same title (and call to action, when set) counts as a duplicate
        boolean duplicate = false;
        // The loop stops at the first duplicate. The getters call ensureAlive, so a destroyed ad
        // in the list would throw here.
        for (Iterator<NativeAdData> iter = this.ads.iterator(); !duplicate && iter.hasNext(); ) {
            NativeAdData item = iter.next();
            // Example: an existing ad titled Sale with call to action Buy. A new Sale ad with Shop
            // is kept, and a new Sale ad with Buy is dropped. An existing ad with a null title
            // never matches.
            duplicate = item.getTitle() != null && item.getTitle().equals(nativeAd.getTitle());
            if (item.getCallToAction() != null) {
                duplicate &= item.getCallToAction().equals(nativeAd.getCallToAction());
            }
        }
        if (!duplicate) {
            this.ads.add(nativeAd);
        }

        // Example with maxAds 3: after the first and second accepted ads fetchAds runs again, and
        // the third makes the size 3, so onAdLoaded fires instead. A duplicate also ends fetching
        // and reports loaded, because the list already holds at least one ad.
        if (this.ads.size() < this.maxAds && !duplicate) {
            try {
                this.fetchAds();
            } catch (Throwable throwable) {
                ErrorLogger.logTaggedPlain(
                        StringDecoder.decode(""),
                        this.getNetwork().getSdkName(),
                        AdFormat.NATIVE,
                        throwable
                );
                // A failed follow-up fetch still reports loaded if earlier ads were collected.
                this.notifyError(throwable);
            }
        } else {
            if (this.listener != null) {
                this.listener.onAdLoaded();
            }
        }
    }

    /**
     * Default cleanup hook that destroy calls for each ad's raw object. It passes the object to
     * destroyAd, which does nothing unless overridden.
     */
    protected void handleAd(T data) {
        this.destroyAd(data);
    }

    protected void destroyAd(Object ad) {
    }

    public final void notifyError(Throwable throwable) {
        if (this.listener != null) {
            if (this.ads.size() > 0) {
                this.listener.onAdLoaded();
            } else {
                MediationError error = new MediationError(this, MediationError.AdErrorCode.ERROR, throwable);
                this.listener.onAdLoadFailed(error);
            }
        }
    }

    @Override
    public final void setMaxAds(int max) {
        this.maxAds = max;
    }

    @Override
    public void loadAd() {
        this.fetchAds();
    }

    @Override
    public final boolean isReady() {
        return this.ads.size() > 0;
    }

    protected abstract void fetchAds();

    @Override
    public void destroy() {
        for (NativeAdData nativeAdData : ads) {
            nativeAdData.viewObserver.unbind();
            this.handleAd((T) nativeAdData.data);
        }
        ads.clear();
    }

    @Override
    public final List<NativeAdData> getAds() {
        // Returns the live list, not a copy, so changes a caller makes change what isReady and
        // destroy see.
        return ads;
    }
}
