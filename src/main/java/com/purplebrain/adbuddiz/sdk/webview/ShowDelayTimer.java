/*
 * Counts down the configured show delay in 500 ms ticks and tells the progress bar view once that
 * the delay is over. The countdown ends either at the natural finish or early, on a tick where a
 * minimum time has passed and the readiness checker reports ready. In the early case the timer is
 * then cancelled on the main thread. Every callback catches and logs any Throwable so that no
 * error escapes the timer.
 */
package com.purplebrain.adbuddiz.sdk.webview;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.purplebrain.adbuddiz.sdk.loader.AdRequestController;
import com.purplebrain.adbuddiz.sdk.serialization.AdSettings;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.ErrorLogger;
import com.purplebrain.adbuddiz.sdk.view.ProgressBarView;

import text.StringDecoder;

public final class ShowDelayTimer extends CountDownTimer {

    private AdSettings config;
    private ProgressBarView callback;
    ReadinessChecker readiness;
    /**
     * Guards finish, so setDelayFinished(true) reaches the view at most once, even when onFinish
     * comes after an early finish.
     */
    public boolean finished = false;

    private ShowDelayTimer(AdSettings config, ProgressBarView callback, ReadinessChecker readiness) {
        super(config.countdownMillis, 500);
        this.config = config;
        this.callback = callback;
        this.readiness = readiness;
    }

    public static ShowDelayTimer create(ProgressBarView callback, ReadinessChecker readiness) {
        // The total duration and the early-finish threshold come from the request controller's
        // cached settings.
        AdSettings config = AdRequestController.getInstance().getCache();
        return new ShowDelayTimer(config, callback, readiness);
    }

    private void finish() {
        if (!finished) {
            finished = true;
            callback.setDelayFinished(true);
        }
    }

    @Override
    public final void onFinish() {
        try {
            finish();
        } catch (Throwable t) {
            ErrorLogger.log(StringDecoder.decode(""), null, t);
            AdLog.errorWithCause(StringDecoder.decode(""), t);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        try {
            // finish early once the minimum delay has elapsed and the content is ready
            if (config.earlyFinishMillis != null && (config.countdownMillis - millisUntilFinished) >= config.earlyFinishMillis && readiness.isReady()) {
                finish();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            cancel();
                        } catch (Throwable t) {
                            ErrorLogger.log(StringDecoder.decode(""), null, t);
                            AdLog.errorWithCause(StringDecoder.decode(""), t);
                        }
                    }
                });
            }
        } catch (Throwable t) {
            ErrorLogger.log(StringDecoder.decode(""), null, t);
            AdLog.errorWithCause(StringDecoder.decode(""), t);
        }
    }
}
