// Stand-in for com.flurry.android.ads.FlurryAdBanner (Flurry SDK): no ad service, a fetch reports no fill (error 20).
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public final class FlurryAdBanner {

    /** Flurry's "no ads available" error code. */
    private static final int NO_FILL = 20;

    private FlurryAdBannerListener listener;

    public FlurryAdBanner(Context context, ViewGroup container, String adSpace) {
    }

    public void setListener(FlurryAdBannerListener listener) {
        this.listener = listener;
    }

    /**
     * No ad is fetched here: the listener always gets a FETCH error with the no-fill code on the
     * main thread, never onFetched, unlike in the Flurry SDK.
     */
    public void fetchAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (FlurryAdBanner.this.listener != null) {
                    FlurryAdBanner.this.listener.onError(FlurryAdBanner.this, FlurryAdErrorType.FETCH, NO_FILL);
                }
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void displayAd() {
    }

    public void destroy() {
        this.listener = null;
    }
}
