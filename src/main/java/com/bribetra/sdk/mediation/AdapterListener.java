package com.bribetra.sdk.mediation;

/**
 * Load result of a mediated ad. All the names the adapters call end in onLoaded() / onError(..).
 */
public interface AdapterListener {

    default void onLoaded() {
    }

    default void onError(MediationError error) {
    }

    default void onAdLoaded() {
        onLoaded();
    }

    default void onAdFailed(MediationError error) {
        onError(error);
    }

    default void onAdLoadFailed(MediationError error) {
        onError(error);
    }

    default void onLoadError(MediationError error) {
        onError(error);
    }

    default void onLoadFailed(MediationError error) {
        onError(error);
    }

    default void onAdError(MediationError error) {
        onError(error);
    }
}
