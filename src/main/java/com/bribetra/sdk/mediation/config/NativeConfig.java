/*
 * Reads a native ad unit's identifier from JSON on top of the fields the base ad unit config
 * parses, and reports a missing key as an InvalidConfigException.
 */
package com.bribetra.sdk.mediation.config;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.mediation.AdUnitConfig;

import text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeConfig extends AdUnitConfig {

    public String unitId;

    public NativeConfig(JSONObject o) throws InvalidConfigException {
        super(o);
        try {
            this.unitId = o.getString(StringDecoder.decode(""));
        } catch (JSONException e) {
            // getString throws JSONException when the key is absent, and the original exception is
            // kept as the cause.
            throw new InvalidConfigException(StringDecoder.decode(""), e);
        }
    }

    @Override
    protected final String getNetworkName() {
        return StringDecoder.decode("");
    }
}
