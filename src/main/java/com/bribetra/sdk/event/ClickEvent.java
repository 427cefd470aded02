/*
 * Serializes a click as JSON keyed by simple class names: "AdFormat" holds the format's key,
 * "NativeAdData" the ad's key and "String" the placement. A null value makes JSONObject.put drop
 * that key.
 */
package com.bribetra.sdk.event;

import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.data.ad.NativeAdData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A click on a house ad.
 */
public class ClickEvent extends SdkEvent {

    public AdFormat adFormat;
    public NativeAdData target;
    public String placement;

    @Override
    protected JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(AdFormat.class.getSimpleName(), this.adFormat != null ? this.adFormat.key : null);
        json.put(NativeAdData.class.getSimpleName(), this.target != null ? this.target.key : null);
        json.put(String.class.getSimpleName(), this.placement);
        return json;
    }
}
