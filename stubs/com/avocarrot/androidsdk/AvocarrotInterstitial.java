// Stand-in for com.avocarrot.androidsdk.AvocarrotInterstitial (Avocarrot SDK): no ad service, a load reports no fill.
package com.avocarrot.androidsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class AvocarrotInterstitial {

    private AvocarrotInterstitialListener listener;

    public AvocarrotInterstitial(Activity activity, String apiKey, String placementKey) {
    }

    public void setSandbox(boolean sandbox) {
    }

    public void setLogger(boolean enabled, String level) {
    }

    public void setListener(AvocarrotInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * No request is made here: the listener always gets NO_FILL on the main thread, so isReady
     * stays false, unlike in the Avocarrot SDK.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (AvocarrotInterstitial.this.listener != null) {
                    AvocarrotInterstitial.this.listener.onAdError(AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public void clear() {
        this.listener = null;
    }
}
