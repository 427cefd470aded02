/*
 * Placement-level Avocarrot config. PlacementConfig reads the shared fields, then a required id is
 * read; a missing key becomes InvalidConfigException keeping the JSONException. Adapters pass this
 * id as the second SDK argument.
 */
package com.bribetra.sdk.mediation.avocarrot;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.mediation.PlacementConfig;

import text.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class AvocarrotPlacementConfig extends PlacementConfig {

	public String placementId;

	public AvocarrotPlacementConfig(JSONObject json) throws InvalidConfigException {
		super(json);

		try {
			this.placementId = json.getString(TextUtil.decode(""));
		} catch (JSONException e) {
			throw new InvalidConfigException(TextUtil.decode(""), e);
		}
	}

	@Override
	protected String getNetworkName() {
		return TextUtil.decode("");
	}

}
