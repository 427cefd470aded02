/*
 * Reads Vungle settings from the JSON config. The app id is required and muted defaults to false.
 * The orientation key maps through ScreenOrientation to a Vungle Orientation, with AUTO as the
 * default. A missing app id turns the JSONException into a ConfigParseException.
 */
package com.bribetra.sdk.mediation.vungle;

import text.textutil;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;

import com.vungle.publisher.Orientation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Vungle network settings: application id, sound and play orientation.
 */
public final class VungleSettings extends AdProviderConfig {

    public String appId;
    public boolean muted;
    public ScreenOrientation orientation = ScreenOrientation.AUTO;

    public VungleSettings(JSONObject json) throws ConfigParseException {
        super(json);

        try {
            // getString throws JSONException when the key is absent, which makes the app id the
            // only mandatory setting.
            this.appId = json.getString(textutil.decode(""));
            this.muted = json.optBoolean(textutil.decode(""), false);
            this.orientation = ScreenOrientation.fromKey(json.optString(textutil.decode(""), null));
        } catch (JSONException e) {
            // The original JSONException is kept as the cause.
            throw new ConfigParseException(textutil.decode(""), e);
        }
    }

    public enum ScreenOrientation {
        AUTO(textutil.decode(""), Orientation.autoRotate),
        VIDEO(textutil.decode(""), Orientation.matchVideo);

        public final String key;
        public final Orientation vungleOrientation;

        ScreenOrientation(String key, Orientation vungleOrientation) {
            this.key = key;
            this.vungleOrientation = vungleOrientation;
        }

        /**
         * Exact match on the key; an unknown or missing key yields AUTO, which means autoRotate,
         * rather than an error.
         */
        static ScreenOrientation fromKey(String key) {
            for (ScreenOrientation o : values()) {
                if (o.key.equals(key)) {
                    return o;
                }
            }
            return AUTO;
        }
    }
}
