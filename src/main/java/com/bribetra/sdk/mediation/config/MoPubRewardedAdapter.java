package com.bribetra.sdk.mediation.config;

import android.app.Activity;

import com.bribetra.sdk.mediation.NoFillAdapter;
import com.bribetra.sdk.mediation.rewarded.ContentAdapter;

/**
 * MoPub rewarded video: the adapter has no ad source of its own, so a load reports no fill.
 */
public final class MoPubRewardedAdapter extends NoFillAdapter implements ContentAdapter {

    Activity activity = null;

    public MoPubRewardedAdapter(MoPubNetwork network) {
        super(network);
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
