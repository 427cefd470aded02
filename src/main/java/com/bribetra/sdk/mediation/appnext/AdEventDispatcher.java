/*
 * Routes Appnext ad events to the right listener. onAdLoaded marks the ad as loaded and notifies
 * the AdapterListener. onAdError maps the SDK's error string to an AdErrorCode and reports it
 * either as a load failure or, once loaded, to the interstitial or rewarded listener. Adapters
 * fill the listener fields directly.
 */
package com.bribetra.sdk.mediation.appnext;

import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.interstitial.BannerAdapter;
import com.bribetra.sdk.mediation.rewarded.ContentAdapter;

import app.text.bbbee;

public final class AdEventDispatcher {

    private MediationAd adapter = null;

    AdapterListener listener = null;
    /**
     * Set by onAdLoaded and never reset, this flag decides which listener receives later errors.
     */
    private boolean adLoaded = false;

    com.bribetra.sdk.mediation.interstitial.InterstitialListener interstitialListener = null;
    com.bribetra.sdk.mediation.rewarded.InterstitialListener rewardedListener = null;

    public AdEventDispatcher(MediationAd adapter) {
        this.adapter = adapter;
    }

    public void onAdLoaded() {
        this.adLoaded = true;
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
    }

    public void onAdError(final String error) {
        // An error string that matches none of the compared values stays OTHER. A null error also
        // ends as OTHER, because equals is called on the constant strings.
        MediationError.AdErrorCode errorCode = MediationError.AdErrorCode.OTHER;
        if (bbbee.spu("").equals(error)) {
            errorCode = MediationError.AdErrorCode.NETWORK;
        } else if (bbbee.spu("").equals(error)) {
            errorCode = MediationError.AdErrorCode.NO_FILL;
        } else if (bbbee.spu("").equals(error)) {
            errorCode = MediationError.AdErrorCode.OTHER;
        } else if (bbbee.spu("").equals(error)) {
            errorCode = MediationError.AdErrorCode.NO_FILL;
        } else if (bbbee.spu("").equals(error)) {
            errorCode = MediationError.AdErrorCode.NETWORK;
        } else if (bbbee.spu("").equals(error)) {
            errorCode = MediationError.AdErrorCode.NETWORK;
        } else if (bbbee.spu("").equals(error)) {
            errorCode = MediationError.AdErrorCode.INTEGRATION;
        }

        // Before a load succeeds, an error counts as a load failure for the AdapterListener, and
        // it is dropped if no listener is set.
        if (!this.adLoaded) {
            if (this.listener != null) {
                final MediationError mediationError = new MediationError(
                        this.adapter,
                        errorCode,
                        error
                );

                this.listener.onAdFailed(mediationError);
            }
        } else {
            final MediationError mediationError = new MediationError(
                    this.adapter,
                    errorCode,
                    error
            );

            // Each cast only succeeds when the adapter is of that kind, so the listener of the
            // other kind must stay null.
            if (this.interstitialListener != null) {
                this.interstitialListener.onAdError((BannerAdapter) this.adapter, mediationError);
            }

            if (this.rewardedListener != null) {
                this.rewardedListener.onAdError((ContentAdapter) this.adapter, mediationError);
            }
        }
    }
}
