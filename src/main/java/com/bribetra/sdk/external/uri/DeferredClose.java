/*
 * Sends a single delayed close notification for a cached ad, using the network settings'
 * cacheDuration as the delay. The constructor posts creation of a Timeout timer to the main
 * looper. When that timer finishes, it asks ShowPolicy whether to close and passes the answer to
 * fire, which calls the Callback at most once. cancelTimeout also posts to the main looper, so it
 * runs after a start that was already posted. callback must be assigned before the delay ends.
 */
package com.bribetra.sdk.external.uri;

import android.os.CountDownTimer;
import android.os.Looper;

import com.bribetra.sdk.bridge.ShowPolicy;
import com.bribetra.sdk.data.ad.AdCacheEntry;
import com.bribetra.sdk.cache.BannerSizeConfig;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.mediation.adapter.NetworkSettings;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;

import decoder.StringDecoder;

public final class DeferredClose {

  private AdCacheEntry action = null;
  BannerSizeConfig adData = null;
  long delayMs;
  Timeout timeout = null;
  public ShowPolicy controller = null;
  public DeferredClose.Callback callback = null;
  private boolean fired = false;

  public DeferredClose(AdCacheEntry action, BannerSizeConfig adData, NetworkSettings networkConfig, ShowPolicy controller) {
    this.action = action;
    this.adData = adData;
    this.controller = controller;
    // cacheDuration is passed straight to CountDownTimer, so it is read as milliseconds.
    this.delayMs = networkConfig.cacheDuration;
    (new android.os.Handler(Looper.getMainLooper())).post(new Runnable() {
      public final void run() {
        try {
          DeferredClose.this.timeout = new Timeout(DeferredClose.this.delayMs);
          DeferredClose.this.timeout.start();
        } catch (Throwable e) {
          Logger.log(StringDecoder.decode(""), e);
        }
      }
    });
  }

    public final void cancelTimeout() {
        (new android.os.Handler(Looper.getMainLooper())).post(new Runnable() {
            public final void run() {
                try {
                    // The null check makes a repeated cancel, or a cancel before the timer exists,
                    // a no-op.
                    if (timeout != null) {
                        timeout.cancel();
                        timeout = null;
                    }
                } catch (Throwable e) {
                    Logger.log(StringDecoder.decode(""), e);
                }
            }
        });
    }

    public interface Callback {

    void onClosed(AdCacheEntry entry, Boolean success);
  }

    private final class Timeout extends CountDownTimer {
    public Timeout(long millis) {
      // The timer ticks every 250 ms but onTick is empty, so only onFinish matters.
      super(millis, 250);
    }

        public final void onFinish() {
            try {
                boolean shouldClose = controller.shouldClose(true);
                fire(shouldClose);
            } catch (Throwable e) {
                // If the policy or the callback throws, the error is logged under REWARDED with
                // the ad's network, and no further notification is attempted.
                ErrorLogger.logAtLevel(StringDecoder.decode(""),
                        AdFormat.REWARDED, adData.network, e);
            }
        }

        public final void onTick(long millisUntilFinished) {
        }
    }

    // Notifies the callback only the first time
    public final synchronized boolean fire(boolean done) {
        if (!fired) {
            fired = true;
            callback.onClosed(action, done);
            return true;
        }
        return false;
    }
}
