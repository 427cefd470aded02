/*
 * Parses a Flurry space id out of raw JSON, after the base config has read the same object. The
 * banner and native adapters both use this config.
 */
package com.bribetra.sdk.mediation.flurry;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.mediation.AdUnitConfig;

import text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlurryBannerConfig extends AdUnitConfig {

    public String spaceId;

    public FlurryBannerConfig(final JSONObject rawConfig) throws InvalidConfigException {
        super(rawConfig);
        try {
            // A missing key makes getString throw JSONException, which is rethrown as
            // InvalidConfigException with the original kept as the cause.
            this.spaceId = rawConfig.getString(StringDecoder.decode(""));
        } catch (JSONException e) {
            throw new InvalidConfigException(StringDecoder.decode(""), e);
        }
    }

    @Override
    protected final String getType() {
        return StringDecoder.decode("");
    }
}
