/*
 * Routes clicks on a bound native ad's views to the ad's mediation owner. ContainerCallback is
 * handed to a view walker and sets the one shared clickListener on each view it visits. unbind and
 * removeClickListeners undo this by clearing the listener on every view in the container. The
 * container field is read and cleared under the handler's lock.
 */
package com.bribetra.sdk.nativeview.tracking;

import android.view.View;
import android.view.ViewGroup;

import text.StringDecoder;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.mediation.nativead.NativeAdData;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.ViewUtils;

public final class NativeClickHandler {

    NativeAdData ad;
    public ViewGroup container;

    public NativeClickHandler(NativeAdData ad) {
        this.ad = ad;
    }

    /**
     * The container is taken and nulled under the lock, so a second unbind finds null and does
     * nothing. Listeners are cleared outside the lock.
     */
    public final void unbind() {
        ViewGroup c;
        synchronized (this) {
            c = this.container;
            this.container = null;
        }
        removeClickListeners(c);
    }

    public final void removeClickListeners(ViewGroup view) {
        if (view != null) {
            ViewUtils.forEachView(view, new ViewUtils.ViewVisitor() {
                @Override
                public final void visit(View child) {
                    child.setOnClickListener(null);
                }
            });
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Any failure from the owner's click handling is logged here, so it never escapes into
            // the view's click dispatch.
            try {
                NativeClickHandler.this.ad.owner.performClick(v.getContext(), NativeClickHandler.this.ad);
            } catch (Throwable e) {
                Logger.error(StringDecoder.decode(""), e);
                ErrorLogger.logAtLevelPlain(StringDecoder.decode(""), AdFormat.NATIVE, e);
            }
        }
    };

    public static final class ContainerCallback implements ViewUtils.ViewVisitor {
        private final NativeClickHandler handler;

        public ContainerCallback(NativeClickHandler handler) {
            this.handler = handler;
        }

        @Override
        public final void visit(View view) {
            view.setOnClickListener(this.handler.clickListener);
        }
    }
}
