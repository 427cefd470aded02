package com.bribetra.sdk.mediation.interstitial;

/**
 * An interstitial ad of a mediated network (named as the adapters name it).
 */
public interface BannerAdapter extends InterstitialAdapter {
}
