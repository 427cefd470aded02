// Stand-in for com.my.target.nativeads.NativeAd (myTarget SDK): no ad service, a load reports no ad.
package com.my.target.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.my.target.core.facades.b;
import com.my.target.nativeads.banners.NativePromoBanner;

public final class NativeAd extends b {

    /** myTarget's "no ad" reason. */
    private static final String NO_AD = "No ad";

    private NativeAdListener listener;

    public NativeAd(int slotId, Context context, Object customParams) {
    }

    public void setAutoLoadImages(boolean autoLoadImages) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (NativeAd.this.listener != null) {
                    NativeAd.this.listener.onNoAd(NO_AD, NativeAd.this);
                }
            }
        });
    }

    public NativePromoBanner getBanner() {
        return null;
    }

    /**
     * Does nothing here; the real SDK tracks impressions and clicks on the registered view.
     */
    public void registerView(View view) {
    }

    public void unregisterView() {
    }

    public interface NativeAdListener {

        void onLoad(b ad);

        void onNoAd(String reason, b ad);

        void onClick(b ad);
    }
}
