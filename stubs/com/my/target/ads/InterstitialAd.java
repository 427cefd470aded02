// Stand-in for com.my.target.ads.InterstitialAd (myTarget SDK): no ad service, a load reports no ad.
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    /** myTarget's "no ad" reason. */
    private static final String NO_AD = "No ad";

    private InterstitialAdListener listener;

    public InterstitialAd(int slotId, Context context) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (InterstitialAd.this.listener != null) {
                    InterstitialAd.this.listener.onNoAd(NO_AD, InterstitialAd.this);
                }
            }
        });
    }

    /**
     * Does nothing in this stub; the real SDK shows the loaded interstitial.
     */
    public void show() {
    }

    public void destroy() {
        this.listener = null;
    }

    public interface InterstitialAdListener {

        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);
    }
}
