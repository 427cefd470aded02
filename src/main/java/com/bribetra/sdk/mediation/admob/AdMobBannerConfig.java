/*
 * Parses a placement's JSON into the AdMob ad unit id; both the banner and the interstitial
 * adapter use it.
 */
package com.bribetra.sdk.mediation.admob;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.mediation.PlacementConfig;

import app.text.bbbee;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdMobBannerConfig extends PlacementConfig {
  public String adUnitId = null;

  public AdMobBannerConfig(JSONObject config) throws InvalidConfigException {
    super(config);
    try {
      // getString throws when the key is absent or null, and the error is rewrapped so callers
      // only handle InvalidConfigException.
      this.adUnitId = config.getString(bbbee.spu(""));
    } catch (JSONException e) {
      throw new InvalidConfigException(bbbee.spu(""), e);
    }
  }

  @Override
  protected String getName() {
    return bbbee.spu("");
  }
}
