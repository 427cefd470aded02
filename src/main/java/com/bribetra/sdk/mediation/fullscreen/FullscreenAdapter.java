package com.bribetra.sdk.mediation.fullscreen;

import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;

/**
 * A full-screen ad of a mediated network.
 */
public interface FullscreenAdapter extends InterstitialAdapter {
}
