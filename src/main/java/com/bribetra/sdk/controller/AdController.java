/*
 * Frame around a full-screen ad that hosts a badge image and gates its clicks: the close listener
 * runs only once skipping has been made available, and marking the ad finished turns skipping on.
 * It also keeps a progress value that callers can freeze by disallowing the progress timer.
 */
package com.bribetra.sdk.controller;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bribetra.sdk.widget.BadgeDrawable;

/**
 * Frame of a house full-screen ad: hosts the ad's view and the countdown / close badge, which turns
 * into a close button once the ad may be skipped.
 */
public class AdController extends FrameLayout {

    /**
     * Public so callers can update the drawable that badgeView displays.
     */
    public final BadgeDrawable countdown;
    private final ImageView badgeView;
    private boolean finished = false;
    private boolean skipAvailable = false;
    private boolean allowProgressTimer = true;
    private Double progress = null;
    private View.OnClickListener closeListener = null;

    public AdController(Context context) {
        super(context);
        this.countdown = new BadgeDrawable(context);
        this.badgeView = new ImageView(context);
        this.badgeView.setImageDrawable(this.countdown);
        this.badgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before skipping is available, or with no close listener set, is ignored.
                if (AdController.this.skipAvailable && AdController.this.closeListener != null) {
                    AdController.this.closeListener.onClick(v);
                }
            }
        });
        // Added at its own size; only setSkipAvailable changes its visibility afterwards.
        addView(this.badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
        // Finishing only ever turns skipping on; setFinished(false) leaves the current skip state
        // unchanged.
        if (finished) {
            setSkipAvailable(true);
        }
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void setSkipAvailable(boolean available) {
        this.skipAvailable = available;
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        this.badgeView.setVisibility(available ? View.VISIBLE : View.INVISIBLE);
    }

    public void setAllowProgressTimer(boolean allow) {
        this.allowProgressTimer = allow;
    }

    public void setProgress(Double progress) {
        // While the timer is disallowed, new values are dropped and getProgress keeps returning
        // the last accepted one, or null if none was accepted.
        if (this.allowProgressTimer) {
            this.progress = progress;
        }
    }

    public Double getProgress() {
        return this.progress;
    }
}
