/*
 * Parses the network-level config: on top of what AdProviderConfig reads, it requires a string
 * account id, which InMobiNetwork passes to the SDK.
 */
package com.bribetra.sdk.mediation.inmobi;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;

import text.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class InMobiConfig extends AdProviderConfig {

    public String accountId;

    public InMobiConfig(JSONObject rawConfig) throws ConfigParseException {
        super(rawConfig);

        try {
            this.accountId = rawConfig.getString(TextUtil.decode(""));
        } catch (JSONException e) {
            // A missing or unreadable key becomes a ConfigParseException that keeps the
            // JSONException as its cause.
            throw new ConfigParseException(TextUtil.decode(""), e);
        }
    }

    @Override
    protected final String getType() {
        return TextUtil.decode("");
    }

}
