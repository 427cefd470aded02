/*
 * A background retry for a show that failed soon after initialize. run first starts the shared
 * AdSession. It then checks AdManager.getShowError against shouldRetry every 100 ms until the 5000
 * ms deadline or until the error stops being retryable. Finally it clears showStartTime and calls
 * showAd again, whether or not the checks now pass.
 */
package com.purplebrain.adbuddiz.sdk.display;

import android.content.Context;

import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.AdSession;
import com.purplebrain.adbuddiz.sdk.util.ErrorLogger;

import app.text.StringDecoder;

/**
 * Waits up to five seconds while the show error stays retryable,
 * then calls showAd again.
 */
final class AdShowRetryTask implements Runnable
{
  final AdManager manager;
  final Context  context;
  final String   placement;
  
  AdShowRetryTask(final AdManager manager,
    final Context context, final String placement)
  {
    this.manager = manager;
    this.context = context;
    this.placement = placement;
  }
  
  @Override
  public final void run()
  {
    try {
      final long timeoutInterval = 5000L;
      long startedAt = System.currentTimeMillis();
      final AdSession adSession = AdSession.get(false);
      adSession.start();
      AdLog.info(StringDecoder.decode(""));
      while (System.currentTimeMillis() - startedAt < timeoutInterval)
      {
        try
        {
          if (!AdManager.shouldRetry(AdManager.getShowError(context, placement))) {
            break;
          }
          Thread.sleep(100);
        }
        catch (InterruptedException ignored) {}
      }
      AdSession.get(false).showStartTime = null;
      // This runs on the worker thread, so showAd posts itself to the main looper.
      manager.showAd(context, placement);
    }
    catch (Throwable e) {
      ErrorLogger.logWithTag(StringDecoder.decode(""), null, e);
      AdLog.errorWithCause(StringDecoder.decode(""), e);
    }
  }
}
