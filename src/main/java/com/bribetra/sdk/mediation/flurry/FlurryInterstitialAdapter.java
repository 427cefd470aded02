package com.bribetra.sdk.mediation.flurry;

import android.app.Activity;

import com.bribetra.sdk.mediation.NoFillAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;

/**
 * Flurry interstitial: the adapter has no ad source of its own, so a load reports no fill.
 */
public final class FlurryInterstitialAdapter extends NoFillAdapter implements InterstitialAdapter {

    Activity activity = null;

    public FlurryInterstitialAdapter(FlurryNetwork network) {
        super(network);
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
