package com.bribetra.sdk.mediation.banner;

import android.view.View;

/**
 * A banner ad of a mediated network: gives the view to show and reports clicks.
 */
public interface BannerAdapter extends BannerAd {

    default View getView() {
        return null;
    }

    default void setEventListener(AdapterEventListener listener) {
        setListener(listener);
        setProviderListener(listener);
        setBannerListener(listener);
    }

    default void setListener(AdapterEventListener listener) {
    }

    default void setProviderListener(AdapterEventListener listener) {
    }

    default void setBannerListener(AdapterEventListener listener) {
    }

    default void onReady() {
    }

    default void onShown() {
    }
}
