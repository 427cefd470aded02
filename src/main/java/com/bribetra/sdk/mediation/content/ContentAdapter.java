package com.bribetra.sdk.mediation.content;

import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;

/**
 * A full-screen content ad (interstitial or rewarded) of a mediated network.
 */
public interface ContentAdapter extends InterstitialAdapter {
}
