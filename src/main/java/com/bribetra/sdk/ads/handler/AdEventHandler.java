package com.bribetra.sdk.ads.handler;

import com.bribetra.sdk.data.ad.InterstitialAdData;

/**
 * Closes a house full-screen ad.
 */
public interface AdEventHandler {

    void close(InterstitialAdData ad, boolean completed);
}
