/*
 * Reads Appnext interstitial options from the JSON config. When keys are missing it falls back to
 * mute off, auto play on and the MANAGED creative type. The nested CreativeType enum maps the
 * config string to a type.
 */
package com.bribetra.sdk.mediation.appnext;

import text.textutil;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;

import org.json.JSONObject;

/**
 * Appnext network settings used for interstitials: sound, auto play and creative type.
 */
public final class AppnextConfig extends AdProviderConfig {

    public boolean mute;
    public boolean autoPlay;
    public CreativeType creativeType = CreativeType.MANAGED;

    public AppnextConfig(JSONObject json) throws ConfigParseException {
        super(json);

        // The check runs after super(json), so the superclass receives a null json before this
        // constructor rejects it.
        if (json == null) {
            throw new ConfigParseException(textutil.decode(""), null);
        }
        this.mute = json.optBoolean(textutil.decode(""), false);
        this.autoPlay = json.optBoolean(textutil.decode(""), true);
        // A missing key gives null, which matches no value, so fromValue returns MANAGED; the
        // field initializer is always overwritten here.
        this.creativeType = CreativeType.fromValue(json.optString(textutil.decode(""), null));
    }

    public enum CreativeType {
        MANAGED(textutil.decode("")),
        STATIC(textutil.decode("")),
        VIDEO(textutil.decode(""));

        public final String value;

        CreativeType(String value) {
            this.value = value;
        }

        /**
         * Exact, case-sensitive match; an unknown string or null falls back to MANAGED instead of
         * failing the parse.
         */
        static CreativeType fromValue(String value) {
            for (CreativeType type : values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            return MANAGED;
        }
    }
}
