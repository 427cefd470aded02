package com.bribetra.sdk.mediation.appnext;

import android.app.Activity;

import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.rewarded.ContentAdapter;
import com.bribetra.sdk.util.MainThread;

/**
 * Appnext rewarded video: the adapter has no ad source of its own, so a load reports no fill.
 */
public final class AppnextRewardedAdapter implements ContentAdapter {

    Activity activity = null;
    private AppnextNetwork network = null;
    private AdapterListener listener = null;

    public AppnextRewardedAdapter(AppnextNetwork network) {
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
                if (AppnextRewardedAdapter.this.listener != null) {
                    AppnextRewardedAdapter.this.listener.onError(
                            new MediationError(AppnextRewardedAdapter.this, MediationError.AdErrorCode.NO_FILL));
                }
            }
        });
    }
}
