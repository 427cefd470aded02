/*
 * Holds the per-placement VidCoin id, which VidCoinAd passes to its availability and playback
 * calls. Parse failures surface as an undeclared checked exception.
 */
package com.bribetra.sdk.mediation.vidcoin;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.mediation.PlacementConfig;

import text.textutil;

import org.json.JSONException;
import org.json.JSONObject;

public final class VidCoinPlacementConfig extends PlacementConfig {

    public String placementId = null;

    public VidCoinPlacementConfig(JSONObject jsonObj) {
        super(jsonObj);
        try {
            try {
                // A missing key raises JSONException, which is wrapped in InvalidConfigException.
                this.placementId = jsonObj.getString(textutil.decode(""));
            } catch (JSONException e) {
                throw new InvalidConfigException(textutil.decode(""), e);
            }
        } catch (Throwable thrown) {
            // The parse exception is rethrown without being declared
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected String getKey() {
        return textutil.decode("");
    }

    /**
     * T erases to Throwable at runtime, so the cast never fails and the exception is thrown
     * unchanged. The RuntimeException return type lets callers write "throw sneakyThrow(...)" so
     * the compiler sees the block end there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
