// Stand-in for com.startapp.android.publish.nativead.StartAppNativeAd (StartApp SDK): no ad service, a load reports no fill.
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {

    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<NativeAdDetails>();

    public StartAppNativeAd(Context context) {
    }

    public boolean loadAd(NativeAdPreferences preferences, final AdEventListener listener) {
        this.errorMessage = NO_FILL;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailedToReceiveAd(StartAppNativeAd.this);
                }
            }
        });
        return true;
    }

    /**
     * Always empty here, as nothing adds to it; the real SDK fills it with loaded ads.
     */
    public ArrayList<NativeAdDetails> getNativeAds() {
        return this.nativeAds;
    }
}
