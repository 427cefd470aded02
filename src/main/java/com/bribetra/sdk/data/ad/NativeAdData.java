/*
 * Turns a house native ad's JSON into typed fields on top of the AdConfig key and source. These
 * are texts, an optional rating, icon and cover images, a label flag, click and impression URL
 * lists, and two extra URLs. Absent fields stay null, false for the flag or empty for the lists,
 * and a null object throws InvalidConfigException.
 */
package com.bribetra.sdk.data.ad;

import text.textutil;

import com.bribetra.sdk.exception.config.InvalidConfigException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A house native ad as the server sends it.
 */
public class NativeAdData extends AdConfig {

    public String title;
    public String description;
    public String callToAction;
    public Float rating;
    public NativeImageData icon;
    public NativeImageData cover;
    public boolean showLabel;
    /**
     * Both lists start empty and readList only appends to them, so an absent array leaves an empty
     * list, never null.
     */
    public List<String> clickUrls = new ArrayList<>();
    public List<String> impressionUrls = new ArrayList<>();
    public String deepLink;
    public String fallbackUrl;

    public NativeAdData(JSONObject json) throws InvalidConfigException {
        super(json);
        // The AdConfig constructor already accepted null, so the check for null has to come here,
        // after super has run.
        if (json == null) {
            throw new InvalidConfigException(null);
        }
        this.title = json.optString(textutil.decode(""), null);
        this.description = json.optString(textutil.decode(""), null);
        this.callToAction = json.optString(textutil.decode(""), null);
        if (json.has(textutil.decode(""))) {
            // The has() guard keeps rating null when the field is absent, instead of the NaN that
            // optDouble returns.
            this.rating = (float) json.optDouble(textutil.decode(""));
        }
        this.icon = NativeImageData.from(json.optJSONObject(textutil.decode("")));
        this.cover = NativeImageData.from(json.optJSONObject(textutil.decode("")));
        this.showLabel = json.optBoolean(textutil.decode(""));
        readList(json.optJSONArray(textutil.decode("")), this.clickUrls);
        readList(json.optJSONArray(textutil.decode("")), this.impressionUrls);
        this.deepLink = json.optString(textutil.decode(""), null);
        this.fallbackUrl = json.optString(textutil.decode(""), null);
    }

    /**
     * Adds one string per array element, so the list grows by exactly the array's length; a null
     * array adds nothing.
     */
    private static void readList(JSONArray array, List<String> into) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                into.add(array.optString(i));
            }
        }
    }

    /**
     * An image of a house native ad.
     */
    public static class NativeImageData {

        public String url;
        public Integer width;
        public Integer height;

        /**
         * Returns null for an absent image object. Width and height are set only when their fields
         * exist, so null means unknown rather than zero.
         */
        static NativeImageData from(JSONObject json) {
            if (json == null) {
                return null;
            }
            NativeImageData image = new NativeImageData();
            image.url = json.optString(textutil.decode(""), null);
            if (json.has(textutil.decode(""))) {
                image.width = json.optInt(textutil.decode(""));
            }
            if (json.has(textutil.decode(""))) {
                image.height = json.optInt(textutil.decode(""));
            }
            return image;
        }
    }
}
