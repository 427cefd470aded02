/*
 * Appends an ad's timestamp to a JSON array in PrefsStore by reading the array, adding the value
 * and writing the whole array back. Only PLACEMENT and CREATIVE ads are recorded, and every other
 * type falls through the switch untouched.
 */
package com.purplebrain.adbuddiz.sdk.storage;

import android.content.Context;

import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.serialization.ad.AdPlacement;

import app.text.TextUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Records ad timestamps into preferences.
 */
public final class ReportRecorder {
    public static void record(Context context, Ad ad) {
        switch (ad.getType()) {
            case PLACEMENT:
            case CREATIVE:
                // Both cases cast to AdPlacement to read its timestamp field.
                long ts = ((AdPlacement) ad).timestamp;
            {
                Object[] args = {ts};
            }
            try {
                // The read-modify-write is not atomic, so two concurrent calls can lose one of the
                // appended values. A JSONException from a corrupt stored value silently skips the
                // record.
                JSONArray timestamps = PrefsStore.getJsonArray(context, TextUtil.decode(""));
                timestamps.put(ts);
                PrefsStore.putJsonArray(context, TextUtil.decode(""), timestamps);
            } catch (JSONException ignored) {
            }
            break;
        }
    }
}
