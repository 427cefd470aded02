package com.bribetra.sdk.mediation.interstitial;

import com.bribetra.sdk.data.ad.AdConfig;

/**
 * An interstitial of the house network, built from the ad data the server sends.
 */
public interface ContentAdapter extends InterstitialAdapter {

    default AdConfig getAdData() {
        return null;
    }
}
