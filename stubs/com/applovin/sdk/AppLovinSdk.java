// Stand-in for com.applovin.sdk.AppLovinSdk (AppLovin SDK): hands out the native ad and postback services.
package com.applovin.sdk;

import android.content.Context;

import com.applovin.nativeAds.AppLovinNativeAdService;

public final class AppLovinSdk {

    private static AppLovinSdk instance;

    private final AppLovinNativeAdService nativeAdService = new AppLovinNativeAdService();
    private final AppLovinPostbackService postbackService = new AppLovinPostbackService();

    private AppLovinSdk() {
    }

    /**
     * The context is ignored here; the AppLovin SDK reads its settings, such as the SDK key,
     * through it.
     */
    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public AppLovinNativeAdService getNativeAdService() {
        return this.nativeAdService;
    }

    public AppLovinPostbackService getPostbackService() {
        return this.postbackService;
    }
}
