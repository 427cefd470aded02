/*
 * Holds a network's raw JSON settings, an ad count and per-format expiry delays, and derives a
 * label from whichever naming hook a subclass overrides.
 */
package com.bribetra.sdk.mediation;

import com.bribetra.sdk.cache.AdFormat;

import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;

/**
 * Settings of a mediated network, read from the server configuration. Subclasses read their own
 * fields and name themselves through one of the protected hooks.
 */
public abstract class AdProviderConfig {

    public JSONObject json;
    public int adCount = 0;
    public Map<AdFormat, Long> expiryDelays = new EnumMap<>(AdFormat.class);

    public AdProviderConfig(JSONObject json) {
        this.json = json;
    }

    /**
     * A format with no entry yields 0 rather than null.
     */
    public long getExpiryDelay(AdFormat format) {
        Long delay = this.expiryDelays.get(format);
        return delay != null ? delay : 0L;
    }

    public String getLabel() {
        // The hooks are tried in this order and the first non-null wins: a subclass overriding
        // getName to "a" and getType to "b" gets "a". If no hook is overridden, the label is null.
        String[] names = {getKey(), getName(), getProviderName(), getNetworkName(), getAdapterName(), getType(),
                getConfigKey(), getIdentifier()};
        for (String name : names) {
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    protected String getKey() {
        return null;
    }

    protected String getName() {
        return null;
    }

    protected String getProviderName() {
        return null;
    }

    protected String getNetworkName() {
        return null;
    }

    protected String getAdapterName() {
        return null;
    }

    protected String getType() {
        return null;
    }

    protected String getConfigKey() {
        return null;
    }

    protected String getIdentifier() {
        return null;
    }
}
