/*
 * Counts down for request.minPrice milliseconds in 500 ms ticks. It marks the AdController
 * finished when the countdown runs out, or earlier once the elapsed time reaches request.maxPrice
 * and the ShowPolicy agrees. Both paths go through one guarded method, so the controller is told
 * only once. The early path also cancels the timer on the main looper. Every callback catches and
 * logs its own exceptions, so none escape to the timer.
 */
package com.bribetra.sdk.bridge;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.bribetra.sdk.controller.AdController;
import com.bribetra.sdk.mediation.adapter.NetworkSettings;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;

import text.StringDecoder;

public final class AdCountdown extends CountDownTimer {

    /**
     * Set by finish; once it is true, later finish calls do nothing.
     */
    public boolean finished = false;

    ShowPolicy policy = null;

    private NetworkSettings request;
    private AdController controller;

    private AdCountdown(NetworkSettings adRequest, AdController controller, ShowPolicy policy) {
        // minPrice is the total countdown length in ms handed to CountDownTimer.
        super(adRequest.minPrice, 500L); // Tick every 500 ms

        this.request = adRequest;
        this.controller = controller;
        this.policy = policy;
    }

    public static AdCountdown create(NetworkSettings r, AdController c, ShowPolicy p) {
        return new AdCountdown(r, c, p);
    }

    private void finish() {
        if (!finished) {
            finished = true;
            this.controller.setFinished(true);
        }
    }

    @Override
    public final void onFinish() {
        try {
            this.finish();
        } catch (Throwable e) {
            ErrorLogger.logAtLevelPlain(StringDecoder.decode(""), AdFormat.DEFAULT, e);
            Logger.error(StringDecoder.decode(""), e);
        }
    }

    @Override
    public final void onTick(long tl) {
        try {
            // Without maxPrice there is no early threshold, so only onFinish can end the
            // countdown.
            if (this.request.maxPrice == null) return;
            // Elapsed time is the total minus the time left. For example, with minPrice 5000 and
            // maxPrice 2000, at tl 3500 the elapsed time is 1500 and the tick returns; at tl 2900
            // it is 2100 and the tick goes on to the policy check.
            if (this.request.minPrice - tl < this.request.maxPrice) return;

            if (this.policy.canFinish(true)) {
                this.finish();

                (new Handler(Looper.getMainLooper())).post(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            AdCountdown.this.cancel();
                        } catch (Throwable e) {
                            ErrorLogger.logAtLevelPlain(StringDecoder.decode(""), AdFormat.DEFAULT, e);
                            Logger.error(StringDecoder.decode(""), e);
                        }
                    }
                });

            }
        } catch (Throwable e) {
            ErrorLogger.logAtLevelPlain(StringDecoder.decode(""), AdFormat.DEFAULT, e);
            Logger.error(StringDecoder.decode(""), e);
        }
    }
  
}
