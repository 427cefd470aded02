/*
 * Wraps Android's CountDownTimer with a one-second tick. It mirrors the time left in
 * remainingMillis and calls finishListener when the countdown ends. Anything the listener throws
 * is caught and logged with the banner config's log source instead of propagating.
 */
package com.bribetra.sdk.util.event;

import android.os.CountDownTimer;

import com.bribetra.sdk.cache.BannerSizeConfig;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;

import text.textutil;

/**
 * Timer implémentation d'un timer de type décréscendo
 */
public final class CountdownTimer extends CountDownTimer {

    public long remainingMillis;
    public CountdownListener finishListener = null;
    private BannerSizeConfig adConfig = null;

    public CountdownTimer(BannerSizeConfig adConfig, long millisInFuture) {
        // The tick interval is 1000 ms; remainingMillis starts at the full duration, so it is
        // meaningful before the first tick.
        super(millisInFuture, 1000L);

        this.adConfig = adConfig;
        this.remainingMillis = millisInFuture;
    }

    @Override
    public final void onFinish() {
        try {
            // Zero is set before the listener runs, so the listener already sees the finished
            // state.
            this.remainingMillis = 0;

            if (this.finishListener != null) {
                this.finishListener.onCountdownFinished();
            }

        } catch (Throwable t) {
            Logger.log(textutil.text(""), t);
            ErrorLogger.logWithLevel(
                    textutil.text(""),
                    AdFormat.DEFAULT,
                    adConfig.logSource,
                    true,
                    t
            );
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The value changes only at tick boundaries, so between ticks it can be up to about a
        // second higher than the real time left.
        this.remainingMillis = millisUntilFinished;
    }

    public interface CountdownListener {

        void onCountdownFinished();

    }

}
