/*
 * Parses an Appnext placement's JSON; PlacementConfig reads the shared fields first.
 */
package com.bribetra.sdk.mediation.appnext;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.mediation.PlacementConfig;

import text.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppnextPlacementConfig extends PlacementConfig {

	public String placementId;

	public AppnextPlacementConfig(JSONObject json) throws InvalidConfigException {
		super(json);

		try {
			// A missing key makes getString throw JSONException, which is rethrown as
			// InvalidConfigException with the cause kept.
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
