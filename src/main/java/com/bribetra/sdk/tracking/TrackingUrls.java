/*
 * Returns the tracking resource's value under a bbbee.spu key at index 0 and the ad's url at index
 * 1.
 */
package com.bribetra.sdk.tracking;

import com.bribetra.sdk.data.ad.InterstitialAdData;
import com.bribetra.sdk.cache.resource.Resource;

import app.text.bbbee;

public final class TrackingUrls {

    public static String[] toUrlPair(InterstitialAdData ad, Resource trackingUrl) {
        return new String[]{trackingUrl.getValue(bbbee.spu("")), ad.url};
    }

}
