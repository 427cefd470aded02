package com.bribetra.sdk.mediation.nativead;

import com.bribetra.sdk.NativeAd;

/**
 * Events of the native ads of a mediated network.
 */
public interface MediationNativeListener {

    default void onAdLoaded(NativeAd ad) {
    }

    default void onAdClicked(NativeAd ad) {
    }

    default void onClicked(NativeAd ad) {
        onAdClicked(ad);
    }
}
