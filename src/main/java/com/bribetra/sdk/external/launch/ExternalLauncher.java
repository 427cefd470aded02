/*
 * Holds a native ad target and offers a static helper that starts an activity for a URL with a
 * decoded action, reporting whether any activity accepted it.
 */
package com.bribetra.sdk.external.launch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bribetra.sdk.data.ad.NativeAdData;

import decoder.StringDecoder;

public final class ExternalLauncher {

  public NativeAdData target = null;

  public ExternalLauncher(NativeAdData target) {
    this.target = target;
  }

  /**
   * Returns false only when no activity handles the intent; any other exception from startActivity
   * reaches the caller.
   */
  public static boolean tryLaunch(Context context, String url) {
    boolean launched = false;

    try {
      context.startActivity(new Intent(StringDecoder.decode(""), Uri.parse(url)));
      launched = true;
    } catch (ActivityNotFoundException ignored) {
    }

    return launched;
  }
}
