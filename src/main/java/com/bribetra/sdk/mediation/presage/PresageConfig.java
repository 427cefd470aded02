/*
 * Extends the base provider config with the API key that PresageMediation.initialize passes to the
 * Presage SDK.
 */
package com.bribetra.sdk.mediation.presage;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;

import text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class PresageConfig extends AdProviderConfig {

    public String apiKey;

    public PresageConfig(JSONObject json) throws ConfigParseException {
        super(json);

        try {
            this.apiKey = json.getString(StringDecoder.decode(""));
        } catch (JSONException e) {
            // A missing key becomes a ConfigParseException that keeps the JSON error as its cause.
            throw new ConfigParseException(StringDecoder.decode(""), e);
        }
    }

    @Override
    protected final String getNetworkName() {
        return StringDecoder.decode("");
    }

}
