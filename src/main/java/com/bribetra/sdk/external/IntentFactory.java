/*
 * Builds an explicit Intent for BribeTraActivity that carries the ad's extra data as a string and
 * the ad format id under decoded keys, then lets IntentConfigurer adjust it before returning it.
 * Both adFormat and adConfig must be assigned before buildIntent is called.
 */
package com.bribetra.sdk.external;

import android.content.Context;
import android.content.Intent;

import com.bribetra.sdk.BribeTraActivity;
import com.bribetra.sdk.data.ad.InterstitialAdData;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.util.IntentConfigurer;

import decoder.StringDecoder;

public final class IntentFactory {

  public AdFormat adFormat = null;
  public InterstitialAdData adConfig = null;
  private Context context = null;

  public IntentFactory(Context context) {
    this.context = context;
  }

  public final Intent buildIntent() {
    Intent intent = new Intent(this.context, BribeTraActivity.class);
    intent.putExtra(StringDecoder.decode(""), adConfig.getExtra().toString());
    intent.putExtra(StringDecoder.decode(""), adFormat.id);
    (new IntentConfigurer(this.context)).configure(intent);
    return intent;
  }
}
