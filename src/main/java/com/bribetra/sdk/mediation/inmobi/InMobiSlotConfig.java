/*
 * Parses the per-placement config: on top of what PlacementConfig reads, it requires a numeric
 * slot id read as a long, which InMobiInterstitialAdapter passes to the SDK. A missing or
 * unreadable value becomes InvalidConfigException.
 */
package com.bribetra.sdk.mediation.inmobi;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.mediation.PlacementConfig;

import text.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class InMobiSlotConfig extends PlacementConfig {

    public long slotId;

    public InMobiSlotConfig(JSONObject rawConfig) throws InvalidConfigException {
        super(rawConfig);
        try {
            this.slotId = rawConfig.getLong(TextUtil.decode(""));
        } catch (JSONException e) {
            throw new InvalidConfigException(TextUtil.decode(""), e);
        }
    }

    @Override
    protected final String getTypeName() {
        return TextUtil.decode("");
    }

}
