package com.bribetra.sdk.mediation.flurry;

import android.app.Activity;

import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.util.MainThread;

/**
 * Flurry interstitial: the adapter has no ad source of its own, so a load reports no fill.
 */
public final class FlurryInterstitialAdapter implements InterstitialAdapter {

    Activity activity = null;
    private FlurryNetwork network = null;
    private AdapterListener listener = null;

    public FlurryInterstitialAdapter(FlurryNetwork network) {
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

    @Override
    public void setLoadListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (FlurryInterstitialAdapter.this.listener != null) {
                    FlurryInterstitialAdapter.this.listener.onError(
                            new MediationError(FlurryInterstitialAdapter.this, MediationError.AdErrorCode.NO_FILL));
                }
            }
        });
    }
}
