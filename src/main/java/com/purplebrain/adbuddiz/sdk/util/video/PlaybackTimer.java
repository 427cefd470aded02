/*
 * Runs for as long as it is not cancelled and samples the MediaPlayer position once a second. It
 * measures how far playback moved beyond the expected one second since the last sample. When that
 * extra advance is larger than minPlayMs from the cached AdSettings while the player is playing,
 * it makes the progress bar visible.
 */
package com.purplebrain.adbuddiz.sdk.util.video;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.purplebrain.adbuddiz.sdk.loader.AdRequestController;
import com.purplebrain.adbuddiz.sdk.serialization.AdSettings;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.view.ProgressBarView;

import app.text.TextUtil;

/**
 * Checks playback every second and makes the view visible when the position advances further than expected.
 */
public final class PlaybackTimer extends CountDownTimer {
    private ProgressBarView progressBar;
    private MediaPlayer player;
    private AdSettings settings;
    public Integer lastPosition;
    private Integer lastDelta;

    public PlaybackTimer(ProgressBarView progressBar, MediaPlayer player) {
        // Integer.MAX_VALUE ms is about 24.8 days, so in practice the timer runs until cancelled,
        // with one tick per second.
        super(Integer.MAX_VALUE, 1000);
        this.progressBar = progressBar;
        this.player = player;
        AdRequestController requestController = AdRequestController.getInstance();
        // The settings are captured once at construction, and exceedsThreshold reads minPlayMs
        // from them on every tick.
        this.settings = requestController.getCache();
    }

    public boolean exceedsThreshold() {
        // lastDelta stays null until two samples have been taken while playing, so the first tick
        // can never pass.
        return lastDelta != null && player != null && player.isPlaying() && lastDelta > settings.minPlayMs;
    }

    @Override
    public void onFinish() {
        // no-op
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            if (lastPosition != null && player.isPlaying()) {
                // For example, with a last position of 5000 and a current position of 7500, the
                // delta is 7500 - 1000 - 5000 = 1500, which passes if minPlayMs is below 1500.
                lastDelta = player.getCurrentPosition() - 1000 - lastPosition;
                if (exceedsThreshold()) {
                    Object[] args = new Object[1];
                    args[0] = lastDelta;
                    // Toggle visible
                    progressBar.setVisible(true);
                }
            }

            // Updated on every tick, even when paused, so the next delta is measured from the
            // latest position rather than from the last playing sample.
            lastPosition = player.getCurrentPosition();
        } catch (Throwable t) {
            // Any failure in a tick is logged and the timer keeps ticking.
            AdLog.errorWithCause(TextUtil.decode(""), t);
        }
    }

    public boolean isDone() {
        // Same result as exceedsThreshold.
        return exceedsThreshold();
    }
}
