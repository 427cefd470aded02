/*
 * Receives banner events. onAdClicked narrows a generic MediationAd click to onAdapterEvent and
 * silently drops clicks from ads that are not a BannerAdapter.
 */
package com.bribetra.sdk.mediation.banner;

import com.bribetra.sdk.mediation.MediationAd;

/**
 * Events of a shown banner.
 */
public interface AdapterEventListener {

    void onAdapterEvent(BannerAdapter adapter, boolean userAction);

    default void onAdClicked(MediationAd ad, boolean userAction) {
        if (ad instanceof BannerAdapter) {
            onAdapterEvent((BannerAdapter) ad, userAction);
        }
    }
}
