/*
 * Stores the current id from AdIdentity and an availability flag from ContextUtils in
 * SharedPreferences, and reports when either one differs from its stored value. Each save method
 * writes its value on first sight without reporting a change. After that, it rewrites the value
 * and returns true only when the value differs. resetStoredState clears the whole file and reseeds
 * both values. All methods except readStoredString rely on AdBuddiz.getContext() being set before
 * they run.
 */
package com.purplebrain.adbuddiz.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.util.AdIdentity;
import com.purplebrain.adbuddiz.sdk.util.ContextUtils;

import app.text.StringDecoder;

/** Reads and writes a SharedPreferences store of app state. */
public final class AppStatePrefs {

    /**
     * Returns null if the entry has never been written.
     */
    public static String readStoredString(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""),
                0);
        return prefs.getString(StringDecoder.decode(""), null);
    }

    /**
     * Returns false on the first call, when no id is stored yet. It returns true only when a
     * stored id differs from the current one, and then saves the new id so the next call returns
     * false. appId must be non-null, since equals is called on it.
     */
    public static boolean saveDeviceIdIfChanged() {
        final String appId = AdIdentity.getId(AdBuddiz.getContext());
        final SharedPreferences prefs = AdBuddiz.getContext().getSharedPreferences(StringDecoder.decode(""), 0);
        boolean idDifferent = false;
        if (prefs.contains(StringDecoder.decode(""))) {
            if (!appId.equals(prefs.getString(StringDecoder.decode(""), null))) {
                idDifferent = true;
                final Editor editor = prefs.edit();
                editor.putString(StringDecoder.decode(""), appId);
                editor.commit();
            }
        } else {
            final Editor editor = prefs.edit();
            editor.putString(StringDecoder.decode(""), appId);
            editor.commit();
        }
        return idDifferent;

    }

    /**
     * Works like saveDeviceIdIfChanged for the boolean: the first run stores the flag and returns
     * false, and a later flip, say false to true, returns true once.
     */
    public static boolean saveFlagIfChanged() {
        final boolean availStatus = ContextUtils.isAvailable(AdBuddiz.getContext());
        final SharedPreferences prefs = AdBuddiz.getContext().getSharedPreferences(StringDecoder.decode(""), 0);
        boolean changed = false;
        if (prefs.contains(StringDecoder.decode(""))) {
            if (prefs.getBoolean(StringDecoder.decode(""), false) !=
                    availStatus) {
                changed = true;
                final Editor editor = prefs.edit();
                editor.putBoolean(StringDecoder.decode(""), availStatus);
                editor.commit();
            }
        } else {
            final Editor editor = prefs.edit();
            editor
                    .putBoolean(StringDecoder.decode(""), availStatus);
            editor.commit();
        }
        return changed;
    }

    public static void resetStoredState() {
        final Editor editor = AdBuddiz.getContext()
                .getSharedPreferences(StringDecoder.decode(""), 0).edit();
        // clear applies before the puts in the same edit, so only the two reseeded values remain
        // after commit.
        editor.clear();
        editor.putString(StringDecoder.decode(""),
                AdIdentity
                        .getId(AdBuddiz.getContext()));
        editor.putBoolean(StringDecoder.decode(""),
                ContextUtils
                        .isAvailable(AdBuddiz.getContext()));
        editor.commit();
    }
}
