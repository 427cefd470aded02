// Stand-in for com.appnext.appnextsdk.API.AppnextAPI (Appnext SDK): no ad service, a load reports no ads.
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class AppnextAPI {

    /** Appnext's "no ads" error text. */
    private static final String NO_ADS = "No Ads";

    private AppnextAdListener listener;

    public AppnextAPI(Context context, String placementId) {
    }

    public void setAdListener(AppnextAdListener listener) {
        this.listener = listener;
    }

    public void setCreativeType(String creativeType) {
    }

    /**
     * No ads are requested here: onError with "No Ads" is always posted to the main thread, so
     * onAdsLoaded never runs, unlike in the Appnext SDK.
     */
    public void loadAds(AppnextAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (AppnextAPI.this.listener != null) {
                    AppnextAPI.this.listener.onError(NO_ADS);
                }
            }
        });
    }

    public void adImpression(AppnextAd ad) {
    }

    public void adClicked(AppnextAd ad) {
    }

    public interface AppnextAdListener {

        void onAdsLoaded(ArrayList<AppnextAd> ads);

        void onError(String error);
    }
}
