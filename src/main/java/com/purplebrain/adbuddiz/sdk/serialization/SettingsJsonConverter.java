/*
 * Converts an AdSettings object to and from a JSONObject, one key per field, with every key
 * produced by a TextUtil.decode call. fromJson reads the fields in a fixed order and returns null
 * as soon as a required key is missing or has the wrong type, or an error name matches no
 * AdBuddizError constant. toJson writes the same fields and returns null on JSONException.
 * lastShownAt, retryAfter, cacheExpiry and extra are written only when non-null and read only when
 * their key is present, so absent ones keep the values a new AdSettings holds. The nested response
 * object goes through SettingsParser.parse on read and through the response's own toJson on write.
 */
package com.purplebrain.adbuddiz.sdk.serialization;

import com.purplebrain.adbuddiz.sdk.AdBuddizError;

import text.TextUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsJsonConverter {
    /**
     * Required fields are read with get* calls, which throw JSONException when the key is missing
     * or its value cannot be converted. The catch turns that into a null result, so a partly
     * filled object is never returned.
     */
    public static AdSettings fromJson(JSONObject json) {
        try {
            AdSettings result = new AdSettings();
            result.startTime = json.getLong(TextUtil.decode(""));
            result.endTime = json.getLong(TextUtil.decode(""));
            result.interval = json.getLong(TextUtil.decode(""));
            result.adUrl = json.getString(TextUtil.decode(""));
            result.enabled = json.getBoolean(TextUtil.decode(""));
            result.expiry = json.getLong(TextUtil.decode(""));
            result.appKey = json.getString(TextUtil.decode(""));
            result.token = json.getString(TextUtil.decode(""));
            result.key = json.getString(TextUtil.decode(""));
            // Each tag is appended to whatever result.tags already holds, in array order.
            JSONArray tagArray = json.getJSONArray(TextUtil.decode(""));
            for (int i = 0; i < tagArray.length(); i++) {
                result.tags.add(tagArray.getString(i));
            }
            result.maxAds = json.getInt(TextUtil.decode(""));
            result.minDelay = json.getInt(TextUtil.decode(""));
            result.count = json.getInt(TextUtil.decode(""));
            result.retries = json.getInt(TextUtil.decode(""));
            result.timeout = json.getLong(TextUtil.decode(""));
            result.level = json.getInt(TextUtil.decode(""));
            result.flag = json.getBoolean(TextUtil.decode(""));
            result.createdAt = json.getLong(TextUtil.decode(""));
            // The has() check makes this key optional, matching toJson, which leaves it out when
            // the field is null.
            if (json.has(TextUtil.decode(""))) {
                result.lastShownAt = json.getLong(TextUtil.decode(""));
            }
            result.updatedAt = json.getLong(TextUtil.decode(""));
            result.lastSeen = json.getLong(TextUtil.decode(""));

            // retryAfter and cacheExpiry follow the same optional pattern as lastShownAt.
            if (json.has(TextUtil.decode(""))) {
                result.retryAfter = json.getLong(TextUtil.decode(""));
            }
            if (json.has(TextUtil.decode(""))) {
                result.cacheExpiry = json.getLong(TextUtil.decode(""));
            }



            result.sessionStart = json.getLong(TextUtil.decode(""));
            result.sessionEnd = json.getLong(TextUtil.decode(""));
            result.sessionTimeout = json.getLong(TextUtil.decode(""));

            if (json.has(TextUtil.decode(""))) {
                // Clearing first makes the stored list replace the list a new AdSettings starts
                // with rather than add to it. When the key is absent, that starting list is kept.
                // AdBuddizError.valueOf throws IllegalArgumentException for a name that matches no
                // constant, and the catch then returns null for the whole result.
                result.errorsA.clear();
                JSONArray errorAArray = json.getJSONArray(TextUtil.decode(""));
                for (int i = 0; i < errorAArray.length(); i++) {
                    result.errorsA.add(AdBuddizError.valueOf(errorAArray.getString(i)));
                }
            }
            if (json.has(TextUtil.decode(""))) {
                // Same replace-then-fill handling as errorsA.
                result.errorsB.clear();
                JSONArray errorBArray = json.getJSONArray(TextUtil.decode(""));
                for (int i = 0; i < errorBArray.length(); i++) {
                    result.errorsB.add(AdBuddizError.valueOf(errorBArray.getString(i)));
                }
            }
            if (json.has(TextUtil.decode(""))) {
                result.extra = json.getString(TextUtil.decode(""));
            }

            result.debug = json.getBoolean(TextUtil.decode(""));

            result.ratio = json.getDouble(TextUtil.decode(""));
            // The nested object is required: getJSONObject throws when it is missing, and the
            // catch then returns null.
            JSONObject responseObject = json.getJSONObject(TextUtil.decode(""));
            result.response = SettingsParser.parse(responseObject);
            return result;
        } catch (JSONException | IllegalArgumentException je) {
            // Both failure kinds collapse to null, so callers must check for null rather than
            // catch an exception.
            return null;
        }
    }

    /**
     * Fields are written in the same order and under the same keys that fromJson reads. org.json's
     * put rejects NaN or infinite doubles with JSONException, so such a ratio makes this method
     * return null.
     */
    public static JSONObject toJson(AdSettings settings) {
        try {
            JSONObject json = new JSONObject();
            json.put(TextUtil.decode(""), settings.startTime);
            json.put(TextUtil.decode(""), settings.endTime);
            json.put(TextUtil.decode(""), settings.interval);
            json.put(TextUtil.decode(""), settings.adUrl);
            json.put(TextUtil.decode(""), settings.enabled);
            json.put(TextUtil.decode(""), settings.expiry);
            json.put(TextUtil.decode(""), settings.appKey);
            json.put(TextUtil.decode(""), settings.token);
            json.put(TextUtil.decode(""), settings.key);
            JSONArray trackingArray = new JSONArray();
            for (String tag : settings.tags) {
                trackingArray.put(tag);
            }
            json.put(TextUtil.decode(""), trackingArray);
            json.put(TextUtil.decode(""), settings.maxAds);
            json.put(TextUtil.decode(""), settings.minDelay);
            json.put(TextUtil.decode(""), settings.count);
            json.put(TextUtil.decode(""), settings.retries);
            json.put(TextUtil.decode(""), settings.timeout);
            json.put(TextUtil.decode(""), settings.level);
            json.put(TextUtil.decode(""), settings.flag);
            json.put(TextUtil.decode(""), settings.createdAt);
            // Null optional fields are skipped entirely, so fromJson's has() checks see them as
            // absent and do not fail on a null value.
            if (settings.lastShownAt != null) {
                json.put(TextUtil.decode(""), settings.lastShownAt);
            }
            json.put(TextUtil.decode(""), settings.updatedAt);
            json.put(TextUtil.decode(""), settings.lastSeen);
            if (settings.retryAfter != null) {
                json.put(TextUtil.decode(""), settings.retryAfter);
            }
            if (settings.cacheExpiry != null) {
                json.put(TextUtil.decode(""), settings.cacheExpiry);
            }
            json.put(TextUtil.decode(""), settings.sessionStart);
            json.put(TextUtil.decode(""), settings.sessionEnd);
            json.put(TextUtil.decode(""), settings.sessionTimeout);

            // Errors are stored by their enum name(), which is the form fromJson passes back to
            // valueOf. Both error arrays are always written, even when empty, so fromJson clears
            // and refills its lists on read.
            JSONArray errorsAArray = new JSONArray();
            for (AdBuddizError errorA : settings.errorsA) {
                errorsAArray.put(errorA.name());
            }
            json.put(TextUtil.decode(""), errorsAArray);
            JSONArray errorsBArray = new JSONArray();
            for (AdBuddizError errorB : settings.errorsB) {
                errorsBArray.put(errorB.name());
            }
            json.put(TextUtil.decode(""), errorsBArray);
            if (settings.extra != null) {
                json.put(TextUtil.decode(""), settings.extra);
            }
            json.put(TextUtil.decode(""), settings.debug);
            json.put(TextUtil.decode(""), settings.ratio);
            // The response is nested as an object under its key, where fromJson expects one.
            json.put(TextUtil.decode(""), settings.response.toJson());



            return json;
        } catch (JSONException je) {
            // Callers get null instead of a partly built object when any put fails.
            return null;
        }
    }
}
