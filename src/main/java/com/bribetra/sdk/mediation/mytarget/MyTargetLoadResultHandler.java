/*
 * Reports the load outcome of a myTarget ad to a mediation AdapterListener; both the interstitial
 * and the native adapter use it. A failure reason equal to one fixed string becomes NO_FILL, and
 * every other reason becomes UNKNOWN_ERROR. The raw reason is kept as the error message.
 */
package com.bribetra.sdk.mediation.mytarget;

import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.MediationError;

import text.TextUtil;

public final class MyTargetLoadResultHandler {

    private MediationAd provider = null;
    AdapterListener listener = null;

    public MyTargetLoadResultHandler(MediationAd provider) {
        this.provider = provider;
    }

    public final void notifySuccess() {
        if (this.listener != null) {
            this.listener.onLoaded();
        }
    }

    public final void notifyFailure(String reason) {
        MediationError.AdErrorCode errorCode = MediationError.AdErrorCode.UNKNOWN_ERROR;
        if (TextUtil.decode("").equals(reason)) {
            errorCode = MediationError.AdErrorCode.NO_FILL;
        }

        // With no listener, the computed code is discarded and nothing is reported.
        if (this.listener != null) {
            MediationError error = new MediationError(this.provider, errorCode, reason);
            this.listener.onError(error);
        }
    }

}
