/*
 * Wraps a server JSON object, keeping the whole object in extra and reading key and source out of
 * it as strings. A null object leaves both fields null.
 */
package com.bribetra.sdk.data.ad;

import text.textutil;

import org.json.JSONObject;

/**
 * A house ad as the server sends it.
 */
public class AdConfig extends AdCacheEntry {

    public JSONObject extra;

    public AdConfig(JSONObject json) {
        this.extra = json;
        if (json != null) {
            // The null fallback of optString keeps key null when the field is absent, rather than
            // an empty string.
            this.key = json.optString(textutil.decode(""), null);
            this.source = json.optString(textutil.decode(""), null);
        }
    }

    public JSONObject getExtra() {
        return this.extra;
    }
}
