/*
 * Serializes an impression as JSON keyed by simple class names: "AdFormat" holds the format's key,
 * "NativeAdData" the ad's key and "String" the placement. A null value makes JSONObject.put drop
 * that key.
 */
package com.bribetra.sdk.event;

import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.data.ad.NativeAdData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An impression of a house ad.
 */
public class ImpressionEvent extends SdkEvent {

    public AdFormat adFormat;
    public NativeAdData data;
    public String placement;
    public boolean isNative;

    @Override
    protected JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(AdFormat.class.getSimpleName(), this.adFormat != null ? this.adFormat.key : null);
        json.put(NativeAdData.class.getSimpleName(), this.data != null ? this.data.key : null);
        json.put(String.class.getSimpleName(), this.placement);
        // Unlike the other three keys, "Boolean" is always present because a primitive is never
        // null.
        json.put(Boolean.class.getSimpleName(), this.isNative);
        return json;
    }
}
