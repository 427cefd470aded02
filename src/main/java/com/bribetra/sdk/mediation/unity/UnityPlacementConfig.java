/*
 * Parses an ad-unit JSON into the Unity placement id that the adapters pass to isReady and show,
 * and that UnityAdsManager compares with SDK callback ids. A missing key throws
 * InvalidConfigException.
 */
package com.bribetra.sdk.mediation.unity;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.mediation.PlacementConfig;

import text.textutil;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnityPlacementConfig extends PlacementConfig {
    public String placementId;

    public UnityPlacementConfig(JSONObject json) throws InvalidConfigException {
        super(json);
        try {
            this.placementId = json.getString(textutil.decode(""));
        } catch (JSONException e) {
            throw new InvalidConfigException(textutil.decode(""), e);
        }
    }

    @Override
    protected final String getName() {
        return textutil.decode("");
    }
}
