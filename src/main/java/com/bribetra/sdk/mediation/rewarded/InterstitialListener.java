package com.bribetra.sdk.mediation.rewarded;

import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.MediationError;

/**
 * Display and reward events of a rewarded ad (named as the adapters name it).
 */
public interface InterstitialListener extends RewardedListener {

    default void onShown() {
        onAdShown();
    }

    default void onClosed(MediationAd ad) {
        onAdClosed(ad);
    }

    default void onAdError(MediationAd ad, MediationError error) {
        onError(ad, error);
    }
}
