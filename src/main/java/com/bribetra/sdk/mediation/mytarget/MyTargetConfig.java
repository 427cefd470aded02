package com.bribetra.sdk.mediation.mytarget;

import text.textutil;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;

import org.json.JSONObject;

/**
 * myTarget network settings: the network needs none beyond the common ones.
 */
public final class MyTargetConfig extends AdProviderConfig {

    public MyTargetConfig(JSONObject json) throws ConfigParseException {
        super(json);

        if (json == null) {
            throw new ConfigParseException(textutil.decode(""), null);
        }
    }
}
