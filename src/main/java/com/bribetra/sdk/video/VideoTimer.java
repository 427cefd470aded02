/*
 * Counts down to a video's offset against the MediaPlayer's real position, updating the
 * AdController countdown on each 250 ms tick. create picks the last non-null spec, resolves it
 * through TimeOffset, and builds a timer only when the offset is at least minOffset. complete runs
 * once: it cancels the timer, then on the main looper updates skip availability, clears the
 * countdown and calls the listener.
 */
package com.bribetra.sdk.video;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.bribetra.sdk.controller.AdController;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;

import decoder.StringDecoder;

public final class VideoTimer extends CountDownTimer {

    public VideoTimer.Listener callback = null;
    private AdController adListener = null;
    private MediaPlayer player = null;
    private long durationMs;
    private boolean finished = false;
    private boolean notified = false;

    /**
     * The countdown shows the full value and skip is disabled as soon as the timer is built,
     * before start.
     */
    private VideoTimer(AdController adListener, MediaPlayer player,
                       long durationMs) {
        super(durationMs, 250L);
        this.durationMs = durationMs;
        this.adListener = adListener;
        this.player = player;

        this.updateRemaining(this.durationMs);
        this.adListener.setSkipAvailable(false);
    }

    private void updateRemaining(long value) {
        // Rounds up, so 1001 ms shows 2, 1000 shows 1 and 0 shows 0.
        double seconds = Math.ceil(value / 1000.0F);
        int wholeSeconds = (int) seconds;
        this.adListener.countdown.setCount(Integer.valueOf(wholeSeconds));
    }

    public static Long parseOffsetMillis(long durationMs, String... specs) {
        // The last non-null spec wins
        String selected = null;
        for (String spec : specs) {
            if (spec != null) {
                selected = spec;
            }
        }

        Long offsetMillis = null;
        if (selected != null) {
            TimeOffset offset = TimeOffset.parse(selected, durationMs);
            if (offset != null) {
                offsetMillis = Long.valueOf(offset.millis);
            }
        }

        return offsetMillis;
    }

    public static VideoTimer create(AdController adListener, MediaPlayer player, long durationMs, int minOffset,
                                    String... specs) {
        Long offsetMillis = parseOffsetMillis(durationMs, specs);
        // A null return means no timer. For example, specs resolving to 3000 with minOffset 5000
        // give null, so callers must check.
        return offsetMillis != null && offsetMillis >= minOffset ? new VideoTimer(adListener, player, offsetMillis) : null;
    }

    public final synchronized void complete() {
        // finished makes later calls no-ops, so onFinish and an onTick that reaches zero cannot
        // both notify. synchronized guards the flag across threads.
        if (!this.finished) {
            this.finished = true;
            this.cancel();
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                public final void run() {
                    try {
                        if (!notified) {
                            adListener.setSkipAvailable(true);
                        }

                        adListener.countdown.setCount(null);
                        if (callback != null) {
                            callback.onComplete();
                        }
                    } catch (Throwable e) {
                        ErrorLogger.logAtLevelPlain(StringDecoder.decode(""), AdFormat.INTERSTITIAL, e);
                        Logger.logMessage(StringDecoder.decode(""));
                    }

                }
            });
        }
    }

    public void onFinish() {
        this.complete();
    }

    public void onTick(long millis) {
        try {
            // Remaining time comes from the player position, not the timer's own millis, so stalls
            // and seeks are reflected. For example, durationMs 10000 at position 7400 shows
            // ceil(2.6) = 3.
            long position = this.durationMs - this.player.getCurrentPosition();
            // Reaching or passing the offset completes early, without waiting for the timer's own
            // finish.
            if (position <= 0L) {
                this.complete();
            } else {
                this.updateRemaining(position);
            }
        } catch (Throwable e) {
            Logger.log(StringDecoder.decode(""), e);
        }

    }

    public interface Listener {

        void onComplete();
    }
}
