/*
 * Account-level Avocarrot config. AdProviderConfig parses the shared fields, then a required id is
 * read; a missing key becomes ConfigParseException wrapping the JSONException. The adapters pass
 * this id as the first argument to the Avocarrot SDK objects they create.
 */
package com.bribetra.sdk.mediation.avocarrot;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;

import text.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class AvocarrotAdapterConfig extends AdProviderConfig {

	public String placementId;

	public AvocarrotAdapterConfig(JSONObject json) throws ConfigParseException {
		super(json);

		try {
			this.placementId = json.getString(TextUtil.decode(""));
		} catch (JSONException e) {
			throw new ConfigParseException(TextUtil.decode(""), e);
		}
	}

	@Override
	protected String getNetworkName() {
		return TextUtil.decode("");
	}

}
