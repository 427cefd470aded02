/*
 * Base interstitial contract whose umbrella defaults fan out to no-op alias hooks, so an adapter
 * overrides whichever name it implements. setInterstitialListener passes the same listener to both
 * setListener and setLoadListener, and show delegates to showAd.
 */
package com.bribetra.sdk.mediation.interstitial;

import com.bribetra.sdk.mediation.MediationAd;

/**
 * An interstitial ad of a mediated network.
 */
public interface InterstitialAdapter extends MediationAd {

    default void setInterstitialListener(InterstitialListener listener) {
        setListener(listener);
        setLoadListener(listener);
    }

    default void setListener(InterstitialListener listener) {
    }

    default void setLoadListener(InterstitialListener listener) {
    }

    default void show() {
        showAd();
    }

    default void showAd() {
    }

    default void addTrackingParams() {
    }

    default void g() {
    }
}
