package com.bribetra.sdk.mediation;

import org.json.JSONObject;

/**
 * Placement settings of a mediated ad identified by an ad unit.
 */
public abstract class AdUnitConfig extends PlacementConfig {

    public AdUnitConfig(JSONObject json) {
        super(json);
    }

    @Override
    public String getNetwork() {
        String name = getType();
        return name != null ? name : super.getNetwork();
    }

    protected String getType() {
        return null;
    }
}
