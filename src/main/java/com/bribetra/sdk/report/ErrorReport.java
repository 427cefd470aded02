/*
 * Error event posted to the report URL. toJson flattens the ad format, ad config and cache entry
 * to their key or id, and nests source, name, tag and stack trace under numbered keys. Android's
 * JSONObject.put removes a key whose value is null, so unset fields are simply absent from the
 * report.
 */
package com.bribetra.sdk.report;

import com.bribetra.sdk.cache.AdInfo;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.data.ad.AdCacheEntry;
import com.bribetra.sdk.event.SdkEvent;
import com.bribetra.sdk.util.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;

/**
 * An error report the SDK posts to its server.
 */
public class ErrorReport extends SdkEvent {

    public AdFormat format;
    public AdInfo adConfig;
    public Boolean cached;
    public String tag;
    public AdCacheEntry entry;
    public String source;
    public String name;
    public String stackTrace;

    @Override
    protected URL getUrl() throws IOException {
        return ApiUrls.getReportUrl();
    }

    @Override
    protected JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Keys are mostly simple class names, such as AdFormat, Boolean and AdCacheEntry, plus the
        // literal AdConfig2 for the ad config id.
        json.put(AdFormat.class.getSimpleName(), this.format != null ? this.format.key : null);
        json.put("AdConfig2", this.adConfig != null ? this.adConfig.id : null);
        json.put(Boolean.class.getSimpleName(), this.cached);
        json.put(AdCacheEntry.class.getSimpleName(), this.entry != null ? this.entry.key : null);
        // The nested object uses keys 0 to 3: 0 is source, 1 is name, 2 is tag and 3 is
        // stackTrace.
        json.put(ErrorReport.class.getSimpleName(), new JSONObject()
                .put(String.valueOf(0), this.source)
                .put(String.valueOf(1), this.name)
                .put(String.valueOf(2), this.tag)
                .put(String.valueOf(3), this.stackTrace));
        return json;
    }
}
