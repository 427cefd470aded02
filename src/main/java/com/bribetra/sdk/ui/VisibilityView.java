/*
 * A zero-size view that only reports the visibility of the window it sits in. It caches the last
 * visibility, starting at GONE. The cache is updated from the window on attach and on window
 * visibility changes, and reset to GONE on detach. The listener is called only when the cached
 * value actually changes.
 */
package com.bribetra.sdk.ui;

import android.content.Context;
import android.view.View;

import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;

import text.StringDecoder;

public final class VisibilityView extends View {

    /**
     * Public so the listener can read the new value, since it is notified without arguments.
     * Starting at GONE means attaching to a visible window gives one notification.
     */
    public int visibility = GONE;
    public VisibilityListener listener = null;

    public VisibilityView(Context context) {
        super(context);
    }

    private void updateVisibility(int newVisibility) {
        // Repeated values are dropped: two VISIBLE reports in a row notify once.
        if (newVisibility != this.visibility) {
            this.visibility = newVisibility;
            // With no listener set, changes are still cached.
            if (this.listener != null) {
                this.listener.onVisibilityChanged();
            }
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            this.updateVisibility(this.getWindowVisibility());
        } catch (Throwable throwable) {
            Logger.logException(StringDecoder.decode(""), throwable);

            // log l'erreur
            ErrorLogger.logAtLevelPlain(StringDecoder.decode(""), AdFormat.NATIVE, throwable);
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            // Detaching reports GONE whatever the window's state, so a later attach to a visible
            // window notifies again.
            this.updateVisibility(View.GONE);
        } catch (Throwable throwable) {
            Logger.logException(StringDecoder.decode(""), throwable);

            // log l'erreur
            ErrorLogger.logAtLevelPlain(StringDecoder.decode(""), AdFormat.NATIVE, throwable);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // renvoi à la plateforme le résultat de la mesure
            this.setMeasuredDimension(
                    MeasureSpec.makeMeasureSpec((0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((0), MeasureSpec.EXACTLY)
            );
        } catch (Throwable throwable) {
            Logger.logException(StringDecoder.decode(""), throwable);

            // log l'erreur
            ErrorLogger.logAtLevelPlain(StringDecoder.decode(""), AdFormat.NATIVE, throwable);
        }
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        try {
            this.updateVisibility(visibility);
        } catch (Throwable throwable) {
            Logger.logException(StringDecoder.decode(""), throwable);

            // log l'erreur
            ErrorLogger.logAtLevelPlain(StringDecoder.decode(""), AdFormat.NATIVE, throwable);
        }
    }

    public interface VisibilityListener {
        void onVisibilityChanged();
    }

}
