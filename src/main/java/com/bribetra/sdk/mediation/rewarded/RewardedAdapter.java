package com.bribetra.sdk.mediation.rewarded;

/**
 * A rewarded video ad of a mediated network.
 */
public interface RewardedAdapter extends ContentAdapter {
}
