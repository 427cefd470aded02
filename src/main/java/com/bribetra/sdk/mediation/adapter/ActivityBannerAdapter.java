/*
 * House ad that only records its network and the activity given to setActivity. Every other call
 * uses the MediationAd defaults, so it never reports ready and load does nothing.
 */
package com.bribetra.sdk.mediation.adapter;

import android.app.Activity;

import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.activity.ActivityAdapter;

/**
 * House ad shown inside an activity.
 */
final class ActivityBannerAdapter implements ActivityAdapter {

    private final NetworkAdapter network;
    Activity activity = null;

    ActivityBannerAdapter(NetworkAdapter network) {
        this.network = network;
    }

    @Override
    public MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
