package com.purplebrain.adbuddiz.sdk;

/** Receives interstitial ad callbacks. */
public interface AdBuddizDelegate {
    void didShowAd();

    void didFailToShowAd(AdBuddizError error);
}
