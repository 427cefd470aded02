/*
 * Decides when an ad should expire from a condition string held in campaignId, then reports the
 * expiry through callback.expire. A condition that TimeParser can parse is "timed", and start()
 * runs an ExpiryTimer for what is left of that offset. A placeholder value instead hooks the
 * listener into the ProgressTimer so the ad expires when playback countdown finishes. Any other
 * value is trackable and expires only when onTaskEvent receives a task with the same campaignId.
 */
package com.purplebrain.adbuddiz.sdk.util.video;

import android.os.CountDownTimer;

import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.xml.node.TaskType;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.ErrorLogger;

import app.text.TextUtil;

/**
 * Guards expiration logic and notifies via callback when an ad expires.
 */
public final class ExpiryGuard {
    public ProgressTimer timer = null;
    public ExpiryTimer expiryTimer = null;
    private Ad ad;
    private String placementId;
    public String campaignId;
    public long durationMs;
    public int index;
    private com.purplebrain.adbuddiz.sdk.core.callback.ExpiryCallback callback;
    private Boolean timedCache;
    private Boolean placeholderCache;
    /**
     * Handed to the ProgressTimer by start(), so ProgressTimer.finish() ends up calling
     * notifyExpired.
     */
    public ProgressTimer.Listener listener = new ProgressTimer.Listener() {
        @Override
        public void onComplete() {
            notifyExpired();
        }
    };

    public ExpiryGuard(Ad ad, String placementId, String campaignId, long durationMs, int index, ProgressTimer timer, com.purplebrain.adbuddiz.sdk.core.callback.ExpiryCallback callback) {
        this.ad = ad;
        this.placementId = placementId;
        this.campaignId = campaignId;
        this.durationMs = durationMs;
        this.index = index;
        this.timer = timer;
        this.callback = callback;
    }

    /**
     * Ticks every 250 ms, but only onFinish does anything.
     */
    public final class ExpiryTimer extends CountDownTimer {
        public ExpiryTimer(long durationMs) {
            super(durationMs, 250);
        }

        @Override
        public void onFinish() {
            try {
                notifyExpired();
            } catch (Throwable t) {
                // Exceptions thrown from the callback are logged here so they do not propagate out
                // of the CountDownTimer's handler.
                ErrorLogger.log(TextUtil.decode(""), null, t);
                AdLog.errorWithCause(TextUtil.decode(""), t);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // no-op
        }
    }

    public final void onTaskEvent(TaskType task) {
        // Timed and placeholder conditions already expire through their timers, so task events are
        // matched only for the remaining conditions.
        if (isTrackable()) {
            if (task.campaignId.equals(campaignId)) {
                notifyExpired();
            }
        }
    }

    public final boolean isPlaceholder() {
        if (placeholderCache == null) {
            // Computed once and cached, so later changes to the public campaignId field do not
            // change the answer. A null campaignId gives false.
            placeholderCache = TextUtil.decode("").equals(campaignId);
        }

        return placeholderCache;
    }

    public final boolean isTimed() {
        if (timedCache == null) {
            // Also cached after the first call, so it uses the campaignId and durationMs values in
            // place at that moment.
            timedCache = campaignId != null && TimeParser.parse(campaignId, durationMs) != null;
        }

        return timedCache;
    }

    public final boolean isTrackable() {
        return !isPlaceholder() && !isTimed();
    }

    public final void notifyExpired() {
        callback.expire(ad, placementId, true);
    }

    /** Starts the timer when the condition is a time; a placeholder waits for the progress timer. */
    public final void start() {
        // With no condition the guard does nothing, so the ad never expires through it.
        if (campaignId == null) {
            return;
        }
        if (isTimed()) {
            // Cancels any earlier ExpiryTimer so that calling start() twice does not leave two
            // timers running.
            cancel();
            // index is subtracted as milliseconds already elapsed. For example, an offset of 15000
            // with index 4000 gives an 11000 ms timer, while an index of 20000 gives -5000 and the
            // ad expires at once.
            long remaining = TimeParser.parse(campaignId, durationMs).millis - index;
            if (remaining <= 0) {
                notifyExpired();
            } else {
                expiryTimer = new ExpiryTimer(remaining);
                expiryTimer.start();
            }
        } else if (isPlaceholder() && timer != null) {
            timer.listener = listener;
        }
    }

    public final void cancel() {
        // Only the time-based timer is stopped here, and a listener already attached to the
        // ProgressTimer stays attached.
        if (expiryTimer != null) {
            expiryTimer.cancel();
            expiryTimer = null;
        }
    }

    public final void track(TaskType task) {
        // track and onEvent both forward to onTaskEvent.
        onTaskEvent(task);
    }

    public final void onEvent(TaskType task) {
        onTaskEvent(task);
    }
}
