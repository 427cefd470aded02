package com.bribetra.sdk.mediation.appnext;

import android.app.Activity;

import com.bribetra.sdk.mediation.NoFillAdapter;
import com.bribetra.sdk.mediation.rewarded.ContentAdapter;

/**
 * Appnext rewarded video: the adapter has no ad source of its own, so a load reports no fill.
 */
public final class AppnextRewardedAdapter extends NoFillAdapter implements ContentAdapter {

    Activity activity = null;

    public AppnextRewardedAdapter(AppnextNetwork network) {
        super(network);
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
