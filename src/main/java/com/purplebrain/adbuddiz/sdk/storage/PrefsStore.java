/*
 * Keeps strings and JSON arrays in a private SharedPreferences file whose name comes from a
 * decoded string. Writers go through putString, which uses commit(), so a write is on disk before
 * the call returns. Readers parse arrays with org.json and pass its JSONException to the caller.
 */
package com.purplebrain.adbuddiz.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.text.TextUtil;

import org.json.JSONArray;
import org.json.JSONException;

public final class PrefsStore {
    public static String getString(Context context, String key) {
        // Returns null when the key has never been written or has been removed.
        return context.getSharedPreferences(TextUtil.decode(""), Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(TextUtil.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit() writes synchronously on the calling thread, and its boolean result is ignored,
        // so a failed write goes unnoticed here.
        editor.commit();
    }

    public static void putJsonArray(Context context, String key, JSONArray jsonArray) {
        putString(context, key, jsonArray.toString());
    }

    public static JSONArray getJsonArray(Context context, String key) throws JSONException {
        // A missing key falls back to a decoded default string, and the JSONArray constructor
        // throws JSONException when the stored or default text is not a valid JSON array.
        String jsonString = context.getSharedPreferences(TextUtil.decode(""), Context.MODE_PRIVATE).getString(key, TextUtil.decode(""));
        return new JSONArray(jsonString);
    }

    public static void remove(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(TextUtil.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    public static JSONArray readArray(Context context, String key) throws JSONException {
        // Same result as getJsonArray under another name.
        return getJsonArray(context, key);
    }
}
