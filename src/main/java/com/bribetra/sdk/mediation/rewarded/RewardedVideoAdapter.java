package com.bribetra.sdk.mediation.rewarded;

/**
 * A rewarded video ad of a mediated network.
 */
public interface RewardedVideoAdapter extends ContentAdapter {

    default void setRewardedVideoListener(RewardedVideoListener listener) {
    }
}
