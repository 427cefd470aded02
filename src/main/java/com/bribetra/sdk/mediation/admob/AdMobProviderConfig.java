/*
 * Parses the network-level AdMob JSON into the flags both adapters put on their requests, plus the
 * app id used to initialize the SDK.
 */
package com.bribetra.sdk.mediation.admob;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;

import app.text.bbbee;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdMobProviderConfig extends AdProviderConfig {

  public String appId;
  public boolean muted;
  public Boolean childDirected;
  public Boolean designedForFamilies;

  public AdMobProviderConfig(JSONObject config) throws ConfigParseException {
    super(config);
    try {
      // The three booleans are required, and a missing or non-boolean value becomes a
      // ConfigParseException. The app id is optional; when left null, initialization is skipped.
      this.designedForFamilies = config.getBoolean(bbbee.spu(""));
      this.childDirected = config.getBoolean(bbbee.spu(""));
      this.muted = config.getBoolean(bbbee.spu(""));

      if (config.has(bbbee.spu(""))) {
        this.appId = config.getString(bbbee.spu(""));
      }
    } catch (JSONException e) {
      throw new ConfigParseException(bbbee.spu(""), e);
    }
  }

  @Override
  protected String getName() {
    return bbbee.spu("");
  }
}
