/*
 * Builds a two-element array from an asset and a session: index 0 holds the asset value stored
 * under a bbbee.spu key, and index 1 holds the session's sessionId.
 */
package com.purplebrain.adbuddiz.sdk.tracking;

import com.purplebrain.adbuddiz.sdk.serialization.ad.AdSession;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;

import app.text.bbbee;

public final class RequestParams{

  
  public static String[] buildRequestParams(final AdSession session, final AdAsset asset) {
    final String key = bbbee.spu("");
    final String value = asset.getValue(key);
    final String[] strings = { value, session.sessionId };
    return strings;
  }
}
