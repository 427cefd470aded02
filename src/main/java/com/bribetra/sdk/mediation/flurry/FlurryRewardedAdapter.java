package com.bribetra.sdk.mediation.flurry;

import android.app.Activity;

import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.rewarded.RewardedVideoAdapter;
import com.bribetra.sdk.util.MainThread;

/**
 * Flurry rewarded video: the adapter has no ad source of its own, so a load reports no fill.
 */
public final class FlurryRewardedAdapter implements RewardedVideoAdapter {

    Activity activity = null;
    private FlurryNetwork network = null;
    private AdapterListener listener = null;

    public FlurryRewardedAdapter(FlurryNetwork network) {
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
                if (FlurryRewardedAdapter.this.listener != null) {
                    FlurryRewardedAdapter.this.listener.onError(
                            new MediationError(FlurryRewardedAdapter.this, MediationError.AdErrorCode.NO_FILL));
                }
            }
        });
    }
}
