package com.bribetra.sdk.mediation.config;

import android.app.Activity;

import com.bribetra.sdk.mediation.NoFillAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;

/**
 * MoPub interstitial: the adapter has no ad source of its own, so a load reports no fill.
 */
public final class MoPubInterstitialAdapter extends NoFillAdapter implements InterstitialAdapter {

    Activity activity = null;

    public MoPubInterstitialAdapter(MoPubNetwork network) {
        super(network);
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
