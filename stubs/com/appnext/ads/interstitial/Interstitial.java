// Stand-in for com.appnext.ads.interstitial.Interstitial (Appnext SDK): no ad service, a load reports no ads.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public final class Interstitial {

    /** Appnext's "no ads" error text. */
    private static final String NO_ADS = "No Ads";

    private OnAdError onAdError;

    public Interstitial(Context context, String placementId, InterstitialConfig config) {
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        this.onAdError = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
    }

    /**
     * Unlike the Appnext SDK, no ad is requested: the "No Ads" error is always posted to the main
     * thread, and the loaded callback is never kept or called.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (Interstitial.this.onAdError != null) {
                    Interstitial.this.onAdError.adError(NO_ADS);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void showAd() {
    }
}
