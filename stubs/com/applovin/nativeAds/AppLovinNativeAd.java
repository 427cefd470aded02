// Stand-in for com.applovin.nativeAds.AppLovinNativeAd (AppLovin SDK): the getters the native adapter reads.
package com.applovin.nativeAds;

public interface AppLovinNativeAd {

    String getTitle();

    String getCaptionText();

    String getCtaText();

    float getStarRating();

    String getIconUrl();

    String getImageUrl();

    String getClickUrl();

    String getImpressionTrackingUrl();
}
