/*
 * Resolves an identifier string in a fixed order: an override set through setOverrideId comes
 * first, then a value cached in memory or read from PrefsStore under a decoded key, and last
 * AppMetadata.getMetaString. The static storedId caches the persisted value, and setOverrideId and
 * clearStoredId reset it so that the next getId reloads it. The first getId after an override
 * writes the override to the preferences, or removes the entry if the override is null, so the
 * stored value matches it.
 */
package com.purplebrain.adbuddiz.sdk.util;

import android.content.Context;

import com.purplebrain.adbuddiz.sdk.device.AppMetadata;
import com.purplebrain.adbuddiz.sdk.storage.PrefsStore;

import app.text.textutil;

public class AdIdentity {

    /**
     * In-memory copy of the persisted id, where null means it has not been loaded yet or nothing
     * is stored.
     */
    private static String storedId;

    private static String overrideId;
    /**
     * Kept apart from overrideId so that an override of null still counts and clears the stored
     * value.
     */
    private static boolean hasOverride;

    static {
        storedId = null;
        overrideId = null;
        hasOverride = false;
    }

    public static void clearStoredId(Context context) {
        storedId = null;
        PrefsStore.remove(context, textutil.decode(""));
    }

    public static void setOverrideId(String id) {

        overrideId = id;
        hasOverride = true;

        // Emptying the cache makes the next getId run the sync block against the preferences.
        storedId = null;
    }

    public static String getId(Context context) {
        
        final String prefsKey = textutil.decode("");

        // Runs while the cache is empty and an override has been set; a non-null override fills
        // the cache, so later calls skip this block.
        if (null == storedId && hasOverride) {
            storedId = PrefsStore.getString(context, prefsKey);
            if (null == storedId || !storedId.equals(overrideId)) {
                // argument array that is built but never used
                (new Object[1])[0] = overrideId;
                if (null != overrideId) {
                    PrefsStore.putString(context, prefsKey, overrideId);
                    storedId = overrideId;
                } else {
                    PrefsStore.remove(context, prefsKey);
                    storedId = null;
                }
            }
        }

        // A non-null override always wins over both the stored value and the fallback.
        if (null != overrideId) return overrideId;

        if (null == storedId) {
            storedId = PrefsStore.getString(context, prefsKey);
            (new Object[1])[0] = storedId;
        }

        if (null != storedId) {
            return storedId;
        }

        (new Object[1])[0] = AdIdentity.class.hashCode();
        // Used only when there is no override and nothing is stored under the key.
        return AppMetadata.getMetaString(context);
    }
}
