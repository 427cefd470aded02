package com.bribetra.sdk.util;

import org.json.JSONObject;

/**
 * Encodes a value as a JavaScript literal.
 */
public final class ValueEncoder {

    private ValueEncoder() {
    }

    public static Object encode(String value) {
        return value == null ? "null" : JSONObject.quote(value);
    }
}
