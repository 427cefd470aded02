package com.bribetra.sdk;

/**
 * The app's listener of banner events.
 */
public interface BribeTraBannerEventListener {

    void onAdLoaded(BannerView bannerView);

    void onAdShown(BannerView bannerView);

    void onAdClicked(BannerView bannerView);

    void onLoadError(BannerView bannerView, String error);
}
