// Stand-in for com.avocarrot.androidsdk.AvocarrotCustom (Avocarrot SDK, native ads): no ad service, a load reports no fill.
package com.avocarrot.androidsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.avocarrot.androidsdk.ui.AdChoicesView;

public final class AvocarrotCustom {

    private AvocarrotCustomListener listener;

    public AvocarrotCustom(Context context, String apiKey, String placementKey) {
    }

    public void setListener(AvocarrotCustomListener listener) {
        this.listener = listener;
    }

    public void setSandbox(boolean sandbox) {
    }

    public void setLogger(boolean enabled, String level) {
    }

    /**
     * Unlike the Avocarrot SDK, no request is made and the count is ignored: the listener always
     * gets NO_FILL on the main thread.
     */
    public void loadAds(int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (AvocarrotCustom.this.listener != null) {
                    AvocarrotCustom.this.listener.onAdError(AdError.NO_FILL);
                }
            }
        });
    }

    public void bindView(CustomModel model, ViewGroup view, AdChoicesView adChoicesView) {
    }

    public void handleClick(CustomModel model) {
    }

    public void clear() {
        this.listener = null;
    }
}
