/*
 * Keeps ad display history in a SharedPreferences file as JSON arrays of millisecond timestamps.
 * There is one key per ad under a prefix chosen by a boolean, plus shared arrays for other ad
 * types. recordImpression appends to these arrays, getHistory and getHistoryForType read them
 * back, and recordAndBuildJson gathers every prefixed entry into one JSONObject keyed by ad key.
 * pruneToLimit drops the oldest timestamps across a prefix until the total fits, treating each
 * array's first element as its oldest. trimToLimit keeps only the newest entries of one array, and
 * PruneRunnable drives both.
 */
package com.purplebrain.adbuddiz.sdk.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.serialization.ad.AdType;

import app.text.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SharedPreferences-backed ad impression history, kept as JSON arrays of timestamps.
 * PruneConfig holds the pruning limits used by PruneRunnable.
 */
public final class AdHistory {

    /**
     * First counts the timestamps across all prefixed keys. Each pass then removes the first
     * timestamp of the array whose first value is smallest, and deletes the key when that was its
     * only value. Example: limit 2 with a=[5,9] and b=[7] totals 3, so one pass removes 5 from a.
     * The count drops by one on every pass, even when a JSONException or an empty map stops the
     * removal, so the loop ends after exactly length minus limit passes.
     */
    static void pruneToLimit(Context context, String prefix, int limit) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), 0);
        Map prefsMap = loadMatchingEntries(prefs, prefix);

        int length = 0;
        for (Object entry : prefsMap.entrySet()) {
            length += (((JSONArray) ((Map.Entry) entry).getValue()).length());
        }
        while (length > limit) {
            long earliest = Long.MAX_VALUE;
            Map.Entry earliestEntry = null;
            try {
                for (Object entry : prefsMap.entrySet()) {
                    final JSONArray timestamps = (JSONArray) ((Map.Entry) entry).getValue();
                    if (timestamps.length() > 0 && timestamps.getLong(0) < earliest) {
                        earliest = timestamps.getLong(0);
                        earliestEntry = (Map.Entry) entry;
                    }
                }
                if (earliestEntry != null) {
                    String key = (String) earliestEntry.getKey();
                    final JSONArray timestamps = (JSONArray) earliestEntry.getValue();
                    if (timestamps.length() == 1) {
                        Editor editor = prefs.edit();
                        editor.remove(prefix + key);
                        editor.commit();
                        // Removing the key from the map as well keeps later passes from picking
                        // the deleted key again.
                        prefsMap.remove(key);
                    } else {
                        JSONArray newStamps = new JSONArray();
                        for (int i = 1; i < (((JSONArray) earliestEntry.getValue()).length());
                                i++) {
                            newStamps.put(((JSONArray) earliestEntry.getValue()).getLong(i));
                        }
                        saveArray(prefs, new StringBuilder(StringDecoder.decode(""))
                                .append(key).toString(), newStamps);
                        // Updating the in-memory entry lets the next pass see the shortened array
                        // without re-reading prefs.
                        earliestEntry.setValue(newStamps);
                    }
                }
            } catch (JSONException e) {
            }
            length -= 1;
        }
    }

    /**
     * Keeps the last limit timestamps; for example, limit 3 with [1,2,3,4,5] starts at index 5−3=2
     * and keeps [3,4,5]. A JSONException from getLong writes an empty array instead.
     */
    static void trimToLimit(Context context, String key, int limit) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), 0);
        try {
            JSONArray screenViews = loadArray(prefs, key);
            if (screenViews.length() > limit) {
                JSONArray newViews = new JSONArray();
                for (int i = screenViews.length() - limit; i < screenViews.length(); i++) {
                    newViews.put(screenViews.getLong(i));
                }
                saveArray(prefs, StringDecoder.decode(""), newViews);
            }
        } catch (JSONException e) {
            saveArray(prefs, StringDecoder.decode(""), new JSONArray());
        }
    }

    private static JSONArray loadArray(SharedPreferences prefs, String key) {
        JSONArray result;
        try {
            // A missing key uses the decoded default, and anything that fails to parse as a JSON
            // array yields an empty array.
            result = new JSONArray(prefs.getString(key, StringDecoder.decode("")));
        } catch (JSONException e) {
            result = new JSONArray();
        }
        return result;
    }

    private static void saveArray(SharedPreferences prefs, String key, JSONArray value) {
        Editor editor = prefs.edit();
        // commit writes synchronously, so the caller blocks until the preferences file is updated.
        editor.putString(key, value.toString());
        editor.commit();
    }

    // only a screen timestamp at most this old counts as the latest one
    private static final long     maxAgeInMs = 10000;

    /** Configuration for pruning history. */
    @SuppressLint("NewApi")
    public static final class PruneConfig {
        Context context;
        /**
         * pruneLimit caps the total number of timestamps across prefixed keys in pruneToLimit;
         * trimLimit caps a single array in trimToLimit.
         */
        int     pruneLimit;
        int     trimLimit;

        public PruneConfig(Context context, int pruneLimit, int trimLimit) {
            this.context = context;
            this.pruneLimit = pruneLimit;
            this.trimLimit = trimLimit;
        }
    }

    /**
     * PLACEMENT and CREATIVE ads get a per-ad array keyed by selectPrefix plus the ad key. Every
     * other type appends to one shared array keyed by selectAltPrefix. In both cases ad.active
     * chooses the prefix, and the array is read, extended with the current time and written back.
     */
    public static void recordImpression(Context context, Ad ad) {
        if (ad.getAdType() != AdType.PLACEMENT && ad.getAdType() != AdType.CREATIVE) {
            Date date = new Date();
            SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), 0);
            JSONArray existing = loadArray(prefs, selectAltPrefix(ad.active));
            existing.put((date).getTime());
            saveArray(prefs, selectAltPrefix(ad.active), existing);
            return;
        }
        Date date = new Date();
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), 0);
        String prefKey = selectPrefix(ad.active);
        JSONArray existing = loadArray(prefs, selectPrefix(ad.active) + ad.getKey());
        existing.put((date).getTime());
        saveArray(prefs, prefKey + ad.getKey(), existing);
    }

    private static String selectAltPrefix(boolean flag) {
        return (flag) ? StringDecoder.decode("") : StringDecoder.decode("");
    }

    public static JSONArray getHistory(Context context, Ad ad, boolean type0) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), 0);
        String prefKey = selectPrefix(type0);
        return loadArray(prefs, prefKey + ad.getKey());
    }

    public static JSONObject recordAndBuildJson(Context context, boolean type0, Ad ad)
            throws JSONException {
        JSONObject json = new JSONObject();
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), 0);
        Map prefsMap = loadMatchingEntries(prefs, selectPrefix(type0));
        // Only ad types flagged countsScreenView add a timestamp, and only to the returned JSON.
        // prefsMap holds freshly parsed copies, so nothing is saved.
        if (ad != null && ad.getAdType().countsScreenView) {
            final String newestScreenKey = findLatestRecentKey(prefsMap);
            // Skips the append when this same ad already holds the newest timestamp within
            // maxAgeInMs. For example, a newest stamp 4 s ago for this key adds nothing, while one
            // 12 s ago adds a new one.
            if (newestScreenKey == null || !newestScreenKey.equals(ad.getKey())) {
                JSONArray screenArray = (JSONArray) prefsMap.get(ad.getKey());
                if (screenArray == null) {
                    screenArray = new JSONArray();
                    prefsMap.put(ad.getKey(), screenArray);
                }
                screenArray.put(System.currentTimeMillis());
            }
        }
        for (Object entry : prefsMap.entrySet()) {
            json.put((String) ((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
        }
        return json;
    }

    public static JSONArray getHistoryForType(Context context, boolean type) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), 0);
        final String prefKey = selectAltPrefix(type);
        return loadArray(prefs, prefKey);
    }

    private static String selectPrefix(boolean type0) {
        return (type0) ? StringDecoder.decode("") : StringDecoder.decode("");
    }

    /**
     * Scans every timestamp for the largest and returns its key. It returns null when the newest
     * stamp is older than maxAgeInMs, or when the map is empty, since maxTs then stays 0 and
     * counts as stale.
     */
    private static String findLatestRecentKey(Map prefsMap) throws JSONException {
        String latestKey = null;
        long maxTs = 0;
        for (Object entry : prefsMap.entrySet()) {
            final JSONArray timestamps = (JSONArray) ((Map.Entry) entry).getValue();
            for (int i = 0; i < timestamps.length(); i++) {
                if (timestamps.getLong(i) > maxTs) {
                    latestKey = (String) ((Map.Entry) entry).getKey();
                    maxTs = timestamps.getLong(i);
                }
            }
        }
        final boolean stale = System.currentTimeMillis() - maxTs > maxAgeInMs;
        return stale ? null : latestKey;
    }

    /**
     * Removes keys matching two prefixes or two exact names in a single edit and commits once;
     * other keys in the same file survive.
     */
    public static void clearStoredHistory(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""),
                0);
        Editor editor = prefs.edit();
        for (Object entry : prefs.getAll().entrySet()) {
            if (((String) ((Map.Entry) entry).getKey()).startsWith(StringDecoder.decode(""))
                    || ((String) ((Map.Entry) entry).getKey()).startsWith(StringDecoder.decode(""))
                    || ((String) ((Map.Entry) entry).getKey()).equals(StringDecoder.decode(""))
                    || ((String) ((Map.Entry) entry).getKey()).equals(StringDecoder.decode(""))

            ) {
                editor.remove((String) ((Map.Entry) entry).getKey());
            }
        }
        editor.commit();
    }

    /**
     * Builds a new map from each key, with the prefix stripped, to a freshly parsed JSONArray; for
     * example, prefix p and key pAd1 give entry Ad1. Values that don't parse are skipped, and
     * changes to the map never reach prefs.
     */
    static Map loadMatchingEntries(SharedPreferences prefs, String prefix) {
        Map prefsMap = new HashMap();
        for (Object entry : prefs.getAll().entrySet()) {
            try {
                if (((String) ((Map.Entry) entry).getKey()).startsWith(prefix)) {
                    prefsMap.put(
                            ((String) ((Map.Entry) entry).getKey())
                                    .substring(prefix.length()),
                            new JSONArray(((Map.Entry) entry).getValue().toString())
                    );
                }
            } catch (JSONException e) {
            }
        }
        return prefsMap;
    }
}
