/*
 * Parses the network-level settings: the superclass reads the shared fields first, then the app id
 * is read as a required string.
 */
package com.bribetra.sdk.mediation.vidcoin;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;

import text.textutil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VidCoin Configuration
 */

@SuppressWarnings("WeakerAccess")
public final class VidCoinConfig extends AdProviderConfig {

    public String appId;

    public VidCoinConfig(JSONObject jsonConfig) throws ConfigParseException {
        super(jsonConfig);

        try {
            // getString throws JSONException when the key is missing or not coercible. It is
            // wrapped without a message, so loadConfig fails and leaves the adapter's config
            // unchanged.
            this.appId = jsonConfig.getString(textutil.decode(""));
        } catch (JSONException e) {
            throw new ConfigParseException(null, e);
        }
    }

    @Override
    protected String getIdentifier() {
        return null;
    }

}
