/*
 * Runs on its own thread after showAd starts the ad activity. It records the impression for the
 * shown ad in AdHistory with the manager's current context, then has the request controller fetch
 * ads. Any Throwable is logged and dropped.
 */
package com.purplebrain.adbuddiz.sdk.display;

import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.storage.AdHistory;
import com.purplebrain.adbuddiz.sdk.loader.AdRequestController;

import app.text.StringDecoder;

final class ImpressionTask implements Runnable
{
  final AdManager manager;
  final Ad ad;
  
  ImpressionTask(final AdManager manager, final Ad ad)
  {
    this.manager = manager;
    this.ad = ad;
  }
  
  @Override
  public final void run()
  {
    try {
      AdHistory.recordImpression(manager.context, ad);
      AdRequestController.getInstance().fetchAds();
    }
    catch (Throwable e) {
      AdLog.errorWithCause(StringDecoder.decode(""), e);
    }
  }
}
