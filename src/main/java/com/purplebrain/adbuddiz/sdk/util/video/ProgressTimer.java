/*
 * Counts down a playback limit against the MediaPlayer's real position and shows the remaining
 * whole seconds on a ProgressBarView. Instances come only from create(), which picks a time
 * string, parses it with TimeParser and rejects limits below the minimum. When the limit is
 * reached, finish() runs once, shows the bar unless an override applies, clears the count and
 * notifies the Listener that ExpiryGuard may have attached.
 */
package com.purplebrain.adbuddiz.sdk.util.video;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.ErrorLogger;
import com.purplebrain.adbuddiz.sdk.view.ProgressBarView;

import app.text.TextUtil;

/**
 * Counts down playback duration and updates a progress bar.
 */
public final class ProgressTimer extends CountDownTimer {
    private ProgressBarView progressBar;
    private MediaPlayer player;
    private long durationMs;
    public Listener listener;
    private boolean finished = false;
    private boolean hasOverride = false;

    private ProgressTimer(ProgressBarView progressBar, MediaPlayer player, long durationMs) {
        super(durationMs, 250);
        this.durationMs = durationMs;
        this.progressBar = progressBar;
        this.player = player;
        // Shows the full count and hides the bar until playback reaches the limit.
        updateRemaining(this.durationMs);
        this.progressBar.setVisible(false);
    }

    /**
     * Create a progress timer for an ad, returning null if the duration is not usable.
     */
    public static ProgressTimer create(Ad ad, ProgressBarView progressBar, MediaPlayer player, long videoDuration, int minVideoDuration, String... timeStrings) {
        ProgressTimer timer = null;
        // Both branches build the same timer, and only preloaded ads can set hasOverride.
        if (ad.preload) {
            com.purplebrain.adbuddiz.sdk.serialization.AdSettings settings = com.purplebrain.adbuddiz.sdk.loader.AdRequestController.getInstance().getCache();
            Long duration = parseDuration(videoDuration, timeStrings);
            if (duration != null && duration >= minVideoDuration) {
                timer = new ProgressTimer(progressBar, player, duration);
                // Time codes are capped at the video duration and 100 percent equals it, so this
                // holds when the limit reaches the video's end. It also needs an override template
                // in settings.
                if (duration >= videoDuration && settings.overrideTemplate != null) {
                    timer.hasOverride = true;
                }
            }
        } else {
            Long duration = parseDuration(videoDuration, timeStrings);
            if (duration != null && duration >= minVideoDuration) {
                timer = new ProgressTimer(progressBar, player, duration);
            }
        }

        return timer;
    }

    private void updateRemaining(long remainingMs) {
        // Rounds up, so 4001 ms shows 5 and 4000 ms shows 4, which keeps a last partial second
        // visible as 1.
        progressBar.setRemaining((int) Math.ceil(remainingMs / 1000f));
    }

    public synchronized void finish() {
        // The flag and synchronized make the body run once even when onTick and onFinish both
        // reach it.
        if (!finished) {
            finished = true;
            cancel();
            // Posts to the main looper because the view and listener are touched there, while
            // callers may be on another thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!hasOverride) {
                            progressBar.setVisible(true);
                        }

                        // Passing null clears the displayed count.
                        progressBar.setRemaining((Integer) null);
                        if (listener != null) {
                            listener.onComplete();
                        }
                    } catch (Throwable t) {
                        ErrorLogger.log(TextUtil.decode(""), null, t);
                        AdLog.error(TextUtil.decode(""));
                    }
                }
            });
        }
    }

    @Override
    public void onFinish() {
        // Ends things when the wall-clock countdown runs out, even if a stalled player never
        // reached the limit.
        finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            // Uses the player's position rather than millisUntilFinished, so the count follows
            // actual playback. For example, a limit of 10000 with the position at 7200 shows 3.
            long remaining = durationMs - player.getCurrentPosition();
            if (remaining <= 0) {
                finish();
            } else {
                updateRemaining(remaining);
            }
        } catch (Throwable ignored) {
        }
    }

    public interface Listener {
        void onComplete();
    }

    public static Long parseDuration(long videoDurationMs, String... candidates) {
        String chosen = null;
        // Leaves chosen as the last non-null candidate, since a null entry just keeps the previous
        // choice. For example, ("a", null, "b", null) picks "b", and all nulls give null.
        for (String c : candidates) {
            if (c == null) {
                c = chosen;
            }
            chosen = c;
        }

        TimeParser parsed = chosen != null ? TimeParser.parse(chosen, videoDurationMs) : null;
        // Null when nothing was chosen or TimeParser rejected the string.
        return parsed != null ? parsed.millis : null;
    }
}
