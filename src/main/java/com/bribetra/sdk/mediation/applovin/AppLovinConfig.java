/*
 * Reads AppLovin provider settings from JSON: the base constructor parses the shared fields first,
 * then this class reads a creative type string and an enabled flag.
 */
package com.bribetra.sdk.mediation.applovin;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;

import app.text.bbbee;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppLovinConfig extends AdProviderConfig {

    public String creativeType;
    public boolean enabled;

    public AppLovinConfig(JSONObject json) throws ConfigParseException {
        super(json);

        // If a key is absent or a value has the wrong type, org.json throws, and that exception is
        // rethrown as ConfigParseException with the original as its cause.
        try {
            this.creativeType = json.getString(bbbee.spu(""));
            this.enabled = json.getBoolean(bbbee.spu(""));
        } catch (JSONException e) {
            throw new ConfigParseException(bbbee.spu(""), e);
        }
    }

    @Override
    protected String getProviderName() {
        return bbbee.spu("");
    }
}
