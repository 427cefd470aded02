/*
 * Parses provider-level JSON, after the AdProviderConfig base class, into the game id that both
 * adapters pass to UnityAds.initialize. A missing key becomes a ConfigParseException that wraps
 * the JSONException.
 */
package com.bribetra.sdk.mediation.unity;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;

import text.textutil;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnityConfig extends AdProviderConfig {
    public String gameId;

    public UnityConfig(JSONObject json) throws ConfigParseException {
        super(json);
        try {
            this.gameId = json.getString(textutil.decode(""));
        } catch (JSONException e) {
            throw new ConfigParseException(textutil.decode(""), e);
        }
    }

    @Override
    protected final String getName() {
        return textutil.decode("");
    }
}
