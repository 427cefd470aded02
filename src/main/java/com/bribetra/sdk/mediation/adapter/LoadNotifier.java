/*
 * Turns an adapter's load outcome into AdapterListener calls and does nothing while no listener is
 * set. An error becomes a MediationError with code UNKNOWN that names the owning adapter and
 * carries the throwable's stack trace as text.
 */
package com.bribetra.sdk.mediation.adapter;

import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.util.StackTraceUtil;

/**
 * Forwards the load result of an adapter to its listener.
 */
public final class LoadNotifier {

    private MediationAd owner = null;
    /**
     * Package-visible so InterstitialAdapter.setListener can assign it directly.
     */
    AdapterListener listener = null;

    public LoadNotifier(MediationAd owner) {
        this.owner = owner;
    }

    public final void notifySuccess() {
        if (this.listener != null) {
            this.listener.onLoaded();
        }
    }

    public final void notifyError(Throwable e) {
        if (this.listener != null) {
            MediationError error = new MediationError(this.owner, MediationError.AdErrorCode.UNKNOWN, StackTraceUtil.getStackTraceString(e));
            this.listener.onError(error);
        }
    }

}
