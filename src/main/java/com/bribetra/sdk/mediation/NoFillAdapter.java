/*
 * Mediated ad bound to a given network whose every load reports NO_FILL on the main thread to the
 * listener held at that moment.
 */
package com.bribetra.sdk.mediation;

import com.bribetra.sdk.util.MainThread;

/**
 * An adapter that has no ad source of its own behind its network: a load reports no fill.
 */
public abstract class NoFillAdapter implements MediationAd {

    private final MediationNetwork network;
    private AdapterListener listener = null;

    protected NoFillAdapter(MediationNetwork network) {
        this.network = network;
    }

    @Override
    public MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public void setLoadListener(AdapterListener listener) {
        // Stores the listener only; the alias setters of MediationAd are not called.
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the posted task runs, so one set after loadAd but
                // before then still gets the error. With no listener the result is dropped.
                if (NoFillAdapter.this.listener != null) {
                    NoFillAdapter.this.listener.onError(
                            new MediationError(NoFillAdapter.this, MediationError.AdErrorCode.NO_FILL));
                }
            }
        });
    }
}
