// Stand-in for com.mopub.nativeads.StaticNativeAd (MoPub SDK): the getters and hooks the native adapter uses.
package com.mopub.nativeads;

import android.view.View;

public class StaticNativeAd {

    public String getTitle() {
        return null;
    }

    public String getText() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public void handleClick(View view) {
    }

    public void recordImpression(View view) {
    }

    public void destroy() {
    }
}
