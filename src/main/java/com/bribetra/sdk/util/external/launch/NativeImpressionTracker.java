package com.bribetra.sdk.util.external.launch;

import com.bribetra.sdk.data.ad.NativeAdData;

/**
 * Holds the house native ad whose impression is reported.
 */
public final class NativeImpressionTracker {

    public final NativeAdData data;

    public NativeImpressionTracker(NativeAdData data) {
        this.data = data;
    }
}
