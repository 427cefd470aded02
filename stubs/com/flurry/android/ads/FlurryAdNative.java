// Stand-in for com.flurry.android.ads.FlurryAdNative (Flurry SDK): no ad service, a fetch reports no fill (error 20).
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class FlurryAdNative {

    /** Flurry's "no ads available" error code. */
    private static final int NO_FILL = 20;

    private FlurryAdNativeListener listener;

    public FlurryAdNative(Context context, String adSpace) {
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (FlurryAdNative.this.listener != null) {
                    FlurryAdNative.this.listener.onError(FlurryAdNative.this, FlurryAdErrorType.FETCH, NO_FILL);
                }
            }
        });
    }

    /**
     * Gives null for every name in this stub, where the Flurry SDK returns the named asset of a
     * fetched ad.
     */
    public FlurryAdNativeAsset getAsset(String name) {
        return null;
    }

    public void setTrackingView(View view) {
    }

    public void removeTrackingView() {
    }

    public void destroy() {
        this.listener = null;
    }
}
