/*
 * Reads the network's app id string from its JSON block after the base AdProviderConfig has
 * processed the same object; StartAppNetwork.initSdk passes that appId to the SDK.
 */
package com.bribetra.sdk.mediation.startapp;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;

import text.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class StartAppConfig extends AdProviderConfig {

    public String appId;

    public StartAppConfig(JSONObject networkConfig) throws ConfigParseException {
        super(networkConfig);

        try {
            this.appId = networkConfig.getString(TextUtil.spu
                    (""));
        } catch (JSONException e) {
            // A missing key surfaces as ConfigParseException with the JSONException as its cause,
            // so construction never leaves appId unset.
            throw new ConfigParseException(TextUtil.spu(""), e);
        }
    }

    @Override
    protected String getConfigKey() {
        return TextUtil.spu("");
    }

}
