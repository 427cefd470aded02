package com.bribetra.sdk.mediation.inmobi;

import android.content.Context;

import com.bribetra.sdk.cache.AdConfig3;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.util.MainThread;

/**
 * InMobi banner: the adapter has no ad source of its own, so a load reports no fill.
 */
public final class InMobiBannerAdapter implements BannerAdapter {

    private InMobiNetwork network = null;
    private AdapterListener listener = null;

    public InMobiBannerAdapter(InMobiNetwork network, Context context, AdConfig3 size, boolean reportOnClick) {
        this.network = network;
    }

    @Override
    public MediationNetwork getNetwork() {
        return this.network;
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
                if (InMobiBannerAdapter.this.listener != null) {
                    InMobiBannerAdapter.this.listener.onError(
                            new MediationError(InMobiBannerAdapter.this, MediationError.AdErrorCode.NO_FILL));
                }
            }
        });
    }
}
