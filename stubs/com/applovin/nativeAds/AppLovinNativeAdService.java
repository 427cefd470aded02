// Stand-in for com.applovin.nativeAds.AppLovinNativeAdService (AppLovin SDK): no ad service, a load reports no fill.
package com.applovin.nativeAds;

import android.os.Handler;
import android.os.Looper;

public final class AppLovinNativeAdService {

    /** AppLovin's "no fill" error code. */
    private static final int NO_FILL = 204;

    public void loadNativeAds(int count, final AppLovinNativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNativeAdsFailedToLoad(NO_FILL);
                }
            }
        });
    }
}
