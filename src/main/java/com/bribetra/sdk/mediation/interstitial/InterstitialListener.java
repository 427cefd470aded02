/*
 * Maps the many callback names adapters use onto five base events, so a listener only needs to
 * override onShown, onClicked, onHidden, onClosed and onError. Each alias is a default that
 * forwards, and the base events do nothing by default.
 */
package com.bribetra.sdk.mediation.interstitial;

import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.MediationError;

/**
 * Display events of an interstitial. All the names the adapters call end in onShown / onClicked /
 * onHidden / onClosed / onError.
 */
public interface InterstitialListener {

    default void onShown() {
    }

    default void onClicked(MediationAd ad) {
    }

    default void onHidden() {
    }

    default void onClosed(MediationAd ad) {
    }

    default void onError(MediationAd ad, MediationError error) {
    }

    default void onAdShown() {
        onShown();
    }

    default void onAdDisplayed() {
        onShown();
    }

    default void onAdClicked(MediationAd ad) {
        onClicked(ad);
    }

    default void onAdClosed(MediationAd ad) {
        onClosed(ad);
    }

    default void onAdDismissed(MediationAd ad) {
        onClosed(ad);
    }

    /**
     * A hide also counts as a close: onHidden runs first, then onClosed, so a listener overriding
     * both sees both calls in that order.
     */
    default void onAdHidden(MediationAd ad) {
        onHidden();
        onClosed(ad);
    }

    default void onAdError(MediationAd ad, MediationError error) {
        onError(ad, error);
    }

    default void onAdNotDisplayed(MediationAd ad, MediationError error) {
        onError(ad, error);
    }
}
