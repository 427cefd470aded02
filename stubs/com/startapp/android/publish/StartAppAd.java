// Stand-in for com.startapp.android.publish.StartAppAd (StartApp SDK, interstitial): no ad service, a load reports no fill.
package com.startapp.android.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public void loadAd(final AdEventListener listener) {
        this.errorMessage = NO_FILL;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Shows nothing and gives false here; the real SDK displays a loaded ad.
     */
    public boolean showAd(AdDisplayListener listener) {
        return false;
    }
}
