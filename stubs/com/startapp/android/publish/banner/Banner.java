// Stand-in for com.startapp.android.publish.banner.Banner (StartApp SDK): an empty view; no ad service, it reports no fill once created.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    private BannerListener listener;

    public Banner(Context context, BannerListener listener) {
        super(context);
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (Banner.this.listener != null) {
                    Banner.this.listener.onFailedToReceiveAd(Banner.this);
                }
            }
        });
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing in this stub; the real Banner displays itself.
     */
    public void showBanner() {
    }
}
