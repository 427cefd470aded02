/*
 * Parses one provider's settings from JSON, on top of what AdProviderConfig reads. It reads
 * schedule times, optional price bounds, a cache duration, an optional creative id, an enabled
 * flag, a ratio and a nested targeting object. A missing or mistyped required key raises
 * JSONException, which becomes a ConfigParseException, so the constructor never returns a partly
 * filled object.
 */
package com.bribetra.sdk.mediation.adapter;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;
import com.bribetra.sdk.config.AdTargeting;

import app.text.TextUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkSettings extends AdProviderConfig {

    public long startTime;
    public long endTime;
    /**
     * Boxed so that an absent bound stays null rather than reading as zero.
     */
    public Long minPrice;
    public Long maxPrice;
    public long cacheDuration;
    public String creativeId;
    public boolean enabled;
    public double ratio;
    public AdTargeting targeting;

    public NetworkSettings(JSONObject jsonObj) throws ConfigParseException {
        super(jsonObj);

        try {
            this.startTime = jsonObj.getLong(TextUtil.text(""));
            this.endTime = jsonObj.getLong(TextUtil.text(""));
            if (jsonObj.has(TextUtil.text(""))) {
                // Optional keys are read only when present. Required keys use the getters that
                // throw when a key is absent.
                this.minPrice = jsonObj.getLong(TextUtil.text(""));
            }
            if (jsonObj.has(TextUtil.text(""))) {
                this.maxPrice = jsonObj.getLong(TextUtil.text(""));
            }
            this.cacheDuration = jsonObj.getLong(TextUtil.text(""));
            if (jsonObj.has(TextUtil.text(""))) {
                this.creativeId = jsonObj.getString(TextUtil.text(""));
            }
            this.enabled = jsonObj.getBoolean(TextUtil.text(""));

            this.ratio = jsonObj.getDouble(TextUtil.text(""));

            JSONObject jsonTargeting = jsonObj.getJSONObject(TextUtil.text(""));
            AdTargeting adTargeting = new AdTargeting();
            adTargeting.id = jsonTargeting.getString(TextUtil.text(""));
            adTargeting.latitude = jsonTargeting.getDouble(TextUtil.text(""));
            adTargeting.longitude = jsonTargeting.getDouble(TextUtil.text(""));
            adTargeting.radius = jsonTargeting.getDouble(TextUtil.text(""));
            JSONObject jsonKeyValues = jsonTargeting.getJSONObject(TextUtil.text(""));
            // Every value in the nested key-value object must convert to a double; one value that
            // does not fails the whole parse.
            Iterator<String> keys = jsonKeyValues.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Double value = jsonKeyValues.getDouble(key);
                adTargeting.values.put(key, value);
            }
            // weight is read as an int, so a fractional JSON number is truncated by getInt rather
            // than rejected.
            adTargeting.weight = jsonTargeting.getInt(TextUtil.text(""));
            adTargeting.minAge = jsonTargeting.getDouble(TextUtil.text(""));
            adTargeting.maxAge = jsonTargeting.getDouble(TextUtil.text(""));
            this.targeting = adTargeting;
        } catch (JSONException e) {
            throw new ConfigParseException(TextUtil.text(""), e);
        }

    }

    @Override
    protected final String getKey() {
        return TextUtil.text("");
    }

}
