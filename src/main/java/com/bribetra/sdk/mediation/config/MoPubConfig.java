/*
 * Placement settings for the MoPub network, parsed entirely by AdProviderConfig from the given
 * JSON. The only addition is the adapter name that the base class asks for through getAdapterName.
 */
package com.bribetra.sdk.mediation.config;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;

import text.TextUtil;

import org.json.JSONObject;

public final class MoPubConfig extends AdProviderConfig {

    public MoPubConfig(JSONObject config) throws ConfigParseException {
        super(config);
    }

    @Override
    protected final String getAdapterName() {
        return TextUtil.decode("");
    }
}
