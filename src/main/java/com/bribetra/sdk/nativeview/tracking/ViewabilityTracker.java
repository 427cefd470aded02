/*
 * Decides when a native ad container counts as seen and reports the impression once. attach
 * inserts a VisibilityView overlay into the container and registers the ad with the shared
 * VisibilityMonitor, which polls isViewable and calls reportImpression. detach removes the overlay
 * and unregisters the ad. The impressionSent flag, guarded by the object lock, blocks both
 * re-attaching and repeat reports.
 */
package com.bribetra.sdk.nativeview.tracking;

import android.graphics.Rect;
import android.os.Build;
import android.view.ViewGroup;

import text.StringDecoder;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.util.prefs.AdContextSettings;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.mediation.nativead.NativeAdData;
import com.bribetra.sdk.ui.VisibilityView;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;

public final class ViewabilityTracker {

    private NativeAdData ad;
    /**
     * Fraction of the container's area that must be on screen. The constructor replaces this
     * default with the owner's viewability config.
     */
    private double ratio = 1.0d;
    public ViewGroup view = null;
    private Rect visibleRect = new Rect();
    VisibilityView overlay = null;
    private boolean impressionSent = false;

    public ViewabilityTracker(NativeAdData ad) {
        this.ad = ad;
        this.ratio = ad.owner.getConfig().getViewabilityConfig().minVisibleRatio;
    }

    public final synchronized void attach(ViewGroup v) {
        if (!this.impressionSent) {
            this.view = v;
            // The overlay is created before register, because register reads ad.viewBinder.overlay
            // to set its listener.
            this.overlay = new VisibilityView(v.getContext());
            this.view.addView(this.overlay);
            VisibilityMonitor.getInstance().register(this.ad);
        }
    }

    public final boolean isViewable() {
        boolean viewableb = false;
        try {
            // A visibility of 0 is View.VISIBLE. Alpha is only checked on API 11 and above, and a
            // view measured 0 by 0 is never viewable.
            if (view.getParent() != null && view.getWindowToken() != null && view.getVisibility() == 0) {
                if (view.getWindowVisibility() == 0) {
                    if (Build.VERSION.SDK_INT < 11 || !(view.getAlpha() < 0.9f)) {
                        if (view.getMeasuredHeight() != 0 || view.getMeasuredWidth() != 0) {
                            // Example: a 300 by 250 container with ratio 0.5 needs 37500 visible
                            // pixels, so a visible rect of 300 by 120 (36000 pixels) fails.
                            if (view.getGlobalVisibleRect(this.visibleRect) && ((long) (this.visibleRect.width() * this.visibleRect.height())) >= ((long) (view.getWidth() * view.getHeight() * this.ratio))) {
                                viewableb = true;
                            } 
                        } 
                    }
                }

            }
        } catch (Throwable error) {
            Logger.error(StringDecoder.decode(""), error);
            ErrorLogger.logAtLevelPlain(StringDecoder.decode(""), AdFormat.NATIVE, error);
        }
        return viewableb;
    }

    public synchronized final void reportImpression() {
        if (!this.impressionSent) {
            this.impressionSent = true;
            AdContextSettings.getInstance().record(this.ad.owner.getConfig().getNetwork(), AdFormat.NATIVE, null);
            final MediationAdapter mediationAdapter = this.ad.owner;
            // Some adapters report their own impression; onAdShown is sent either way.
            if (mediationAdapter.needsImpressionCallback()) {
                mediationAdapter.onImpression(this.ad);
            } 
            this.ad.impressionTracker.eventListener.onAdShown(false, this.ad, mediationAdapter);
        }
    }

    public final synchronized void detach() {
        if (this.view != null) {
            VisibilityMonitor.getInstance().unregister(this.ad);
            this.view.removeView(this.overlay);
        }
    }

}
