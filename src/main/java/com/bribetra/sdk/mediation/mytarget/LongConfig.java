/*
 * Placement config that, on top of what PlacementConfig reads, requires one long value from the
 * JSON and keeps it in duration.
 */
package com.bribetra.sdk.mediation.mytarget;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.mediation.PlacementConfig;

import text.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class LongConfig extends PlacementConfig {

    public long duration;

    public LongConfig(JSONObject config) throws InvalidConfigException {
        super(config);

        // A missing or non-numeric value turns the JSONException into InvalidConfigException, so
        // every constructed instance has duration set.
        try {
            this.duration = config.getLong(TextUtil.decode(""));
        } catch (JSONException e) {
            throw new InvalidConfigException(TextUtil.decode(""), e);
        }
    }

    @Override
    protected final String getTypeName() {
        return TextUtil.decode("");
    }

}
