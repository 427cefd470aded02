/*
 * Wraps one SharedPreferences file in private mode in static helpers that open it on every call.
 * Missing keys read as false, -1 or null, and writes commit synchronously before returning.
 */
package com.bribetra.sdk.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import text.StringDecoder;

public final class PrefsStore {
    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(StringDecoder.decode(""), 0).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(StringDecoder.decode(""), 0).getBoolean(key, false);
    }

    public static Long getLong(Context context, String key) {
        // The primitive result is boxed, so callers can call longValue on it without a null check.
        return context.getSharedPreferences(StringDecoder.decode(""), 0).getLong(key, -1L);
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(StringDecoder.decode(""), 0).getString(key, null);
    }

    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(StringDecoder.decode(""), 0).edit();
        editor.remove(key);
        editor.commit();
    }
}
