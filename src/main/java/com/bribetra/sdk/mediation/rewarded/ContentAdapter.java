/*
 * Its setInterstitialListener and setLoadListener take rewarded listener types, so they overload
 * the inherited methods rather than override them. A rewarded listener therefore resolves to these
 * no-op defaults.
 */
package com.bribetra.sdk.mediation.rewarded;

/**
 * A rewarded ad of a mediated network.
 */
public interface ContentAdapter extends com.bribetra.sdk.mediation.content.ContentAdapter {

    default void setInterstitialListener(InterstitialListener listener) {
    }

    default void setRewardedListener(RewardedListener listener) {
    }

    default void setLoadListener(RewardedListener listener) {
    }
}
