/*
 * Adds the onAdError alias and forwards it to onError, so adapters using either name reach the
 * same handler.
 */
package com.bribetra.sdk.mediation.rewarded;

import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.MediationError;

/**
 * Events of a rewarded video ad.
 */
public interface RewardedVideoListener extends RewardedListener {

    default void onAdError(MediationAd ad, MediationError error) {
        onError(ad, error);
    }
}
