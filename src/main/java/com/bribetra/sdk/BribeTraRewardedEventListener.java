package com.bribetra.sdk;

/**
 * The app's listener of rewarded ad events.
 */
public interface BribeTraRewardedEventListener {

    void onAdFetched();

    void onError(String error);
}
