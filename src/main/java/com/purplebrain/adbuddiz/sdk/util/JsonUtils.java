/*
 * Parses a JSON object string and returns one decoded field as a string; null input, invalid JSON
 * or a missing field all give null.
 */
package com.purplebrain.adbuddiz.sdk.util;

import app.text.textutil;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    public static String parseJsonField(String json) {
        try {
            if (json != null) {
                JSONObject object = new JSONObject(json);
                return object.getString(textutil.decode(""));
            }
        } catch (JSONException e) {
            //Silent
        }
        return null;
    }
}
