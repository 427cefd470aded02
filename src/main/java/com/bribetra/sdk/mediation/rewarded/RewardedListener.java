/*
 * Rewarded-ad callbacks, all no-op defaults, so a listener overrides only what it needs. The
 * rewarded InterstitialListener and RewardedVideoListener route their aliases into these.
 */
package com.bribetra.sdk.mediation.rewarded;

import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.MediationError;

/**
 * Display and reward events of a rewarded ad.
 */
public interface RewardedListener {

    default void onAdShown() {
    }

    default void onAdClicked(MediationAd ad) {
    }

    default void onAdClosed(MediationAd ad) {
    }

    default void onRewarded() {
    }

    default void onError(MediationAd ad, MediationError error) {
    }
}
