package com.purplebrain.adbuddiz.sdk;

/** Receives rewarded video callbacks. */
public interface AdBuddizRewardedVideoDelegate {
    void didFail(AdBuddizRewardedVideoError error);
}
