package com.bribetra.sdk.mediation.config;

import android.app.Activity;

import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.rewarded.ContentAdapter;
import com.bribetra.sdk.util.MainThread;

/**
 * MoPub rewarded video: the adapter has no ad source of its own, so a load reports no fill.
 */
public final class MoPubRewardedAdapter implements ContentAdapter {

    Activity activity = null;
    private MoPubNetwork network = null;
    private AdapterListener listener = null;

    public MoPubRewardedAdapter(MoPubNetwork network) {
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
                if (MoPubRewardedAdapter.this.listener != null) {
                    MoPubRewardedAdapter.this.listener.onError(
                            new MediationError(MoPubRewardedAdapter.this, MediationError.AdErrorCode.NO_FILL));
                }
            }
        });
    }
}
