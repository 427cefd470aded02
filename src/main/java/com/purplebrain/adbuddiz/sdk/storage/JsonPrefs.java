package com.purplebrain.adbuddiz.sdk.storage;

import android.content.Context;

import com.purplebrain.adbuddiz.sdk.util.AdLog;

import app.text.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;

/** Reads a stored JSON array; an empty array if it can't be read. */
public final class JsonPrefs {

    public static JSONArray loadJsonArray(Context context) {
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = PrefsStore.readArray(context, StringDecoder.decode(""));
        } catch (JSONException e) {
            AdLog.errorWithCause(StringDecoder.decode(""), e);
        }
        return jsonArray;
    }
}
