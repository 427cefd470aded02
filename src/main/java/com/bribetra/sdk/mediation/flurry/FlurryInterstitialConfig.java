/*
 * Reads a Flurry unit id from raw JSON. FlurryNetwork passes this id to FlurryAgent.init when it
 * is configured.
 */
package com.bribetra.sdk.mediation.flurry;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;

import text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlurryInterstitialConfig extends AdProviderConfig {

    public String unitId;

    public FlurryInterstitialConfig(final JSONObject rawConfig) throws ConfigParseException {
        super(rawConfig);
        try {
            // A missing key is rethrown as ConfigParseException with the JSONException as its
            // cause, so configure fails before Flurry is initialized.
            this.unitId = rawConfig.getString(StringDecoder.decode(""));
        } catch (JSONException e) {
            throw new ConfigParseException(StringDecoder.decode(""), e);
        }
    }

    @Override
    protected final String getType() {
        return StringDecoder.decode("");
    }
}
