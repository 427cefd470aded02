/*
 * Holds an attribution id, a limit-ad-tracking flag and a source. lookup ignores both of its
 * arguments and always returns a null id, tracking not limited, and the DEFAULT source.
 */
package com.facebook.ads.internal;

import android.content.Context;

import com.facebook.ads.internal.util.ConnectivityUtil;

// Attribution id lookup; no attribution provider is queried here.
public class AttributionLookup {
    /**
     * The only value, and the one lookup reports.
     */
    public enum Source {
        DEFAULT
    }

    private final String attributionId;
    private final Boolean limitAdTracking;
    private final Source source;

    private AttributionLookup(String attributionId, Boolean limitAdTracking, Source source) {
        this.attributionId = attributionId;
        this.limitAdTracking = limitAdTracking;
        this.source = source;
    }

    public static AttributionLookup lookup(Context context, ConnectivityUtil.AdvertisingInfo advertisingInfo) {
        // The advertising info passed in is not read, so its contents never reach the result.
        return new AttributionLookup(null, false, Source.DEFAULT);
    }

    public String getAttributionId() {
        return attributionId;
    }

    public Boolean getLimitAdTracking() {
        return limitAdTracking;
    }

    public Source getSource() {
        return source;
    }
}
