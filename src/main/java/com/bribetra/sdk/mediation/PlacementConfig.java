package com.bribetra.sdk.mediation;

import org.json.JSONObject;

/**
 * Placement settings of a mediated ad (one waterfall entry), read from the server configuration.
 * Subclasses read their own fields and name their network through one of the protected hooks.
 */
public abstract class PlacementConfig {

    public JSONObject json;
    private ViewabilityConfig viewabilityConfig = new ViewabilityConfig();

    public PlacementConfig(JSONObject json) {
        this.json = json;
    }

    public ViewabilityConfig getViewabilityConfig() {
        return this.viewabilityConfig;
    }

    public String getNetwork() {
        String[] names = {getName(), getNetworkName(), getTypeName(), getKey()};
        for (String name : names) {
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    protected String getName() {
        return null;
    }

    protected String getNetworkName() {
        return null;
    }

    protected String getTypeName() {
        return null;
    }

    protected String getKey() {
        return null;
    }

    /**
     * Share of the ad that must be on screen for an impression.
     */
    public static class ViewabilityConfig {

        public double minVisibleRatio = 0.5d;
    }
}
